/*
 * Checks connectivity, then downloads one post's JSON as PostData on an IO thread and reports the
 * outcome to the attached PageView on the main thread. The view and compositeDisposable must both
 * be set before fetchPage, since it calls the view at once and adds the subscription to the
 * disposable.
 */
package app.guide.ui.page;

import android.app.Activity;
import android.content.Context;

import app.core.ui.home.DataManager;

import common.app.core.util.AppUtils;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.PostData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Fetches one post for its PageView. */
public class PagePresenter {

    public Context context;
    public PageView view;
    public CompositeDisposable compositeDisposable;

    public PagePresenter(Activity activity, Context context) {
        this.context = context;
    }

    public void attachView(PageView view) {
        this.view = view;
    }

    public void fetchPage(String url) {
        // With no connection only onNetworkError runs; no request is made and the view state is
        // left as it was.
        if (!AppUtils.isNetworkAvailable(context)) {
            view.onNetworkError(context.getString(R.string.no_internet_connection));
            return;
        }
        // (false, true, false) shows the progress bar while the request runs.
        view.updateViewState(false, true, false);
        compositeDisposable.add(DataManager.get(url, PostData.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(postData -> {
                    // A post with no entry goes to onNoData without a new view state.
                    if (postData.getEntry() == null) {
                        view.onNoData();
                    } else {
                        view.updateViewState(true, false, false);
                        view.onPageLoaded(postData);
                    }
                }, e -> {
                    view.updateViewState(false, false, true);
                    view.onError(e.getMessage());
                }));
    }
}
