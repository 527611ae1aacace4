/*
 * Opens PageViewFragment for a tapped push, passing its stored post URL under the "url" key
 * through MainActivity.show.
 */
package app.guide.ui.notice;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.MainActivity;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PushBean;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.notice.NotificationFragment;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.page.PageViewFragment;

/** Opens the page of the push's post. */
public class NotificationItemClickListener {

    public final NotificationFragment fragment;

    public NotificationItemClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be a MainActivity and the fragment attached, or the cast or
     * requireActivity throws.
     */
    public void onClick(PushBean push) {
        ((MainActivity) fragment.requireActivity()).show(new PageViewFragment(), "url", push.getPostUrl());
    }
}
