/*
 * Settings screen for one notification level, passed in the "level" argument. Four check boxes act
 * as a single-choice group: cb_sound_off stores mode 2, cb_sound mode 3, cb_mute_off mode 4, and
 * cb_mute controls whether the level is enabled, through a dialog. Each select…Mode method checks
 * its own box, saves the mode, then unchecks the others. Those unchecks fire onCheckedChanged
 * again, and ignoreSoundChange and showMuteDialog decide whether the callbacks act.
 * loadSavedSetting reapplies the stored state on each resume.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.guide.base.BaseFragment;
import app.guide.databinding.FragmentNoticeChangeBinding;
import app.guide.ui.setting.MuteCancelListener;
import app.guide.ui.setting.MuteConfirmListener;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoticeChangeFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    public FragmentNoticeChangeBinding binding;

    /**
     * The notification level this screen edits; it is the key for every noticeSettings read and
     * write.
     */
    public String level;

    /**
     * When false, the next cb_mute change is applied to the box only, with no dialog and no
     * settings write, after which it is set back to true.
     */
    public boolean showMuteDialog = true;
    /**
     * When true, unchecking cb_sound, cb_sound_off or cb_mute_off does not select another mode;
     * each select…Mode method clears it.
     */
    public boolean ignoreSoundChange = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentNoticeChangeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("level")) {
            level = bundle.getString("level");
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(level + " Notification");
        } else {
            requireActivity().onBackPressed();
        }
    }

    @Override
    public void setupListeners() {
        binding.cbMuteOff.setOnCheckedChangeListener(this);
        binding.cbSound.setOnCheckedChangeListener(this);
        binding.cbSoundOff.setOnCheckedChangeListener(this);
        binding.cbMute.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSavedSetting();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Checking a box selects its mode. Unchecking one, unless ignoreSoundChange is set, moves
        // to another mode: cb_sound goes to sound, cb_sound_off to mute, and cb_mute_off (the
        // default branch) to vibrate. setChecked fires this callback only when the state actually
        // changes.
        switch (compoundButton.getId()) {
            case R.id.cb_sound:
                if (isChecked) {
                    selectVibrateMode();
                } else {
                    if (!ignoreSoundChange) selectSoundMode();
                }
                break;
            case R.id.cb_sound_off:
                if (isChecked) {
                    selectSoundMode();
                } else {
                    if (!ignoreSoundChange) selectMuteMode();
                }
                break;
            case R.id.cb_mute:
                if (isChecked) {
                    if (showMuteDialog) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

                        final View v = getLayoutInflater().inflate(R.layout.dialog_mute, null);

                        final RadioGroup rg_mute = v.findViewById(R.id.rg_mute);

                        builder.setView(v);
                        builder.setPositiveButton("OK", new MuteConfirmListener(this, rg_mute));
                        builder.setNegativeButton("CANCEL", new MuteCancelListener(this));

                        Dialog dialog = builder.create();
                        // The dialog cannot be dismissed by back or outside taps, so one of its
                        // two buttons must be pressed.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } else {
                    if (showMuteDialog) {
                        // Unchecking cb_mute re-enables the level with a 0 value and then reloads,
                        // so the stored mode is checked again.
                        noticeSettings.setEnabled(true, 0L, level);
                        loadSavedSetting();
                    }
                }
                // The flag is reset after every cb_mute change, so suppressing the dialog lasts
                // for one change only.
                showMuteDialog = true;
                break;
            default:
                if (isChecked) {
                    selectMuteMode();
                } else {
                    if (!ignoreSoundChange) selectVibrateMode();
                }
                break;
        }
    }

    /**
     * The given text is shown as a toast. ignoreSoundChange is set first so that the three
     * unchecks below do not select a new mode; cb_mute is left as it is.
     */
    public final void showErrorAndReset(String dateTime) {

        Toast.makeText(requireActivity(), dateTime, Toast.LENGTH_LONG).show();

        ignoreSoundChange = true;

        binding.cbMuteOff.setChecked(false);
        binding.cbSound.setChecked(false);
        binding.cbSoundOff.setChecked(false);
    }

    public final void loadSavedSetting() {

        // Mode 2 checks cb_sound_off and mode 3 checks cb_sound; any other stored value, including
        // 4, falls to mute mode.
        if (noticeSettings.isEnabled(level)) {

            switch (noticeSettings.getMode(level)) {

                case 2:
                    selectSoundMode();
                    break;
                case 3:
                    selectVibrateMode();
                    break;
                default:
                    selectMuteMode();
                    break;
            }

        } else {
            // For a disabled level, cb_mute is checked without opening the dialog. The flag is
            // cleared only when the box changes, as only that change resets it.
            showMuteDialog = binding.cbMute.isChecked();
            // For example, if cb_mute is unchecked, the flag becomes false and this call fires
            // onCheckedChanged, which skips the dialog and sets the flag back to true. If it is
            // already checked, nothing fires.
            binding.cbMute.setChecked(true);
        }

    }

    public final void selectVibrateMode() {
        ignoreSoundChange = false;
        binding.cbSound.setChecked(true);
        // The mode is saved after the box is checked but before the other boxes are unchecked, so
        // their callbacks run after the new mode is stored.
        noticeSettings.setMode(3, level);
        binding.cbSoundOff.setChecked(false);
        binding.cbMute.setChecked(false);
        binding.cbMuteOff.setChecked(false);
    }


    public final void selectMuteMode() {
        ignoreSoundChange = false;
        binding.cbMuteOff.setChecked(true);
        noticeSettings.setMode(4, level);
        binding.cbSound.setChecked(false);
        binding.cbSoundOff.setChecked(false);
        binding.cbMute.setChecked(false);
    }

    public final void selectSoundMode() {
        ignoreSoundChange = false;
        binding.cbSoundOff.setChecked(true);
        noticeSettings.setMode(2, level);
        binding.cbMute.setChecked(false);
        binding.cbMuteOff.setChecked(false);
        binding.cbSound.setChecked(false);
    }
}
