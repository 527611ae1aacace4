/*
 * Holds one post of the feed as parsed. Each text value sits in a Text wrapper under $t, and a
 * post carries a list of links and any number of category labels. The getters only return the
 * public fields, so any field the JSON lacked stays null.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata;

import java.util.List;

/** One post of the feed. */
public class Entry {

    public Text id;
    public Text title;
    public Text content;
    public Text updated;
    public Text published;
    public List<Link> link;
    public List<Category> category;

    public Text getId() {
        return id;
    }

    public Text getTitle() {
        return title;
    }

    public Text getContent() {
        return content;
    }

    public Text getUpdated() {
        return updated;
    }

    public Text getPublished() {
        return published;
    }

    public List<Link> getLink() {
        return link;
    }

    public List<Category> getCategory() {
        return category;
    }
}
