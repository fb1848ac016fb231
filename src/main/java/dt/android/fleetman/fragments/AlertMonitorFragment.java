/*
 * Shows the vehicles that raise one alert type and keeps them current while the screen is resumed.
 * The alert comes in through the fragment arguments. Each fetch goes to the presenter, either from
 * the minute timer that starts in onResume and stops in onPause, or from a pull-to-refresh. The
 * presenter answers through setAllVehicleList, which stores the raw list and rebuilds the
 * displayed list. The status filter chosen in the bottom sheet is kept in the user session and
 * applied again to that stored list without a new request.
 */
package dt.android.fleetman.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.activity.SearchVehicleActivity;
import dt.android.fleetman.adapters.VehicleMonitorListAdapter;
import dt.android.fleetman.botttomsheet.FilterMenuBottomSheetDialogFragment;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Alerts;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.presenter.AlertMonitorPresenter;
import dt.android.fleetman.view.IAlertMonitorFragmentView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Vehicles raising one alert type, laid out like the vehicle monitor; the status filter is applied
 * on the client to the last fetched list.
 */
public class AlertMonitorFragment extends BaseFragment implements IAlertMonitorFragmentView {

    /**
     * Bound through ButterKnife from the layout that getLayout names, so these views are usable
     * only while the fragment's view exists.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.txtVehicleCount)
    TypeFacedTextView txtVehicleCount;

    @BindView(R.id.txtFilterStatus)
    TypeFacedTextView txtFilterStatus;

    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;

    @BindView(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;

    @BindView(R.id.layoutSearchFilter)
    RelativeLayout layoutSearchFilter;

    /**
     * Filled by the Dagger component built in injectFragment and stays null until then;
     * getPresenter hands out this instance.
     */
    @Inject
    AlertMonitorPresenter mPresenter;

    /**
     * newInstance writes the alert under this key and onCreate reads it back.
     */
    private static final String ARG_ALERT = "arg_alert";

    /**
     * Read from the fragment arguments in onCreate, so a fragment recreated by the system fetches
     * the same alert.
     */
    private Alerts selAlert;

    /**
     * Created once and kept across view recreation, so a view rebuilt from the back stack reuses
     * the same adapter and its row state.
     */
    private VehicleMonitorListAdapter mAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * UpdateRunnable runs on that thread.
     */
    private Handler handler = new Handler();

