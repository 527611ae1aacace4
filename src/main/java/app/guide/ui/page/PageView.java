/*
 * Callbacks that PagePresenter drives; it calls updateViewState with (false, true, false) while
 * loading, (true, false, false) on success and (false, false, true) on failure.
 */
package app.guide.ui.page;

import app.guide.base.BaseView;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.PostData;

public interface PageView extends BaseView {

    void onNetworkError(String message);

    void updateViewState(boolean needViewNews, boolean needProgessBar, boolean showError);

    void onError(String error);

    void onNoData();

    void onPageLoaded(PostData postData);
}
