/*
 * Lists posts in row_post rows and forwards a tap to onPostClickListener with that row's PostBean.
 * The static bindRow fills one row from plain values, which lets NotificationAdapter reuse the
 * same layout for pushes.
 */
package app.core.ui.home;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PostBean;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List<PostBean> posts;
    public PostClickListener onPostClickListener;

    public PostAdapter(Activity activity, List<PostBean> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_post, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostBean post = posts.get(position);
        // The post's level fills the text line below the title.
        bindRow(holder.itemView, post.getTitle(), post.getLevel(), post.getPostTime(), post.getIsSeen());
        // Read at click time, so the listener must be set before the first tap.
        holder.itemView.setOnClickListener(v -> onPostClickListener.onClick(post));
    }

    /** Fills a row_post row; the title of an unseen row (isSeen "0") is bold. */
    public static void bindRow(View row, String title, String text, CharSequence time, String isSeen) {
        TextView titleView = row.findViewById(R.id.title);
        titleView.setText(title);
        // Only the exact string "0" gives bold; "1", null or any other value leaves the title
        // normal, and the style is set on every bind so a recycled row keeps no stale bold.
        titleView.setTypeface(null, "0".equals(isSeen) ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) row.findViewById(R.id.text)).setText(text);
        ((TextView) row.findViewById(R.id.time)).setText(time);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
