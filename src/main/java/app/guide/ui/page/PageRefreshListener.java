/*
 * On a pull to refresh, hides the swipe spinner at once and then calls loadPage, so the spinner
 * does not keep running during the load.
 */
package app.guide.ui.page;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.page.PageViewFragment;

public class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PageViewFragment fragment;

    public PageRefreshListener(PageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.binding.swipeRefresh.setRefreshing(false);
        fragment.loadPage();
    }
}
