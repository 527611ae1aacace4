/*
 * Gives every subclass a DatabaseHelper and a PushPreferences before its view is built, then calls
 * createView, setupViews and setupListeners in that fixed order.
 */
package app.guide.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.utils.PushPreferences;
import app.guide.data.db.DatabaseHelper;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

/**
 * Base of the app's fragments: builds the view through createView, then runs setupViews and
 * setupListeners.
 */
public abstract class BaseFragment extends Fragment {

    public DatabaseHelper dbHelper;
    public PushPreferences pushPreferences;
    public PushPreferences noticeSettings;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void setupViews();

    public abstract void setupListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both helpers are set before createView, so subclasses may use them there and in the
        // later steps.
        dbHelper = DatabaseHelper.getInstance(getContext());
        pushPreferences = new PushPreferences(getContext());
        // noticeSettings is the same object as pushPreferences, not a second instance.
        noticeSettings = pushPreferences;
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are set up before listeners are attached to them.
        setupViews();
        setupListeners();
    }

    public void showProgress(Activity activity) {
        // The activity's layout must contain R.id.progress, or findViewById returns null and this
        // throws.
        activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    public void hideProgress(Activity activity) {
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
    }
}
