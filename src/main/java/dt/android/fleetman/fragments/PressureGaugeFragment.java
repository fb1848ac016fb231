/*
 * Shows live pressure and flow readings for one site on two gauges and links each gauge to its
 * history screen. The site comes from the fragment arguments. While the fragment is resumed,
 * UpdateRunnable asks the presenter for fresh values at once and then every 30 seconds through the
 * fragment's handler, and onPause cancels that chain. The presenter answers through
 * setPressureGaugeData and the progress callbacks, which drive the swipe-refresh spinner instead
 * of a dialog. A manual pull also requests a reading without touching the schedule.
 */
package dt.android.fleetman.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.anastr.speedviewlib.ImageSpeedometer;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Pressure;
import dt.android.fleetman.model.Site;
import dt.android.fleetman.presenter.PressureGaugeMonitorPresenter;
import dt.android.fleetman.utils.Constants;
import dt.android.fleetman.view.IPressureGaugeMonitorView;
import dt.commons.utils.ToastUtils;

import javax.inject.Inject;

public class PressureGaugeFragment extends BaseFragment implements IPressureGaugeMonitorView {
    /**
     * newInstance stores the site under this key, and onCreate reads it back from the same key.
     */
    private static final String ARG_SITE = "arg_site";

    /**
     * Per-instance value, read from the fragment arguments in onCreate, so a recreated instance
     * restores its own site.
     */
    private Site selSite;

    @Inject
    PressureGaugeMonitorPresenter mPresenter;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btnPressureGaugeHistory)
    LinearLayout btnPressureGaugeHistory;
    @BindView(R.id.btnFlowGaugeHistory)
    LinearLayout btnFlowGaugeHistory;
    @BindView(R.id.pressureGaugeMeter)
    ImageSpeedometer pressureGaugeMeter;
    @BindView(R.id.flowGaugeMeter)
    ImageSpeedometer flowGaugeMeter;

    /**
     * Created along with the fragment, so posted runnables run on the looper of the thread that
     * constructed it.
     */
    Handler handler = new Handler();
    // Polls the gauge values every 30 seconds while scheduled
    Runnable UpdateRunnable = () -> {
        if (selSite != null)
            getPresenter().getPressureGauge(selSite);
        // It reschedules itself even when selSite is null, so the loop keeps going until
        // stopFetchingData removes it.
        handler.postDelayed(this.UpdateRunnable, 30000);
    };

    public PressureGaugeFragment() {
    }

    public static PressureGaugeFragment newInstance(Site site) {
        PressureGaugeFragment fragment = new PressureGaugeFragment();
        Bundle args = new Bundle();
        // putSerializable only accepts a Serializable value, so Site has to implement Serializable
        // for this to compile.
        args.putSerializable(ARG_SITE, site);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selSite = (Site) getArguments().getSerializable(ARG_SITE);
        }
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        // A pull fetches once without resetting the 30-second timer, so a scheduled poll may
        // follow shortly after.
        swipeRefresh.setOnRefreshListener(() -> {
            if (selSite != null)
                getPresenter().getPressureGauge(selSite);
        });
        // KEY_PRESSURE_GAUGE opens pressure history and KEY_FLOW_GAUGE opens flow history. Each gauge
        // and its history button must pass the same value.
        pressureGaugeMeter.setOnClickListener(view -> ((MainActivity) getActivity()).replaceFragment(PressureHistoryFragment.newInstance(selSite, Constants.KEY_PRESSURE_GAUGE), true));
        btnPressureGaugeHistory.setOnClickListener(view -> ((MainActivity) getActivity()).replaceFragment(PressureHistoryFragment.newInstance(selSite, Constants.KEY_PRESSURE_GAUGE), true));
        flowGaugeMeter.setOnClickListener(view -> ((MainActivity) getActivity()).replaceFragment(PressureHistoryFragment.newInstance(selSite, Constants.KEY_FLOW_GAUGE), true));
        btnFlowGaugeHistory.setOnClickListener(view -> ((MainActivity) getActivity()).replaceFragment(PressureHistoryFragment.newInstance(selSite, Constants.KEY_FLOW_GAUGE), true));
        bindViewWithValues();
    }

    private void setInitialValues() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackToolBar();
            ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_pump_monitor));
        }
        setGaugeMeterProperty();
    }

    private void setGaugeMeterProperty() {
        // Both gauges get the same tremble amount and dark text colour. getActivity must be
        // non-null here because ContextCompat needs a context.
        flowGaugeMeter.setTrembleDegree(0.25f);
        flowGaugeMeter.setSpeedTextColor(ContextCompat.getColor(getActivity(), R.color.textColorDark));
        pressureGaugeMeter.setSpeedTextColor(ContextCompat.getColor(getActivity(), R.color.textColorDark));
        pressureGaugeMeter.setTrembleDegree(0.25f);
    }

    private void startFetchingData() {
        // Removing pending callbacks first keeps only one polling chain alive when onResume runs
        // again. run then fetches at once on the calling thread and posts the next tick.
        stopFetchingData();
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectFragment(AppComponent component) {
        DaggerActivityComponent.builder()
                .appComponent(component)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected PressureGaugeMonitorPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pressure_gauge_monitor;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startFetchingData();
    }

    @Override
    public void onPause() {
        // Polling stops first so that no fetch starts while the fragment is paused. The spinner is
        // then reset so it is not left turning when the fragment comes back.
        stopFetchingData();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    private void bindViewWithValues() {
    }

    @Override
    public void setPressureGaugeData(Pressure pressure) {
        // Null readings and calls made while detached are ignored. Otherwise speedTo moves each
        // gauge to its new value.
        if (getActivity() == null || pressure == null)
            return;
        pressureGaugeMeter.speedTo(pressure.Pressure);
        flowGaugeMeter.speedTo(pressure.FlowValue);
    }

    @Override
    public void showSwipeRefreshProgress(Boolean show) {
        if (getActivity() == null)
            return;
        // show is a boxed Boolean, so a null value throws when it is unboxed for setRefreshing.
        swipeRefresh.setRefreshing(show);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
