/*
 * Inflates fragment_notice_change and keeps its four check boxes in final fields, so callers reach
 * them without repeated lookups.
 */
package app.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

/** Layout fragment_notice_change, bound by hand. */
public class FragmentNoticeChangeBinding {

    public final CheckBox cbSound, cbSoundOff, cbMute, cbMuteOff;
    private final View root;

    /**
     * An id missing from the layout leaves that field null.
     */
    private FragmentNoticeChangeBinding(View root) {
        this.root = root;
        cbSound = root.findViewById(R.id.cb_sound);
        cbSoundOff = root.findViewById(R.id.cb_sound_off);
        cbMute = root.findViewById(R.id.cb_mute);
        cbMuteOff = root.findViewById(R.id.cb_mute_off);
    }

    /**
     * If attach is true, LayoutInflater returns parent instead of the layout root, so getRoot then
     * gives parent.
     */
    public static FragmentNoticeChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentNoticeChangeBinding(inflater.inflate(R.layout.fragment_notice_change, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
