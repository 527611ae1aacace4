/*
 * Shows a list of category names, one inflated row_category TextView each, and forwards a tap on a
 * row to onCategoryClickListener with that row's name.
 */
package app.core.ui.home;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List<String> categories;
    public CategoryClickListener onCategoryClickListener;

    public CategoryAdapter(Activity activity, List<String> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created; the
        // row's root view must be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String category = categories.get(position);
        ((TextView) holder.itemView).setText(category);
        // The listener is read at click time, so it must be assigned before the first tap.
        holder.itemView.setOnClickListener(v -> onCategoryClickListener.onClick(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
