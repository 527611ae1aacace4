/*
 * Inflates fragment_notification and keeps its recycler view, swipe-refresh container and error
 * panel in final fields, found once at construction.
 */
package app.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.guide.view.ErrorLayout;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

/** Layout fragment_notification, bound by hand. */
public class FragmentNotificationBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ErrorLayout errorInfoLayout;
    private final View root;

    /**
     * Each lookup searches the inflated tree, so an id missing from the layout leaves its field
     * null.
     */
    private FragmentNotificationBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recycler_view);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        errorInfoLayout = root.findViewById(R.id.error_info_layout);
    }

    /**
     * With attach true the returned view is parent, not the layout root, and getRoot returns that.
     */
    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentNotificationBinding(inflater.inflate(R.layout.fragment_notification, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
