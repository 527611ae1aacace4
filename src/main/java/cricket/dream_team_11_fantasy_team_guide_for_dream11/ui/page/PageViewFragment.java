/*
 * Loads one blog page from the URL given in the "url" argument and renders its HTML content into a
 * text view. setupViews creates a PagePresenter, attaches this fragment as its view, gives it a
 * new CompositeDisposable and starts the fetch. The presenter reports back through the PageView
 * callbacks: updateViewState, onPageLoaded, onError, onNoData and onNetworkError. onPageLoaded
 * turns the returned entry into a PostBean with parseEntry, and showPost sets the toolbar title
 * and the rendered HTML.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.page;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.guide.base.BaseFragment;
import app.guide.databinding.FragmentPageViewBinding;
import app.guide.ui.page.PagePresenter;
import app.guide.ui.page.PageRefreshListener;
import app.guide.ui.page.PageRetryListener;
import app.guide.ui.page.PageView;
import app.guide.util.HtmlImageGetter;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.Entry;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.PostData;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PostBean;

import common.app.core.util.AppUtils;

import io.reactivex.disposables.CompositeDisposable;

public class PageViewFragment extends BaseFragment implements PageView {

    public FragmentPageViewBinding binding;
    public HtmlImageGetter imageGetter;

    public PagePresenter presenter;

    public String pageUrl;
    public PostBean post;

    public static final int defaultIndex = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPageViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void setupViews() {

        presenter = new PagePresenter(requireActivity(), requireContext());
        presenter.attachView(this);
        // The disposable container is assigned before loadPage below starts the fetch.
        presenter.compositeDisposable = new CompositeDisposable();

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("url")) {
            pageUrl = bundle.getString("url");
            loadPage();
        } else {
            // Without a "url" argument, pageUrl stays null, no fetch is made and the screen is
            // closed.
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void setupListeners() {

        binding.errorInfoLayout.onTryAgainListener = new PageRetryListener(this);
        binding.swipeRefresh.setOnRefreshListener(new PageRefreshListener(this));
    }

    @Override
    public void onNetworkError(String message) {
        // Unlike onError, this sets no retry button and changes no visibility; it only fills the
        // error layout and makes infoView blink.
        binding.errorInfoLayout.setInfoImage(getResources().getDrawable(R.drawable.ic_access_point_network_off));
        binding.errorInfoLayout.setInfoMessage(getString(R.string.error_message));
        binding.errorInfoLayout.setErrorMessage(message);
        binding.errorInfoLayout.infoView.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.blink));
    }

    public final void loadPage() {
        try {
            // The suffix asks for a JSON response, so "a/b" is fetched as "a/b?alt=json". An
            // exception thrown while starting the fetch is only printed, and the view state is not
            // changed.
            presenter.fetchPage(pageUrl + "?alt=json");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateViewState(boolean needViewNews, boolean needProgessBar, boolean showError) {
        if (needViewNews) {
            binding.errorInfoLayout.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.contentText.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.contentText.setVisibility(View.GONE);
            binding.errorInfoLayout.setVisibility(View.VISIBLE);
        }

        if (needProgessBar) {
            binding.contentText.setVisibility(View.GONE);
            binding.errorInfoLayout.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        if (showError) {
            binding.errorInfoLayout.setTryAgainButton(getString(R.string.action_try_again));
        }
    }

    @Override
    public void onError(String error) {

        binding.errorInfoLayout.setInfoImage(getResources().getDrawable(R.drawable.ic_alert_circle_outline));
        binding.errorInfoLayout.setInfoMessage(getString(R.string.error_message));
        binding.errorInfoLayout.setErrorMessage(error);
        binding.errorInfoLayout.setVisibleTryAgainButton(true);
    }

    @Override
    public void onNoData() {
        binding.errorInfoLayout.setInfoImage(getResources().getDrawable(R.drawable.ic_alert_circle_outline));
        binding.errorInfoLayout.setInfoMessage(getString(R.string.error_message));
        // This message is a fixed string, not a string resource, so it is not translated.
        binding.errorInfoLayout.setErrorMessage("No Data available");
        binding.errorInfoLayout.setVisibleTryAgainButton(true);
    }

    @Override
    public void onPageLoaded(PostData postData) {
        try {
            // Any exception from parsing or rendering is printed, and the screen keeps whatever it
            // was showing.
            post = parseEntry(postData.getEntry());

            // Use the post object here
            showPost();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPost() {

        // Set Toolbar Title
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(post.getTitle());

        // The image getter is bound to contentText, and it supplies images for the img tags in the
        // HTML.
        imageGetter = new HtmlImageGetter(binding.contentText, requireActivity());

        Spanned result;
        // From API 24, the overload with flags is used; 0 is FROM_HTML_MODE_LEGACY. Older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(post.getContent(), 0, imageGetter, null);
        } else {
            result = Html.fromHtml(post.getContent(), imageGetter, null);
        }

        binding.contentText.setText(result);
        // LinkMovementMethod makes the links in the spanned text respond to taps.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reads the id, title and content from each field's $t value. The URL comes from the second
     * link (index 1), run through AppUtils.formatPostUrl. If anything fails, such as a null field
     * or fewer than two links, it returns an empty PostBean instead of null.
     */
    public final PostBean parseEntry(Entry entry) {
        try {
            PostBean obj = new PostBean();

            obj.setLinkId(entry.getId().get$t());
            obj.setTitle(entry.getTitle().get$t());
            String url = AppUtils.formatPostUrl(entry.getLink().get(1).getHref());
            obj.setUrl(url);
            obj.setContent(entry.getContent().get$t());

            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return new PostBean();
        }
    }
}
