/*
 * Template that concrete fragments fill in. onCreateView inflates getLayout, binds views, fetches
 * the app component and lets the subclass inject itself, runs initViewsAndListeners, then calls
 * the presenter's onCreate. The later lifecycle callbacks forward to the presenter when one
 * exists. The user-session helpers read from the component stored during onCreateView.
 */
package dt.android.fleetman.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import dt.android.fleetman.App;
import dt.android.fleetman.activity.BaseActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.model.User;
import dt.android.fleetman.presenter.BasePresenter;
import dt.android.fleetman.utils.UserSession;

/**
 * Base of every fragment: inflates the layout, binds the views, injects the fragment through the
 * app component, then runs initViewsAndListeners; the lifecycle is handed on to the presenter.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * This stays null until onCreateView runs, so getUserSession and getLoggedInUser throw a
     * NullPointerException if called earlier.
     */
    private AppComponent component;

    public abstract int getLayout();

    protected abstract void initViewsAndListeners();

    protected abstract void injectFragment(AppComponent component);

    protected abstract BasePresenter getPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Views are bound before injectFragment and initViewsAndListeners, so subclasses can use
        // their view fields in both.
        ButterKnife.bind(this, view);
        component = App.from(requireContext()).getComponent();
        // Injection comes before initViewsAndListeners, so getPresenter already returns the
        // injected presenter there.
        injectFragment(component);
        initViewsAndListeners();
        // The presenter's onCreate runs after the views are configured, and it is skipped for
        // fragments whose getPresenter returns null.
        if (getPresenter() != null) getPresenter().onCreate();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getPresenter() != null) getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) getPresenter().onResume();
    }

    @Override
    public void onPause() {
        // Presenter hooks run before super for pause, stop and destroy, and after super for start
        // and resume, so the presenter sits inside the fragment's own lifecycle.
        if (getPresenter() != null) getPresenter().onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (getPresenter() != null) getPresenter().onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (getPresenter() != null) getPresenter().onDestroy();
        super.onDestroy();
    }

    public UserSession getUserSession() {
        return component.getUserSession();
    }

    public User getLoggedInUser() {
        return getUserSession().getLoggedInUser();
    }

    public String getClassTag() {
        return getClass().getSimpleName();
    }

    public void navigateToMapMonitor() {
        // Requires a BaseActivity host, and does nothing while detached.
        if (getActivity() != null) ((BaseActivity) getActivity()).navigateToMapMonitor();
    }
}
