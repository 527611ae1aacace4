/*
 * Top level of a single-post response; entry is that post.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata;

/** The JSON of one post. */
public class PostData {

    public Entry entry;

    public Entry getEntry() {
        return entry;
    }
}
