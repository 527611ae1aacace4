/*
 * Shows up to 20 stored push notifications from a local SQLite table as a vertical list, newest
 * first. setupViews builds the database helper, layout manager and adapter over pushList.
 * setupListeners then hands the adapter a click listener, so it relies on setupViews having run
 * first. loadPushes runs on each resume and on each local "PUSH_FILTER" broadcast received between
 * onStart and onStop. It refills pushList in place, passes the unseen count to MainActivity, marks
 * unseen rows as seen and then calls setViewState to switch between the list, the progress
 * indicator and the error layout.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.notice;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.guide.base.BaseFragment;
import app.guide.base.BaseView;
import app.guide.data.db.DatabaseHelper;
import app.guide.databinding.FragmentNotificationBinding;
import app.guide.ui.notice.NotificationAdapter;
import app.guide.ui.notice.NotificationItemClickListener;
import app.guide.ui.notice.NotificationRefreshListener;
import app.guide.ui.notice.NotificationRetryListener;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.MainActivity;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PushBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class NotificationFragment extends BaseFragment implements BaseView {

    public FragmentNotificationBinding binding;
    public NotificationAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The adapter gets this same list instance in setupViews, so loadPushes clears and refills it
     * rather than replacing it, or the adapter would keep showing the old rows.
     */
    public List<PushBean> pushList = new ArrayList<>();

    public static final int defaultIndex = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentNotificationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        // dbHelper is inherited rather than declared here, and it must be set before loadPushes
        // runs from onResume.
        dbHelper = DatabaseHelper.getInstance(requireActivity());

        layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NotificationAdapter(requireActivity(), pushList);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
        binding.swipeRefresh.setOnRefreshListener(new NotificationRefreshListener(this));
        binding.errorInfoLayout.onTryAgainListener = new NotificationRetryListener(this);
        adapter.itemClickListener = new NotificationItemClickListener(this);
    }

    /**
     * The three flags are applied in order, so a later block overrides an earlier one. For
     * example, (true, true, false) first shows the list, then hides the list and the error layout
     * and shows both progress indicators. showError only sets the retry button text; it does not
     * change visibility.
     */
    public void setViewState(boolean needViewNews, boolean needProgessBar, boolean showError) {

        if (needViewNews) {
            binding.errorInfoLayout.setVisibility(View.GONE);
            hideProgress(requireActivity());
            binding.swipeRefresh.setRefreshing(false);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            hideProgress(requireActivity());
            binding.swipeRefresh.setRefreshing(false);
            binding.recyclerView.setVisibility(View.GONE);
            binding.errorInfoLayout.setVisibility(View.VISIBLE);
        }

        if (needProgessBar) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.errorInfoLayout.setVisibility(View.GONE);
            showProgress(requireActivity());
            binding.swipeRefresh.setRefreshing(true);
        }

        if (showError) {
            binding.errorInfoLayout.setTryAgainButton(getString(R.string.action_try_again));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPushes();
    }

    /**
     * Reads the 20 newest rows of push_table, newest first, and then marks every unseen row as
     * seen. It runs in onResume and again on each "PUSH_FILTER" broadcast while the receiver is
     * registered.
     */
    public final void loadPushes() {
        List<PushBean> tempList = null;

        // Select from the database
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try {

            tempList = new ArrayList<>();

            // Only 20 rows are read, but the update below marks every unseen row as seen,
            // including rows past the first 20.
            String selectQuery = "SELECT  * FROM push_table ORDER BY currentTime DESC LIMIT 20";

            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    PushBean item = new PushBean();

                    // If a column is missing, getColumnIndex returns -1 and getString throws. The
                    // catch below then keeps the rows already added to tempList.
                    item.setLinkId(cursor.getString(cursor.getColumnIndex("linkId")));
                    item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    item.setBody(cursor.getString(cursor.getColumnIndex("body")));
                    item.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    item.setDeadLine(cursor.getString(cursor.getColumnIndex("deadLine")));
                    item.setCurrentTime(cursor.getString(cursor.getColumnIndex("currentTime")));
                    item.setPostUrl(cursor.getString(cursor.getColumnIndex("post_url")));
                    item.setIsSeen(cursor.getString(cursor.getColumnIndex("is_seen")));

                    // Adding push to list
                    tempList.add(item);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) db.close();
        }

        // On an empty result, pushList and the adapter are left unchanged and only the error
        // layout is shown, so the rows from the previous load stay in the hidden list.
        if (tempList.size() > 0) {
            if (!pushList.isEmpty()) pushList.clear();
            pushList.addAll(tempList);
            adapter.notifyDataSetChanged();

            // The count is read before the update below marks rows seen, so it includes the rows
            // just loaded. If the host activity is not MainActivity, the cast throws and only a
            // stack trace is printed.
            try {
                ((MainActivity) requireActivity()).updateUnseenCount(dbHelper.getUnseenCount());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Update All Unseen to Seen
            SQLiteDatabase db2 = dbHelper.getWritableDatabase();

            try {
                ContentValues cv = new ContentValues();
                cv.put("is_seen", "1"); //These field should match with the below whereClause
                // Only rows whose is_seen equals the string "0" are changed, and they are set to
                // the string "1". Rows with any other value are untouched, and a failed update is
                // dropped without any message.
                db2.update("push_table", cv, "is_seen = ?", new String[]{"0"});
            } catch (Exception e) {
            } finally {
                db2.close();
            }


            setViewState(true, false, false);
        } else {
            // This hides the list and shows the error layout with the retry label set. The lines
            // that follow then fill in the image and the text.
            setViewState(false, false, true);
            binding.errorInfoLayout.setInfoImage(requireActivity().getDrawable(R.drawable.ic_alert_circle_outline));
            binding.errorInfoLayout.setInfoMessage(getString(R.string.error_message));
            binding.errorInfoLayout.setErrorMessage(getString(R.string.no_data_available));
            binding.errorInfoLayout.setVisibleTryAgainButton(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration is tied to onStart, broadcasts sent while the fragment is stopped
        // are not delivered. The reload in onResume covers that gap when the user returns.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(pushReceiver,
                new IntentFilter("PUSH_FILTER"));
    }

    /**
     * The same instance is registered in onStart and unregistered in onStop, so the two must stay
     * paired.
     */
    public BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // The intent contents are ignored; any matching broadcast triggers a full reload.
            loadPushes();
        }
    };

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(pushReceiver);
        super.onStop();
    }
}
