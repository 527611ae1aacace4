/*
 * Top level of a parsed blog feed; getFeed gives its posts and labels.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata;

/** The whole JSON feed of the blog. */
public class BloggerData {

    public Feed feed;

    public Feed getFeed() {
        return feed;
    }
}
