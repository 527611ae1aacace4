/*
 * One link of a post; only its href address is kept.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata;

public class Link {

    public String href;

    public String getHref() {
        return href;
    }
}
