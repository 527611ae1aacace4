/*
 * Shows a home screen with a horizontal strip of blog categories above a vertical list of posts,
 * both backed by lists that the fragment refills in place. loadPosts reads the selected category
 * from push preferences, checks the network, and subscribes on an IO thread to either all blog
 * data or one category's data, with results observed on the main thread. onBlogDataLoaded rebuilds
 * the category list, saves the names to shared preferences, and fills the post list through
 * buildPosts. buildPosts marks posts that have unseen push records, pulls image URLs out of the
 * HTML, and puts upcoming posts before expired ones. A local broadcast reloads the posts while the
 * fragment is started, and two back presses within two seconds close the activity.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.MainActivity;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.BloggerData;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.Category;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.Entry;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.Feed;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PostBean;

import app.guide.base.BaseFragment;
import app.core.databinding.FragmentHomeBinding;
import app.core.ui.home.CategoryAdapter;
import app.core.ui.home.CategoryClickListener;
import app.core.ui.home.CategoryPostsObserver;
import app.core.ui.home.HomePresenter;
import app.core.ui.home.HomeView;
import app.core.ui.home.PostAdapter;
import app.core.ui.home.PostClickListener;
import app.core.ui.home.PostsObserver;
import app.core.ui.home.PostsRefreshListener;
import app.core.ui.home.TryAgainClickListener;
import app.core.utils.PushPreferences;

import common.app.core.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeFragment extends BaseFragment implements HomeView {

    public static final int initialIndex = 0;
    public FragmentHomeBinding binding;
    /**
     * Set up in setupViews with a fresh CompositeDisposable; onDestroy clears its view and
     * disposes that container.
     */
    public HomePresenter presenter;
    public PostAdapter postAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * The same list object is handed to postAdapter, so it must be cleared and refilled, never
     * reassigned, or the adapter keeps showing the old list.
     */
    public List<PostBean> postList = new ArrayList<>();
    /**
     * Shared with categoryAdapter in the same way as postList; the first entry is always "All"
     * once data loads.
     */
    public List<String> categoryList = new ArrayList<>();
    public LinearLayoutManager verticalLayoutManager;
    public LinearLayoutManager horizontalLayoutManager;
    /**
     * True only during the two seconds after a first back press; a second press in that window
     * finishes the activity.
     */
    public boolean backPressedOnce = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        // Presenter initialization
        presenter = new HomePresenter(requireActivity(), requireContext());
        presenter.attachView(this);
        // Gives the presenter a new container on each setup; onDestroy disposes whatever container
        // is held here.
        presenter.disposables = new CompositeDisposable();

        // Category list
        categoryAdapter = new CategoryAdapter(requireActivity(), categoryList);
        horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.categoryRecyclerView.setLayoutManager(horizontalLayoutManager);
        binding.categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.categoryRecyclerView.setAdapter(categoryAdapter);

        // Post list
        postAdapter = new PostAdapter(requireActivity(), postList);
        verticalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.postRecyclerView.setLayoutManager(verticalLayoutManager);
        binding.postRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.postRecyclerView.setAdapter(postAdapter);

        // Runs after both adapters exist, because the data callbacks call notifyDataSetChanged on
        // them.
        loadPosts();
    }

    @Override
    public void setupListeners() {
        // Uses the adapters created in setupViews, so this must run after setupViews or these
        // assignments hit null fields.
        binding.errorLayout.onTryAgainListener = new TryAgainClickListener(this);

        binding.swipeRefreshLayout.setOnRefreshListener(new PostsRefreshListener(this));

        categoryAdapter.onCategoryClickListener = new CategoryClickListener(this);

        postAdapter.onPostClickListener = new PostClickListener(this);
    }

    public final void loadPosts() {
        // Clears the pending-push flag on every load, including reloads triggered by pushReceiver.
        pushPreferences.setPushPending(false);
        String category = pushPreferences.getSelectedCategory();
        // An empty stored category falls back to "All" and is written back, so later loads see
        // "All" too.
        if (category.equals("")) {
            pushPreferences.setSelectedCategory("All");
            category = "All";
        }
        // The match ignores case, so "all" also takes the unfiltered branch with PostsObserver;
        // any other value goes to the category query with CategoryPostsObserver.
        if (category.equalsIgnoreCase("All")) {
            // Called before presenter.view is cast to HomeView and used in either branch.
            presenter.checkViewAttached();
            if (!AppUtils.isNetworkAvailable(presenter.context)) {
                ((HomeView) presenter.view).setLoadingState(false, false, true);
                ((HomeView) presenter.view).showNetworkError(presenter.context.getString(R.string.no_internet_connection));
            } else {
                ((HomeView) presenter.view).setLoadingState(false, true, false);
                // The IO scheduler does the fetch and the main-thread scheduler delivers results,
                // so the observer can touch views.
                presenter.dataManager.getBlogData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PostsObserver(presenter));
            }
        } else {
            presenter.checkViewAttached();
            if (!AppUtils.isNetworkAvailable(presenter.context)) {
                ((HomeView) presenter.view).setLoadingState(false, false, true);
                ((HomeView) presenter.view).showNetworkError(presenter.context.getString(R.string.no_internet_connection));
            } else {
                ((HomeView) presenter.view).setLoadingState(false, true, false);
                presenter.dataManager.getBlogDataByCategory(category).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryPostsObserver(presenter));
            }
        }
    }

    public final List<PostBean> buildPosts(Feed feed) {
        // Posts are split into two buckets by deadline and merged at the end, with upcoming first.
        List<PostBean> expiredPostBeans = new ArrayList<>();
        List<PostBean> upcomingPostBeans = new ArrayList<>();
        PostBean postBean;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Throwable primaryException = null;
        HashMap<String, String> notifications;
        try {
            notifications = new HashMap<String, String>();
            // Failures in the query are printed and swallowed, leaving notifications empty, so
            // every post then counts as seen.
            try {
                String query = "SELECT  * FROM push_table WHERE is_seen = ";
                query += "'0'";
                String link;
                // Collects the linkId of every push row whose is_seen is '0'; the map is used only
                // as a set of keys.
                Cursor cursor = database.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        link = cursor.getString(cursor.getColumnIndex("linkId"));
                        notifications.put(link, link);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Throwable t) {
            primaryException = t;
            throw t;
        } finally {
            // The readable database is closed here whether or not the query succeeded; a close
            // failure after an earlier error is attached to that error as suppressed.
            if (database != null) {
                if (primaryException != null) {
                    try {
                        database.close();
                    } catch (Throwable closeException) {
                        primaryException.addSuppressed(closeException);
                    }
                } else {
                    database.close();
                }
            }

        }

        for (Entry postModel : feed.getEntry()) {
            try {
                postBean = new PostBean();
                postBean.setLinkId(postModel.getId().get$t());
                postBean.setTitle(postModel.getTitle().get$t());
                // Takes the fourth link of the entry (index 3) and formats it as the post URL; an
                // entry with fewer links throws and falls into the catch below.
                postBean.setUrl(AppUtils.formatPostUrl(postModel.getLink().get(3).getHref()));
                postBean.setPostTime(postModel.getUpdated().get$t());
                postBean.setLevel(postModel.getCategory().get(0).getTerm());
                postBean.setContent(postModel.getContent().get$t());

                // get images paths from blog post
                String htmlData = postModel.getContent().get$t();
                List<String> allmatches = new ArrayList<>();
                String myPattern = "https?:/(?:/[^/]+)+\\.(?:jpg|jpeg|gif|png)";
                Matcher m = Pattern.compile(myPattern, Pattern.CASE_INSENSITIVE).matcher(htmlData);
                while (m.find()) {
                    allmatches.add(htmlData.substring(m.start(0), m.end(0)));
                }
                postBean.setImgUrl(allmatches);

                // A post whose linkId has an unseen push row gets "0", and every other post gets
                // "1".
                int seen = (notifications.containsKey(postBean.getLinkId())) ? 0 : 1;
                postBean.setIsSeen(String.valueOf(seen));

                // The deadline is parsed from the title first; if that yields null, it is derived
                // from the date part of the published timestamp, the text before "T".
                String deadLine = AppUtils.parseDeadLine(postModel.getTitle().get$t());
                if (deadLine == null) {
                    deadLine = AppUtils.dateToDeadLine(postModel.getPublished().get$t().split("T")[0]);
                }
                postBean.setDeadLine(deadLine);
            } catch (Exception e) {
                e.printStackTrace();
                // On any parse failure, the entry becomes an empty PostBean rather than being
                // skipped.
                postBean = new PostBean();
            }

            // Deadlines are epoch-millisecond strings; with now at 1000, a post with deadline 1500
            // goes to upcoming and one with 800 goes to expired.
            if (Long.parseLong(postBean.getDeadLine()) > System.currentTimeMillis()) {
                upcomingPostBeans.add(postBean);
            } else {
                expiredPostBeans.add(postBean);
            }
        }

        if (upcomingPostBeans.size() > 1) {
            // Upcoming posts follow PostBean's natural ordering, and expired posts follow the
            // reverse of it, so the two buckets run in opposite directions.
            Collections.sort(upcomingPostBeans);
        }
        Collections.sort(expiredPostBeans);
        Collections.reverse(expiredPostBeans);
        upcomingPostBeans.addAll(expiredPostBeans);

        return upcomingPostBeans;
    }

    @Override
    public void onBlogDataLoaded(BloggerData bloggerData) {
        try {
            // Refilled in place because categoryAdapter holds this exact list.
            if (!categoryList.isEmpty()) {
                categoryList.clear();
            }
            List<Category> categories = bloggerData.getFeed().getCategory();
            List<String> categoryNames = new ArrayList<>();
            // "All" is put first so the unfiltered choice always sits at the head of the strip,
            // ahead of the feed's own category terms.
            categoryNames.add("All");
            for (Category category : categories) {
                categoryNames.add(category.getTerm());
            }
            categoryList.addAll(categoryNames);

            // Store the category names as the known levels
            try {
                // The set includes "All" and drops duplicate terms; it is saved under
                // "level_value" in the "PushPreferences" file.
                HashSet<String> levels = new HashSet<>(categoryList);
                (PushPreferences.editor = pushPreferences.context
                        .getSharedPreferences("PushPreferences", Context.MODE_PRIVATE).edit())
                        .putStringSet("level_value", levels);
                PushPreferences.editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            categoryAdapter.notifyDataSetChanged();
            // Each side step has its own catch, so a failure in storing levels or updating push
            // data does not stop the posts from being built.
            try {
                ((MainActivity) requireActivity()).updatePushData(dbHelper.getPushData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Post building is kept apart from the category work, so a failure there still shows
        // categories and instead turns this section into the error state.
        try {
            if (!postList.isEmpty()) {
                postList.clear();
            }

            postList.addAll(buildPosts(bloggerData.getFeed()));
            postAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            postAdapter.notifyDataSetChanged();
            // The flags (false, false, true) hide the list, show the error layout, and label its
            // try-again button.
            setLoadingState(false, false, true);
            showError(e.getMessage());
        }
    }

    @Override
    public void showNetworkError(String message) {
        // Hides any running progress before switching the error layout to the no-network icon and
        // message.
        hideProgress(requireActivity());
        binding.errorLayout.setInfoImage(requireActivity().getDrawable(R.drawable.ic_access_point_network_off));
        binding.errorLayout.setInfoMessage(getString(R.string.error_message));
        binding.errorLayout.setErrorMessage(message);
        // The blink animation plays on the info view each time a network error is shown.
        Animation shake = AnimationUtils.loadAnimation(requireActivity(), R.anim.blink);
        binding.errorLayout.infoView.startAnimation(shake);
    }

    @Override
    public void showError(String error) {
        // Unlike the network and empty cases, this does not hide progress; it only fills the error
        // layout and shows the try-again button.
        binding.errorLayout.setInfoImage(requireActivity().getDrawable(R.drawable.ic_alert_circle_outline));
        binding.errorLayout.setInfoMessage(getString(R.string.error_message));
        binding.errorLayout.setErrorMessage(error);
        binding.errorLayout.setVisibleTryAgainButton(true);
    }

    @Override
    public void showEmptyState() {
        hideProgress(requireActivity());
        binding.errorLayout.setInfoImage(requireActivity().getDrawable(R.drawable.ic_alert_circle_outline));
        binding.errorLayout.setInfoMessage(getString(R.string.error_message));
        binding.errorLayout.setErrorMessage(getString(R.string.no_data_available));
        binding.errorLayout.setVisibleTryAgainButton(true);
    }

    @Override
    public void setLoadingState(boolean initialLoading, boolean loading, boolean error) {
        // The flags apply in order, so loading overrides the first step: with (false, true, false)
        // the error layout is shown, then hidden again, and the progress indicator is shown.
        if (initialLoading) {
            binding.errorLayout.setVisibility(View.GONE);
            hideProgress(requireActivity());
            binding.postRecyclerView.setVisibility(View.VISIBLE);

        } else {
            hideProgress(requireActivity());
            binding.postRecyclerView.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.VISIBLE);
        }

        if (loading) {
            binding.postRecyclerView.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.GONE);
            showProgress(requireActivity());
        }

        if (error) {
            // This only sets the button's label; it does not change any visibility.
            binding.errorLayout.setTryAgainButton(getString(R.string.action_try_again));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any local "PUSH_FILTER" broadcast reloads the posts. The matching unregister is in
        // onStop, so the two must stay paired.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(pushReceiver, new IntentFilter("PUSH_FILTER"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(pushReceiver);
        super.onStop();
    }

    public BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPosts();
        }
    };

    @Override
    public void onDestroy() {
        // The presenter's view is dropped before its subscriptions are disposed.
        presenter.view = null;
        CompositeDisposable disposable = presenter.disposables;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so the dispatcher removes the callback
        // when the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                if (backPressedOnce) {
                    requireActivity().finish();
                    return;
                }
                backPressedOnce = true;
                Toast.makeText(requireActivity(), "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // The Handler is created on the main thread here, so the flag is reset on that
                // thread 2000 ms after the first press.
                new Handler().postDelayed(()-> backPressedOnce = false, 2000);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
