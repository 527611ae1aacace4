/*
 * Drives the app under Robolectric against the local BlogServer. Each test starts a fresh
 * MainActivity and waits until the home feed holds four posts. It then acts through menus, clicks,
 * broadcasts and Back presses, and checks what the screens show. Because results arrive over HTTP,
 * await polls a condition while idling the main looper so posted callbacks run. The database
 * helper singleton is cleared before each test. The server is made once and kept static, since it
 * is never stopped and a second one could not bind the same port.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.data.db.DatabaseHelper;
import app.guide.view.ErrorLayout;
import common.app.core.util.AppUtils;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.*;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PostBean;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.home.HomeFragment;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.notice.NotificationFragment;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.page.PageViewFragment;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.setting.NoticeChangeFragment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Static because JUnit makes a new AppTest instance for every test, while the server must
     * outlive them all.
     */
    static BlogServer server;
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Base address of the blog from the app resources. BlogServer listens on its port, and push
     * appends paths to it directly, so it must end with a slash.
     */
    String blog = app.getString(R.string.blog_url);
    ActivityController<MainActivity> run;
    MainActivity activity;
    HomeFragment home;

    @Before
    public void launch() throws Exception {
        if (server == null) server = new BlogServer(Uri.parse(blog).getPort());
        // Clears the private static instance by reflection, so the next getInstance call builds a
        // new helper instead of reusing one tied to the previous test's application.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // setup runs create, start, resume and visible, so the home fragment is attached by the
        // time shown looks it up.
        activity = (run = Robolectric.buildActivity(MainActivity.class).setup()).get();
        home = (HomeFragment) shown();
        await(() -> home.postList.size() == 4);
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper after
     * each sleep. The final assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    Fragment shown() {
        // Idling first lets pending fragment transactions commit before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays the list out in a 480 by 2000 box so RecyclerView creates holders.
        // Without a layout pass, findViewHolderForAdapterPosition finds none and itemView would
        // throw.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    List<String> ids() {
        return home.postList.stream().map(PostBean::getLinkId).collect(Collectors.toList());
    }

    /**
     * Writes an unseen row straight into push_table. Its post_url is the single-post address that
     * the server answers for linkId.
     */
    void push(String linkId, String title, long time) {
        ContentValues row = new ContentValues();
        row.put("linkId", linkId);
        row.put("title", title);
        row.put("body", "Team is out");
        row.put("currentTime", String.valueOf(time));
        row.put("post_url", blog + "feeds/posts/default/" + linkId);
        row.put("is_seen", "0");
        DatabaseHelper.getInstance(app).getWritableDatabase().insert("push_table", null, row);
    }

    @Test
    public void startShowsHomeFeedAndTwoBacksExit() {
        assertEquals(View.VISIBLE, home.binding.postRecyclerView.getVisibility());
        activity.onBackPressed();
        // The first Back, with nothing on the back stack, only shows a toast; the second finishes
        // the activity.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeFeedListsCategoriesAndOrdersPosts() throws Exception {
        // Posts are expected in the order 1001, 1004, 1003, 1002. Row 2 of categoryList is T20
        // League, and clicking it reloads the list with only that label's two posts.
        assertEquals(List.of("All", "Test Match", "T20 League"), home.categoryList);
        assertEquals(List.of("1001", "1004", "1003", "1002"), ids());
        row(home.binding.categoryRecyclerView, 2).performClick();
        await(() -> home.postList.size() == 2);
        assertEquals(List.of("1001", "1002"), ids());
    }

    @Test
    public void appUtilsReadDeadlinesAndPostUrls() throws Exception {
        // The expected value is parsed with the same pattern in the default time zone, so the
        // check holds in any zone. A title with a dd/MM/yyyy HH:mm stamp yields its epoch
        // milliseconds as text; one without yields null.
        long deadline = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse("20/12/2030 19:30").getTime();
        assertEquals(String.valueOf(deadline), AppUtils.parseDeadLine("RCB vs CSK 20/12/2030 19:30"));
        assertNull(AppUtils.parseDeadLine("Pitch report 2030"));
        long day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-11-20").getTime();
        assertEquals(String.valueOf(day), AppUtils.dateToDeadLine("2026-11-20"));
        // Both a # fragment and a ? query are cut off.
        assertEquals("http://b/p.html", AppUtils.formatPostUrl("http://b/p.html#comment-form"));
        assertEquals("http://b/feeds/1", AppUtils.formatPostUrl("http://b/feeds/1?alt=json"));
    }

    @Test
    public void noNetworkShowsNetworkError() {
        // A null active network is how the shadow reports no connection, so loadPosts shows the
        // error layout instead of fetching.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.loadPosts();
        assertEquals(View.VISIBLE, home.binding.errorLayout.getVisibility());
        assertEquals("No internet connection", home.binding.errorLayout.errorText.getText().toString());
    }

    @Test
    public void pushBroadcastReloadsHomeAndUnseenPostStandsOut() throws Exception {
        // Before any push, the title of row 3 has no typeface set.
        assertNull(((TextView) row(home.binding.postRecyclerView, 3).findViewById(R.id.title)).getTypeface());
        // Post 1002 sits at index 3. A still-unseen push for it should bolden that row once the
        // home list reloads.
        push("1002", "MI vs KKR", 1000);
        // PUSH_FILTER is the local broadcast that makes the home list reload with seen flags.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("PUSH_FILTER"));
        await(() -> "0".equals(home.postList.get(3).getIsSeen()));
        TextView title = row(home.binding.postRecyclerView, 3).findViewById(R.id.title);
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        // The reload also reported its one unseen push to MainActivity.
        assertEquals(1, activity.unseenCount);
    }

    @Test
    public void tappingPostOpensItsPage() throws Exception {
        // Row 0 is post 1001. Its page shows the fetched content, and the action bar carries the
        // post's full title.
        row(home.binding.postRecyclerView, 0).performClick();
        PageViewFragment page = (PageViewFragment) shown();
        await(() -> page.binding.contentText.getText().toString().contains("Back the spinners"));
        assertEquals("RCB vs CSK Dream Team 20/12/2030 19:30", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void pageWithoutUrlBacksOutAndFailedFetchOffersRetry() throws Exception {
        // A page without a url argument removes itself, leaving home shown. Id 9999 is not in the
        // feed, so the server answers 404 and the page offers Try again.
        activity.show(new PageViewFragment(), null, null);
        assertTrue(shown() instanceof HomeFragment);
        activity.show(new PageViewFragment(), "url", blog + "feeds/posts/default/9999");
        ErrorLayout error = ((PageViewFragment) shown()).binding.errorInfoLayout;
        await(() -> error.tryAgainButton.isShown());
    }

    @Test
    public void notificationsListNewestFirstAndMarkSeen() throws Exception {
        // Inserted out of time order. The list is expected newest first by currentTime, so 3000,
        // 2000, 1000 gives third, second, first.
        push("1001", "first", 1000);
        push("1002", "third", 3000);
        push("1003", "second", 2000);
        shadowOf(activity).clickMenuItem(MainActivity.NOTIFICATIONS);
        NotificationFragment list = (NotificationFragment) shown();
        assertEquals("third", list.pushList.get(0).getTitle());
        assertEquals("first", list.pushList.get(2).getTitle());
        // After opening, the database counts none unseen, while unseenCount still reads the 3
        // taken from the pushes as loaded.
        assertEquals(0, DatabaseHelper.getInstance(app).getUnseenCount());
        assertEquals(3, activity.unseenCount);
    }

    @Test
    public void notificationsEmptyThenBroadcastThenTap() throws Exception {
        shadowOf(activity).clickMenuItem(MainActivity.NOTIFICATIONS);
        NotificationFragment list = (NotificationFragment) shown();
        // With no pushes stored, the list shows the error layout with its Try again button.
        assertEquals("No data available", list.binding.errorInfoLayout.errorText.getText().toString());
        assertTrue(list.binding.errorInfoLayout.tryAgainButton.isShown());
        push("1003", "Pitch", 1000);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("PUSH_FILTER"));
        // One idle is enough for the broadcast to refill the list. The tap then opens the page of
        // post 1003, fetched from the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.pushList.size());
        row(list.binding.recyclerView, 0).performClick();
        PageViewFragment page = (PageViewFragment) shown();
        await(() -> page.binding.contentText.getText().toString().contains("dry pitch"));
    }

    /** Opens the settings of the level at this place in [All, T20 League, Test Match]. */
    NoticeChangeFragment openSettings(int level) {
        // Clicking by position runs the dialog's item listener, which shows NoticeChangeFragment
        // with that level as its argument.
        shadowOf(activity).clickMenuItem(MainActivity.SETTINGS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, level, level);
        return (NoticeChangeFragment) shown();
    }

    @Test
    public void settingsStoreVibrateForLevel() {
        NoticeChangeFragment settings = openSettings(1);
        assertEquals("T20 League Notification", activity.getSupportActionBar().getTitle());
        // Ticking cbSound stores mode 3 for the level and clears the other three boxes. Reopening
        // the screen reads the mode back.
        settings.binding.cbSound.performClick();
        assertEquals(3, settings.noticeSettings.getMode("T20 League"));
        assertTrue(settings.binding.cbSound.isChecked());
        assertFalse(settings.binding.cbSoundOff.isChecked() || settings.binding.cbMute.isChecked() || settings.binding.cbMuteOff.isChecked());
        activity.onBackPressed();
        assertTrue(openSettings(1).binding.cbSound.isChecked());
    }

    @Test
    public void settingsWithoutLevelBackOutAndMuteExpires() {
        // A settings screen without a level removes itself, as the page does.
        activity.show(new NoticeChangeFragment(), null, null);
        assertTrue(shown() instanceof HomeFragment);
        NoticeChangeFragment settings = openSettings(2);
        // Ticking cbMute asks for confirmation. The positive button disables the level and shows
        // the end time in a toast.
        settings.binding.cbMute.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.noticeSettings.isEnabled("Test Match"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Muted until "));
        // After a pause and resume, unticking cbMute turns the level back on.
        run.pause().resume();
        settings.binding.cbMute.performClick();
        assertTrue(settings.noticeSettings.isEnabled("Test Match"));
        // An end time 1 ms in the past already counts as run out, so the level reads as enabled
        // again.
        settings.noticeSettings.setEnabled(false, System.currentTimeMillis() - 1, "Test Match");
        assertTrue(settings.noticeSettings.isEnabled("Test Match"));
    }
}
