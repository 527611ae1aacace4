/*
 * One label of a post or of the feed; term is its name.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata;

public class Category {

    public String term;

    public String getTerm() {
        return term;
    }
}
