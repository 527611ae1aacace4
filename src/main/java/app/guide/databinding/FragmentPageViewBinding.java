/*
 * Inflates fragment_page_view and keeps its error panel, swipe-refresh container, progress bar and
 * content text view in final fields, found once at construction.
 */
package app.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.guide.view.ErrorLayout;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

/** Layout fragment_page_view, bound by hand. */
public class FragmentPageViewBinding {

    public final ErrorLayout errorInfoLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final ProgressBar progressBar;
    public final TextView contentText;
    private final View root;

    /**
     * Each lookup searches the inflated tree, so an id missing from the layout leaves its field
     * null.
     */
    private FragmentPageViewBinding(View root) {
        this.root = root;
        errorInfoLayout = root.findViewById(R.id.error_info_layout);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        progressBar = root.findViewById(R.id.progress_bar);
        contentText = root.findViewById(R.id.content_text);
    }

    /**
     * With attach true the returned view is parent, not the layout root, and getRoot returns that.
     */
    public static FragmentPageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentPageViewBinding(inflater.inflate(R.layout.fragment_page_view, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
