/*
 * Reloads the home fragment's posts on any click of the view this listener is set on.
 */
package app.core.ui.home;

import android.view.View;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.home.HomeFragment;

public class TryAgainClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public TryAgainClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPosts();
    }
}
