/*
 * Opens PageViewFragment for a tapped post, passing the post's URL under the "url" key through
 * MainActivity.show.
 */
package app.core.ui.home;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.MainActivity;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PostBean;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.home.HomeFragment;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.page.PageViewFragment;

/** Opens the post's page. */
public class PostClickListener {

    public final HomeFragment fragment;

    public PostClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be a MainActivity or the cast throws, and requireActivity throws when
     * the fragment is detached.
     */
    public void onClick(PostBean post) {
        ((MainActivity) fragment.requireActivity()).show(new PageViewFragment(), "url", post.getUrl());
    }
}
