/*
 * Lists stored pushes in row_post rows through PostAdapter.bindRow, showing title, body and the
 * formatted currentTime, with unseen pushes in bold; a tap goes to itemClickListener with that
 * push.
 */
package app.guide.ui.notice;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.home.PostAdapter;

import common.app.core.util.AppUtils;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PushBean;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List<PushBean> pushes;
    public NotificationItemClickListener itemClickListener;

    public NotificationAdapter(Activity activity, List<PushBean> pushes) {
        this.activity = activity;
        this.pushes = pushes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_post, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PushBean push = pushes.get(position);
        // currentTime must be decimal epoch milliseconds, since Long.parseLong throws on null or
        // other text; DateFormat renders it as dd/MM/yyyy HH:mm in the device's time zone.
        PostAdapter.bindRow(holder.itemView, push.getTitle(), push.getBody(),
                DateFormat.format(AppUtils.DEADLINE_FORMAT, Long.parseLong(push.getCurrentTime())), push.getIsSeen());
        // The listener is read at tap time, so it must be set before the first tap.
        holder.itemView.setOnClickListener(v -> itemClickListener.onClick(push));
    }

    @Override
    public int getItemCount() {
        return pushes.size();
    }
}
