/*
 * Wrapper for one feed value, whose text is in $t.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata;

/** A feed value written as {"$t": ...}. */
public class Text {

    public String $t;

    public String get$t() {
        return $t;
    }
}
