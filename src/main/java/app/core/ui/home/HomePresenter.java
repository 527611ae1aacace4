/*
 * Holds the home screen's view, its DataManager and a CompositeDisposable that PostsObserver adds
 * each subscription to.
 */
package app.core.ui.home;

import android.app.Activity;
import android.content.Context;

import app.guide.base.BaseView;

import io.reactivex.disposables.CompositeDisposable;

public class HomePresenter {

    public Context context;
    public BaseView view;
    public DataManager dataManager;
    /**
     * Must be assigned before an observer subscribes, because PostsObserver.onSubscribe adds to
     * it.
     */
    public CompositeDisposable disposables;

    public HomePresenter(Activity activity, Context context) {
        this.context = context;
        dataManager = new DataManager(context);
    }

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void checkViewAttached() {
        if (view == null) throw new IllegalStateException("View not attached");
    }
}
