/*
 * Calls the page fragment's loadPage on any click of the view this listener is set on.
 */
package app.guide.ui.page;

import android.view.View;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.page.PageViewFragment;

public class PageRetryListener implements View.OnClickListener {

    public final PageViewFragment fragment;

    public PageRetryListener(PageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPage();
    }
}