    // Refreshes the alert's vehicles every minute while resumed.
    private Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (selAlert != null) getPresenter().getVehicles(selAlert);
            // Scheduling after the fetch call sets the next run 60000 ms after this one. The timer
            // keeps ticking even when selAlert is null, but then it makes no request.
            handler.postDelayed(this, 60000L);
        }
    };

    /**
     * The unfiltered last answer; a filter change recomputes the displayed list from it.
     */
    private List<Vehicle> lastFetchedVehicleList = new ArrayList<>();
    /**
     * The displayed rows; this same list object is handed to the adapter and is refilled in place
     * rather than replaced.
     */
    private List<Vehicle> listAdapterDataSet = new ArrayList<>();

    public static AlertMonitorFragment newInstance(Alerts alerts) {
        AlertMonitorFragment fragment = new AlertMonitorFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ALERT, alerts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_vehicle_monitor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selAlert = (Alerts) getArguments().getSerializable(ARG_ALERT);
        }
        // Lets the fragment take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        // The cast requires MainActivity as host; any other activity would throw
        // ClassCastException here.
        if (getActivity() != null) ((MainActivity) getActivity()).showBackToolBar();
        // The search and filter bar appears only for sessions whose isDTProduct is true.
        layoutSearchFilter.setVisibility(getUserSession().isDTProduct() ? View.VISIBLE : View.GONE);
        swipeRefresh.setOnRefreshListener(() -> {
            // A one-off fetch that leaves the minute timer as scheduled.
            if (selAlert != null) getPresenter().getVehicles(selAlert);
        });
    }

    private void startFetchingData() {
        // Removing any pending run first means a second onResume cannot start a second timer chain
        // alongside the first.
        stopFetchingData();
        // Runs the first fetch at once on the calling thread and schedules the next one.
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected AlertMonitorPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showMessage(final String message) {
        if (getActivity() != null) ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) return;
        // Like the other view callbacks, it returns while detached, so a late presenter answer
        // does not touch views.
        progressIndicator.smoothToShow();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        // Ends the pull-to-refresh spinner together with the centre indicator, whichever started
        // the fetch.
        swipeRefresh.setRefreshing(false);
        progressIndicator.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && selAlert != null) ((MainActivity) getActivity()).setToolBarTitle(selAlert.AlertTypeName);
        startFetchingData();
    }

    @Override
    public void onPause() {
        // Stops the timer before the fragment leaves the resumed state, so no fetch is sent while
        // paused.
        stopFetchingData();
        swipeRefresh.setRefreshing(false);
        // Closes any row menu the adapter has open so it does not outlive the paused screen.
        if (mAdapter != null) mAdapter.dismissAllMenus();
        super.onPause();
    }

    @Override
    public void setAllVehicleList(final List<Vehicle> allVehicleList) {
        if (getActivity() == null) return;
        // Clearing before adding makes a null or empty answer empty the list instead of leaving
        // the previous vehicles on screen.
        lastFetchedVehicleList.clear();
        if (!Validate.isEmpty(allVehicleList)) lastFetchedVehicleList.addAll(allVehicleList);
        setVehicleAdapter();
    }

    @Override
    public void showSwipeRefreshProgress(Boolean isShow) {
        if (getActivity() == null) return;
        swipeRefresh.setRefreshing(isShow);
    }

    /**
     * Refills the list the adapter holds from the last fetch, filtered by the session's selected
     * statuses when there are any.
     */
    private void setVehicleAdapter() {
        listAdapterDataSet.clear();

        // With, say, two statuses selected, the label is formatted with "2" and only the vehicles
        // the presenter's filter keeps are shown. With none selected, every fetched vehicle is
        // shown.
        if (!Validate.isEmpty(getUserSession().getSelectedFilterVehicleStatus())) {
            txtFilterStatus.setVisibility(View.VISIBLE);
            txtFilterStatus.setText(String.format(getString(R.string.label_filter_applied), String.valueOf(getUserSession().getSelectedFilterVehicleStatus().size())));
            listAdapterDataSet.addAll(getPresenter().filterVehicleList(getUserSession().getSelectedFilterVehicleStatus(), lastFetchedVehicleList));
        } else {
            txtFilterStatus.setVisibility(View.GONE);
            listAdapterDataSet.addAll(lastFetchedVehicleList);
        }

        txtEmptyList.setText(getString(R.string.label_no_item));
        // The count is of the displayed list, so it drops when a filter is applied.
        txtVehicleCount.setText(String.valueOf(listAdapterDataSet.size()));
        listView.setVisibility(listAdapterDataSet.isEmpty() ? View.GONE : View.VISIBLE);
        txtEmptyList.setVisibility(listAdapterDataSet.isEmpty() ? View.VISIBLE : View.GONE);

        // After the view is recreated, the new RecyclerView has no adapter, so the kept adapter
        // and a fresh layout manager are attached again.
        if (listView.getAdapter() == null) {
            // A view back from the back stack is new, so its list gets the adapter again.
            if (mAdapter == null) {
                mAdapter = new VehicleMonitorListAdapter(listAdapterDataSet, getLoggedInUser().AttachmentPath, getActivity(), getFragmentManager());
            }
            listView.setAdapter(mAdapter);
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // Needed on every call because the adapter's list was refilled in place.
        mAdapter.notifyDataSetChanged();
    }

    private void showSearchPage() {
        startActivity(new Intent(getActivity(), SearchVehicleActivity.class));
    }

    private void showFilterDialog() {
        FilterMenuBottomSheetDialogFragment dialog = FilterMenuBottomSheetDialogFragment.getInstance(getUserSession().getSelectedFilterVehicleStatus());
        dialog.setOnFilterAppliedListener(filterList -> {
            // Storing the choice in the session keeps it for later screens. The rebuild reuses
            // lastFetchedVehicleList, so no request is sent.
            getUserSession().setSelectedFilterVehicleStatus(filterList);
            setVehicleAdapter();
        });
        // The listener is already set, but without a fragment manager the sheet is simply not
        // shown.
        if (getFragmentManager() == null) return;
        dialog.show(getFragmentManager(), getClassTag());
    }

    @OnClick(value = {R.id.layoutFilter, R.id.layoutSearch})
    public void onClick(View view) {
        if (getActivity() == null) return;
        // The keyboard is hidden before either the filter sheet or the search screen opens.
        GenUtils.hideSoftKeyboard(getActivity(), view.getWindowToken());
        switch (view.getId()) {
            case R.id.layoutFilter:
                showFilterDialog();
                break;
            case R.id.layoutSearch:
                showSearchPage();
                break;
        }
    }
}
