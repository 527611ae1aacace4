/*
 * The callbacks that PostsObserver drives: loaded data, an empty feed, errors and the three
 * loading flags.
 */
package app.core.ui.home;

import app.guide.base.BaseView;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.BloggerData;

public interface HomeView extends BaseView {

    void onBlogDataLoaded(BloggerData bloggerData);

    void showNetworkError(String message);

    void showError(String error);

    void showEmptyState();

    /**
     * A successful load sends (true, false, false) and an error sends (false, false, true).
     */
    void setLoadingState(boolean initialLoading, boolean loading, boolean error);
}
