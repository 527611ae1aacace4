/*
 * Owns push.db, a single push_table of pushes, and reads it back as a PushBean list or an unseen
 * count. One instance is shared process-wide through getInstance, and rows start unseen because
 * is_seen defaults to '0'.
 */
package app.guide.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PushBean;

import java.util.ArrayList;
import java.util.List;

/** The pushes that the push service stores, one row each in push_table. */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "push.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        // The application context is kept rather than the caller's, so the singleton holds no
        // activity; synchronized stops two threads from creating two helpers.
        if (instance == null) instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the only key, so nothing stops two rows from sharing a linkId.
        db.execSQL("CREATE TABLE push_table (id INTEGER PRIMARY KEY AUTOINCREMENT, linkId TEXT, title TEXT, body TEXT,"
                + " level TEXT, deadLine TEXT, currentTime TEXT, post_url TEXT, is_seen TEXT DEFAULT '0')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<PushBean> getPushData() {
        List<PushBean> list = new ArrayList<>();
        // The column array fixes the indexes read below, so a new column must go at the same place
        // in both; no order is requested, and the cursor closes when the block ends.
        try (Cursor cursor = getReadableDatabase().query("push_table", new String[]{"linkId", "title", "body",
                "level", "deadLine", "currentTime", "post_url", "is_seen"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                PushBean item = new PushBean();
                item.setLinkId(cursor.getString(0));
                item.setTitle(cursor.getString(1));
                item.setBody(cursor.getString(2));
                item.setLevel(cursor.getString(3));
                item.setDeadLine(cursor.getString(4));
                item.setCurrentTime(cursor.getString(5));
                item.setPostUrl(cursor.getString(6));
                item.setIsSeen(cursor.getString(7));
                list.add(item);
            }
        }
        return list;
    }

    public int getUnseenCount() {
        // Counts rows whose is_seen is exactly "0", the same rows that PostAdapter.bindRow shows
        // in bold.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "push_table", "is_seen = ?", new String[]{"0"});
    }
}
