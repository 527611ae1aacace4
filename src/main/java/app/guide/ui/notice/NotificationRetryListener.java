/*
 * Reloads the notification list on any click of the view this listener is set on.
 */
package app.guide.ui.notice;

import android.view.View;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.notice.NotificationFragment;

public class NotificationRetryListener implements View.OnClickListener {

    public final NotificationFragment fragment;

    public NotificationRetryListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPushes();
    }
}
