/*
 * Receives the single BloggerData that a feed request emits and routes it to the presenter's view:
 * a feed with entries is shown, an empty one gets the empty state, and a failure shows the error
 * message.
 */
package app.core.ui.home;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.BloggerData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Hands a loaded feed to the presenter's view. */
public class PostsObserver implements Observer<BloggerData> {

    public final HomePresenter presenter;

    public PostsObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Collected so the request can be disposed together with the presenter's other
        // subscriptions.
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(BloggerData data) {
        // presenter.view must be a HomeView or this cast throws.
        HomeView view = (HomeView) presenter.view;
        // A null feed, a null entry list and zero entries all go to showEmptyState.
        if (data.getFeed() != null && data.getFeed().getEntry() != null && !data.getFeed().getEntry().isEmpty()) {
            view.setLoadingState(true, false, false);
            view.onBlogDataLoaded(data);
        } else {
            view.showEmptyState();
        }
    }

    @Override
    public void onError(Throwable e) {
        HomeView view = (HomeView) presenter.view;
        view.setLoadingState(false, false, true);
        view.showError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
