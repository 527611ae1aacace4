/*
 * Reloads the posts on a pull to refresh, hiding the swipe spinner at once so it does not keep
 * spinning through the load.
 */
package app.core.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.home.HomeFragment;

public class PostsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public PostsRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.binding.swipeRefreshLayout.setRefreshing(false);
        fragment.loadPosts();
    }
}
