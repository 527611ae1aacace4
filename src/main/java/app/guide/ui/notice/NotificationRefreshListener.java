/*
 * Calls loadPushes on a pull to refresh and leaves the spinner alone, unlike PostsRefreshListener
 * and PageRefreshListener, which hide it first.
 */
package app.guide.ui.notice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.notice.NotificationFragment;

/** Reloads the list; loadPushes stops the spinner through setViewState. */
public class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NotificationFragment fragment;

    public NotificationRefreshListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPushes();
    }
}
