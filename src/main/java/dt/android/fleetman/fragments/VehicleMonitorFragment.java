/*
 * Shows the fleet's vehicles in a swipe-to-refresh list that a presenter fills through the view
 * callbacks such as setAllVehicleList and showSwipeRefreshProgress. On each resume,
 * bindViewWithValues builds a list from the vehicles cached in the user session on a background
 * thread. It then hops to the UI thread to restart polling and restore the last scroll position.
 * onPause stops polling and saves that position to the default shared preferences. The filter
 * bottom sheet stores the chosen statuses in the session and asks for a reload, and
 * setVehicleAdapter narrows the list with those statuses. The handler, the polling runnable and
 * listAdapterDataSet are shared by all these paths.
 */
package dt.android.fleetman.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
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
import dt.android.fleetman.adapters.VehicleMonitorDynamicListAdapter;
import dt.android.fleetman.adapters.VehicleMonitorListAdapter;
import dt.android.fleetman.botttomsheet.FilterMenuBottomSheetDialogFragment;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.presenter.VehicleMonitorPresenter;
import dt.android.fleetman.utils.RecyclerOnScrollListener;
import dt.android.fleetman.view.IVehicleMonitorView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

@SuppressWarnings("ConstantConditions, NullableProblems")
public class VehicleMonitorFragment extends BaseFragment implements IVehicleMonitorView {

    /**
     * Bound fields are assigned by VehicleMonitorFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between those two calls.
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
     * Package-private so VehicleMonitorFragment_MembersInjector can assign it directly when
     * injectFragment runs.
     */
    @Inject
    VehicleMonitorPresenter mPresenter;

    /**
     * Created on the first setVehicleAdapter call and kept for the fragment's lifetime; it wraps
     * listAdapterDataSet itself.
     */
    private VehicleMonitorListAdapter mAdapter;
    private VehicleMonitorDynamicListAdapter mDynamicAdapter;

    /**
     * Bound to the Looper of the thread that constructs the fragment; it runs the polling runnable
     * and the vehicle count updates.
     */
    private Handler handler = new Handler();

