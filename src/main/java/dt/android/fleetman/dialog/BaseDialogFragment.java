/*
 * Subclasses supply four hooks; onCreateView calls them in a set order, and the lifecycle methods
 * call getPresenter afresh each time, treating a null presenter as nothing to forward.
 */
package dt.android.fleetman.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import dt.android.fleetman.App;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.presenter.BasePresenter;

/**
 * Base of the dialogs that have a presenter: inflates the layout, binds the views, injects the
 * dialog through the app component, then runs initViewsAndListeners; the lifecycle is handed on
 * to the presenter.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getFragmentLayout();

    protected abstract void initViewsAndListeners();

    protected abstract void injectFragment(AppComponent component);

    protected abstract BasePresenter getPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework adds the returned view itself.
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        // Views are bound before injection and initViewsAndListeners, so both can use them;
        // injection comes before getPresenter, which would otherwise still find no presenter.
        injectFragment(App.from(requireContext()).getComponent());
        initViewsAndListeners();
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
        // On the way down the presenter is told before super, the reverse of onStart and onResume,
        // so it acts while the dialog is still in its earlier state.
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
}
