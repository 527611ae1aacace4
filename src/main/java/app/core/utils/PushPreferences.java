/*
 * Wraps one private SharedPreferences file holding the selected category, a push-pending flag, and
 * for each level a notify mode and a mute deadline. Per-level keys are "mode_" or "mute_until_"
 * plus the level string, so each level's settings are independent.
 */
package app.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings in the "PushPreferences" preferences, and per level how its pushes notify. */
public class PushPreferences {

    /**
     * Every setter stores its editor here before apply, so it holds the last one used.
     */
    public static SharedPreferences.Editor editor;
    public Context context;
    private final SharedPreferences preferences;

    public PushPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("PushPreferences", Context.MODE_PRIVATE);
    }

    public void setPushPending(boolean pending) {
        (editor = preferences.edit()).putBoolean("push_pending", pending).apply();
    }

    public String getSelectedCategory() {
        return preferences.getString("selected_category", "");
    }

    public void setSelectedCategory(String category) {
        (editor = preferences.edit()).putString("selected_category", category).apply();
    }

    /** Mode 2 is sound, 3 vibrate, 4 silent. */
    public void setMode(int mode, String level) {
        (editor = preferences.edit()).putInt("mode_" + level, mode).apply();
    }

    public int getMode(String level) {
        // A level that was never set reads as mode 2.
        return preferences.getInt("mode_" + level, 2);
    }

    /** A disabled level stays muted until untilMillis. */
    public void setEnabled(boolean enabled, long untilMillis, String level) {
        (editor = preferences.edit()).putLong("mute_until_" + level, enabled ? 0L : untilMillis).apply();
    }

    public boolean isEnabled(String level) {
        // The stored value is 0 when enabled, so a level never set or re-enabled counts as on; one
        // muted until 5000 reads off at 4999 and on again from 5000.
        return preferences.getLong("mute_until_" + level, 0L) <= System.currentTimeMillis();
    }
}