    /**
     * Each run asks for a full reload (true) and reposts itself, so a single run starts a chain
     * that lasts until stopFetchingData removes the pending post.
     */
    private Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().getVehicles(true);
            // Refresh the vehicle list every minute
            handler.postDelayed(this, 60000L);
        }
    };

    /**
     * The adapter holds this exact list instance, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<Vehicle> listAdapterDataSet = new ArrayList<>();
    private List<DynamicVehicle> dynamicListAdapterDataSet = new ArrayList<>();

    /**
     * On the first bindViewWithValues the cached session list is not pushed into the adapter; from
     * the second resume on, it is pushed before polling starts.
     */
    private boolean isFirstTime = true;

    @Override
    public int getLayout() {
        return R.layout.fragment_vehicle_monitor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        initEvents();
    }

    private void setInitialValues() {
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        if (getActivity() != null) ((MainActivity) getActivity()).showBackToolBar();
        layoutSearchFilter.setVisibility(getUserSession().isDTProduct() ? View.VISIBLE : View.GONE);
    }

    private void initEvents() {
        // Pull-to-refresh makes the same call as a polling tick, and hideProgressDialog later ends
        // the spinner.
        swipeRefresh.setOnRefreshListener(() -> getPresenter().getVehicles(true));

        listView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (getUserSession().isLazyLoadingEnabled()) {
                    showProgressDialog();
                    // When lazy loading is on, the indicator shows for two seconds; then
                    // doOnComplete runs fetchMoreVehicle on the main thread because of observeOn.
                    Observable.just(true)
                            .delay(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(this::fetchMoreVehicle)
                            .doOnError(Throwable::printStackTrace)
                            .subscribe();
                }
            }

            private void fetchMoreVehicle() {
                hideProgressDialog();
                // Passes false, unlike refresh, polling and the filter, which all pass true.
                getPresenter().getVehicles(false);
            }
        });
    }

    private void bindViewWithValues() {
        showProgressDialog();
        AsyncTask.execute(() -> {
            List<Vehicle> list = new ArrayList<>();
            // When filter statuses are selected the last filtered fetch is used, otherwise the
            // full cached list; when both are empty the list stays empty.
            if (!Validate.isEmpty(getUserSession().getSelectedFilterVehicleStatus())) {
                list.addAll(getUserSession().getLastFetchFilterVehicleList());
            } else if (!Validate.isEmpty(getUserSession().getAllVehicleList())) {
                list.addAll(getUserSession().getAllVehicleList());
            }
            // The list is built off the main thread; views are touched only after hopping back
            // here, and only if the fragment is still attached when they are.
            if (getActivity() != null) getActivity().runOnUiThread(() -> {
                if (getActivity() == null) return;
                hideProgressDialog();
                if (!isFirstTime) {
                    setAllVehicleList(list);
                }
                // Polling starts only while resumed; a pause before this runs has stopped it.
                if (isResumed()) startFetchingData();
                scrollToLastViewedItem();
                // Set last, so the check above skips only the first pass.
                isFirstTime = false;
            });
        });

    }

    private void startFetchingData() {
        // Removing any pending post first keeps one chain alive; two resumes would otherwise leave
        // two chains, each reloading once a minute.
        stopFetchingData();
        // Called directly rather than posted, so the first reload happens at once and the next one
        // a minute later.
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
    protected VehicleMonitorPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showMessage(final String message) {
        if (getActivity() != null) ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) return;
        progressIndicator.smoothToShow();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        // Also ends the swipe spinner, so a load started by pull-to-refresh or by the indicator is
        // cleared the same way.
        swipeRefresh.setRefreshing(false);
        progressIndicator.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.label_vehicle_monitor));
        // The list is rebuilt and polling restarted on every resume, not only the first.
        bindViewWithValues();
    }

    private void scrollToLastViewedItem() {
        if (getActivity() == null) return;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Position comes from setLastViewedItem and defaults to 0 when nothing was saved.
        listView.scrollToPosition(sharedPref.getInt("position", 0));
        // Runs half a second later, after the pending layout from scrollToPosition. For a saved
        // top of -120 the row is at 0 after the jump, and scrollBy(0, 120) moves it back up by its
        // hidden part.
        new Handler().postDelayed(() -> {
            if (getActivity() == null) return;
            listView.scrollBy(0, -sharedPref.getInt("offset", 0));
        }, 500);
    }

    @Override
    public void onPause() {
        // Polling stops before anything else, so no tick can fire while paused.
        stopFetchingData();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        setLastViewedItem();
        if (mAdapter != null) mAdapter.dismissAllMenus();
        super.onPause();
    }

    private void setLastViewedItem() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        int position = 0;
        // Child 0 is the topmost attached row; with no rows nothing is written and the earlier
        // saved values stay.
        View view = listView.getChildAt(0);
        if (view != null) {
            position = listView.getChildAdapterPosition(view);
            int top = view.getTop();
            sharedPref.edit().putInt("position", position).putInt("offset", top).apply();
        }
    }


    @Override
    public void setAllVehicleList(final List<Vehicle> allVehicleList) {
        // Presenter callbacks can arrive after the fragment has detached, so they are dropped
        // then.
        if (getActivity() == null) return;
        setVehicleAdapter(allVehicleList);
    }

    @Override
    public void showSwipeRefreshProgress(Boolean isShow) {
        if (getActivity() == null) return;
        swipeRefresh.setRefreshing(isShow);
    }

    private void setVehicleAdapter(List<Vehicle> allVehicleList) {
        listAdapterDataSet.clear();

        if (!Validate.isEmpty(getUserSession().getSelectedFilterVehicleStatus())) {
            txtFilterStatus.setVisibility(View.VISIBLE);
            // The label shows how many statuses are selected, not how many vehicles match; with
            // two statuses it gets "2".
            txtFilterStatus.setText(String.format(getString(R.string.label_filter_applied), String.valueOf(getUserSession().getSelectedFilterVehicleStatus().size())));
            if (!Validate.isEmpty(allVehicleList)) {
                listAdapterDataSet.addAll(getPresenter().filterVehicleList(getUserSession().getSelectedFilterVehicleStatus(), allVehicleList));
            }
        } else {
            txtFilterStatus.setVisibility(View.GONE);
            if (!Validate.isEmpty(allVehicleList)) {
                listAdapterDataSet.addAll(allVehicleList);
            }
        }

        // Only the text is chosen here; the data observer decides whether the empty label or the
        // list is visible.
        if (!Validate.isEmpty(listAdapterDataSet)) {
            txtEmptyList.setText(getString(R.string.message_please_wait));
        } else {
            txtEmptyList.setText(getString(R.string.label_no_item));
        }

        if (mAdapter == null) {
            mAdapter = new VehicleMonitorListAdapter(listAdapterDataSet, getLoggedInUser().AttachmentPath, getActivity(), getFragmentManager());
            ScaleInAnimationAdapter alphaAdapter = new ScaleInAnimationAdapter(mAdapter);
            alphaAdapter.setFirstOnly(true);
            alphaAdapter.setDuration(400);
            alphaAdapter.setInterpolator(new OvershootInterpolator());
            // Fires on every notifyDataSetChanged. With 0 items it hides the list and shows the
            // empty label; otherwise the reverse. The count text is posted through the handler.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (getActivity() == null) return;
                    handler.post(() -> {
                        if (getActivity() == null) return;
                        txtVehicleCount.setText(String.valueOf(mAdapter.getItemCount()));
                    });
                    if (mAdapter.getItemCount() < 1) {
                        listView.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);
                    } else {
                        txtEmptyList.setText(getString(R.string.message_please_wait));
                        listView.setVisibility(View.VISIBLE);
                        txtEmptyList.setVisibility(View.GONE);
                    }
                }
            });
        }
        // A view back from the back stack is new: its list gets the adapter again.
        if (listView.getAdapter() != mAdapter) {
            listView.setAdapter(mAdapter);
            // A layout manager is set together with the adapter, so the recreated list gets one
            // too.
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // Triggers the observer above, which refreshes the count and visibility.
        mAdapter.notifyDataSetChanged();
    }

    private void showSearchPage() {
        startActivity(new Intent(getActivity(), SearchVehicleActivity.class));
    }

    private void showFilterDialog() {
        // Opens with the statuses already selected in the session.
        FilterMenuBottomSheetDialogFragment dialog = FilterMenuBottomSheetDialogFragment.getInstance(getUserSession().getSelectedFilterVehicleStatus());
        dialog.setOnFilterAppliedListener(new FilterMenuBottomSheetDialogFragment.onSelectedListener() {
            @Override
            public void onSelectedItems(List<VehicleStatus> filterList) {
                // Saved to the session first, so the reload and the next setVehicleAdapter both
                // use the new filter.
                getUserSession().setSelectedFilterVehicleStatus(filterList);
                getPresenter().getVehicles(true);
            }
        });
        if (getFragmentManager() == null) return;
        dialog.show(getFragmentManager(), getClassTag());
    }

    @OnClick(value = {R.id.layoutFilter, R.id.layoutSearch})
    public void onClick(View view) {
        if (getActivity() == null) return;
        // The keyboard is hidden for both targets before dispatching on the clicked view's id.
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
