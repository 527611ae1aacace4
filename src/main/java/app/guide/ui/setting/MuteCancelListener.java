/*
 * Writes nothing to PushPreferences, so the stored mode and mute deadline stay as they were;
 * loadSavedSetting then brings the controls back in line with them.
 */
package app.guide.ui.setting;

import android.content.DialogInterface;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.setting.NoticeChangeFragment;

/** Leaves the level enabled and redraws its saved setting. */
public class MuteCancelListener implements DialogInterface.OnClickListener {

    public final NoticeChangeFragment fragment;

    public MuteCancelListener(NoticeChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.loadSavedSetting();
    }
}
