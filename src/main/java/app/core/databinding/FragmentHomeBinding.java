/*
 * Inflates fragment_home and looks up its swipe-refresh container, the two recycler views and the
 * error panel once, so callers reach them through final fields instead of repeated findViewById
 * calls.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.guide.view.ErrorLayout;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

/** Layout fragment_home, bound by hand. */
public class FragmentHomeBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView categoryRecyclerView, postRecyclerView;
    public final ErrorLayout errorLayout;
    private final View root;

    private FragmentHomeBinding(View root) {
        this.root = root;
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        categoryRecyclerView = root.findViewById(R.id.category_recycler_view);
        postRecyclerView = root.findViewById(R.id.post_recycler_view);
        errorLayout = root.findViewById(R.id.error_layout);
    }

    /**
     * When attach is true, LayoutInflater returns parent rather than the layout's own root, so the
     * lookups then search the whole parent and getRoot returns it.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
