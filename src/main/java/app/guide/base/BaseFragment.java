package app.guide.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.utils.PushPreferences;
import app.guide.data.db.DatabaseHelper;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

/**
 * Base of the app's fragments: builds the view through createView, then runs setupViews and
 * setupListeners, and forwards each lifecycle step to its hook.
 */
public abstract class BaseFragment extends Fragment {

    public DatabaseHelper dbHelper;
    public PushPreferences pushPreferences;
    public PushPreferences noticeSettings;
    public Bundle j;
    public LayoutInflater P;
    public boolean G;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void setupViews();

    public abstract void setupListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        P = inflater;
        j = getArguments();
        dbHelper = DatabaseHelper.getInstance(r());
        pushPreferences = new PushPreferences(r());
        noticeSettings = pushPreferences;
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews();
        setupListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Q(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        h0();
    }

    @Override
    public void onResume() {
        super.onResume();
        f0();
    }

    @Override
    public void onStop() {
        super.onStop();
        i0();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        U();
    }

    public void Q(Bundle savedInstanceState) {
    }

    public void h0() {
    }

    public void f0() {
    }

    public void i0() {
    }

    public void U() {
    }

    public FragmentActivity p0() {
        return requireActivity();
    }

    public Context r() {
        return getContext();
    }

    public Context p() {
        return requireContext().getApplicationContext();
    }

    public Resources A() {
        return getResources();
    }

    public String F(int resId) {
        return getString(resId);
    }

    public LayoutInflater m0(Bundle savedInstanceState) {
        return getLayoutInflater();
    }

    public void showProgress(Activity activity) {
        activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    public void hideProgress(Activity activity) {
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
    }
}
