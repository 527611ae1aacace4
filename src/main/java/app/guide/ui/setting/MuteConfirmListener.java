/*
 * Turns the dialog's checked radio button into a mute deadline, saves it for the fragment's level
 * and reports the end time.
 */
package app.guide.ui.setting;

import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.RadioGroup;

import common.app.core.util.AppUtils;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.setting.NoticeChangeFragment;

/** Mutes the level for the hours that the checked button's tag gives. */
public class MuteConfirmListener implements DialogInterface.OnClickListener {

    public final NoticeChangeFragment fragment;
    public final RadioGroup group;

    public MuteConfirmListener(NoticeChangeFragment fragment, RadioGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A button must be checked and its tag must be a String of whole hours; otherwise the
        // lookup gives null or the parsing throws.
        String hours = (String) group.findViewById(group.getCheckedRadioButtonId()).getTag();
        // A tag of "8" gives now plus 28,800,000 ms.
        long until = System.currentTimeMillis() + Long.parseLong(hours) * 3600000L;
        fragment.noticeSettings.setEnabled(false, until, fragment.level);
        fragment.showErrorAndReset("Muted until " + DateFormat.format(AppUtils.DEADLINE_FORMAT, until));
    }
}
