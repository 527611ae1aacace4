/*
 * Body of a list feed: entry holds the posts and category the labels, each null when absent.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata;

import java.util.List;

public class Feed {

    public List<Entry> entry;
    public List<Category> category;

    public List<Entry> getEntry() {
        return entry;
    }

    public List<Category> getCategory() {
        return category;
    }
}
