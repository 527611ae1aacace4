/*
 * Keeps every screen in one container. The home fragment is added on first creation. The options
 * menu swaps in either the notifications list or, once a level is picked from a dialog, the
 * settings screen for that level; both go through show, so Back returns to the previous screen.
 * Callers report pushes through updatePushData or updateUnseenCount, which store the unseen count
 * and rebuild the menu so the Notifications label carries it.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PushBean;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.home.HomeFragment;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.notice.NotificationFragment;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.setting.NoticeChangeFragment;

import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

/** Shows the home feed, and from the menu the received pushes and the settings of each level. */
public class MainActivity extends AppCompatActivity {

    /**
     * Item ids for the options menu. onOptionsItemSelected tells items apart only by these, so the
     * two values must stay distinct.
     */
    public static final int NOTIFICATIONS = 1;
    public static final int SETTINGS = 2;
    /**
     * updateUnseenCount sets this and rebuilds the menu. Writing the field directly changes the
     * label only when the menu is next rebuilt.
     */
    public int unseenCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A restored activity gets its fragments back from the saved state, so adding another
        // HomeFragment here would put two in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu. With 3 unseen the label reads Notifications
        // (3); with 0 or less it reads just Notifications.
        menu.add(0, NOTIFICATIONS, 0, unseenCount > 0 ? "Notifications (" + unseenCount + ")" : "Notifications");
        menu.add(0, SETTINGS, 0, "Settings");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == NOTIFICATIONS) {
            show(new NotificationFragment(), null, null);
        } else if (item.getItemId() == SETTINGS) {
            // Copying the stored level_value set into a TreeSet sorts it, so the dialog order is
            // stable and which indexes the same array. A missing set falls back to an empty one,
            // giving a dialog with no items.
            String[] levels = new TreeSet<>(getSharedPreferences("PushPreferences", Context.MODE_PRIVATE)
                    .getStringSet("level_value", new HashSet<>())).toArray(new String[0]);
            new AlertDialog.Builder(this).setTitle("Settings")
                    .setItems(levels, (dialog, which) -> show(new NoticeChangeFragment(), "level", levels[which]))
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pops the back stack once the running transaction is done, so that a fragment that is being
     * shown can back out.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts fragment in the container and on the back stack, with the argument key = value when
     * key is given.
     */
    public void show(Fragment fragment, String key, String value) {
        // Without a key the fragment keeps whatever arguments it already had. With one, they are
        // replaced by a new Bundle that holds only that key.
        if (key != null) {
            Bundle args = new Bundle();
            args.putString(key, value);
            fragment.setArguments(args);
        }
        // replace removes whatever is in the container. The null back-stack name lets one Back pop
        // exactly this transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    public void updatePushData(List<PushBean> pushes) {
        int unseen = 0;
        for (PushBean push : pushes) {
            // Only the exact string 0 counts as unseen; null or any other value counts as seen.
            // For example, flags 0, 1, 0 give 2.
            if ("0".equals(push.getIsSeen())) unseen++;
        }
        updateUnseenCount(unseen);
    }

    public void updateUnseenCount(int count) {
        unseenCount = count;
        // Makes onCreateOptionsMenu run again, so the label picks up the new count.
        invalidateOptionsMenu();
    }
}
