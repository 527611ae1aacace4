/*
 * Reacts to a category tap from CategoryAdapter by saving the category in the fragment's
 * PushPreferences and then reloading the posts; the category is stored before loadPosts runs.
 */
package app.core.ui.home;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.home.HomeFragment;

/** Stores the chosen category and loads its posts. */
public class CategoryClickListener {

    public final HomeFragment fragment;

    public CategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(String category) {
        fragment.pushPreferences.setSelectedCategory(category);
        fragment.loadPosts();
    }
}
