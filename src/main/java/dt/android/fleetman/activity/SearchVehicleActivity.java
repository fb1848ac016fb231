/*
 * Runs a vehicle search screen: the text in edtSearch is sent to the presenter when the search
 * layout is clicked, when the list is swiped to refresh, and every 60 seconds while the activity
 * is resumed. Results come back through setAllVehicleList, which keeps the full list in
 * allAlertVehiclesList and copies it, filtered by any selected statuses, into listAdapterDataSet
 * for display. The adapter is created on the first result and wrapped in a scale-in animation; an
 * observer on it keeps the count label, list visibility and empty label in step. Editing the
 * search text clears the shown rows, and onPause stops polling and saves the scroll position.
 */
package dt.android.fleetman.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.adapters.VehicleMonitorListAdapter;
import dt.android.fleetman.botttomsheet.FilterMenuBottomSheetDialogFragment;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.presenter.VehicleSearchPresenter;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.view.IVehicleMonitorView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class SearchVehicleActivity extends BaseActivity implements IVehicleMonitorView {

    /**
     * Filled by injectActivity through the Dagger component; every search, filter and polling step
     * goes through getPresenter(), which returns this field.
     */
    @Inject
    VehicleSearchPresenter mPresenter;

    @BindView(R.id.toolBar)
    Toolbar mToolBar;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;

    @BindView(R.id.txtFilterStatus)
    TypeFacedTextView txtFilterStatus;

    @BindView(R.id.edtSearch)
    TypeFacedEditText edtSearch;

    @BindView(R.id.txtVehicleCount)
    TypeFacedTextView txtVehicleCount;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so UpdateRunnable and the count update in the adapter observer run there.
     */
    Handler handler = new Handler();
    //Vehicle monitor list adapter.
    private VehicleMonitorListAdapter mAdapter;
    //Reschedules itself every minute.
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty search box skips the request, but the repost below still happens, so the
            // one-minute cycle keeps running until stopFetchingData removes it.
            if (!Validate.isEmpty(edtSearch)) {
                getPresenter().getVehicles(Objects.requireNonNull(edtSearch.getText()).toString());
            }
            // 60000 ms is one minute; the runnable posts itself again, so one run keeps a chain
            // going.
            handler.postDelayed(UpdateRunnable, 60000);
        }
    };
    /**
     * The last unfiltered result from the presenter; showFilterDialog re-filters this list without
     * making a new request.
     */
    private List<Vehicle> allAlertVehiclesList = new ArrayList<>();
    /**
     * The list shown by the adapter; it is cleared and refilled in place and never reassigned.
     */
    private List<Vehicle> listAdapterDataSet = new ArrayList<>();
    /**
     * Statuses chosen in the filter sheet; an empty list means no filter. The filter listener
     * replaces the whole reference.
     */
    List<VehicleStatus> selectedVehicleFilterStatusList = new ArrayList<>();
    private boolean isFirstTime = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndListeners() {
        // Sets the toolbar title and back button, then wires the refresh, toolbar and text-change
        // listeners.
        setInitialValues();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        // Builds the activity component from the app component and an ActivityModule bound to this
        // activity, then injects the @Inject fields, which fills mPresenter.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    private void setInitialValues() {
        mToolBar.setTitle(getString(R.string.title_search));
        mToolBar.showBackButton();
    }

    private void initEvents() {
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is turned off at once; showSwipeRefreshProgress and
            // hideProgressDialog can change it again later.
            swipeRefresh.setRefreshing(false);
            if (!Validate.isEmpty(edtSearch)) {
                getPresenter().getVehicles(Objects.requireNonNull(edtSearch.getText()).toString());
            }
        });

        mToolBar.setOnMenuClickListener(new Toolbar.OnMenuClickListener() {
            @Override
            public void onBackButtonClick() {
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                GenUtils.hideSoftKeyboard(SearchVehicleActivity.this);
                onBackPressed();
            }

            @Override
            public void onHomeButtonClick() {
            }
        });

        //clear the shown results whenever the search text changes
        RxTextView.afterTextChangeEvents(edtSearch)
                .subscribe(textViewAfterTextChangeEvent -> {
                    // Before the first result mAdapter is null and there is nothing shown to
                    // clear.
                    if (mAdapter != null) {
                        // Only the displayed rows are cleared; allAlertVehiclesList keeps the
                        // previous result, so applying a filter afterwards shows those vehicles
                        // again.
                        listAdapterDataSet.clear();
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }
                });

    }

    private void bindViewWithValues() {
        // Called from onResume, so each resume restarts the polling cycle.
        startFetchingData();
    }

    private void startFetchingData() {
        // Removes any pending post first, so two resumes in a row leave one chain of posts, not
        // two.
        stopFetchingData();
        // Runs directly on the calling thread: one request now, if the box has text, and the next
        // one a minute later.
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        // Removes only runnables still waiting; a request already sent to the presenter is not
        // cancelled.
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected VehicleSearchPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_vehicle;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }

    @Override
    public void showProgressDialog() {
        progressIndicator.smoothToShow();
    }

    @Override
    public void hideProgressDialog() {
        // The swipe spinner stops at once, while the progress indicator is hidden one second
        // later.
        swipeRefresh.setRefreshing(false);
        // The delayed single item lets the indicator stay visible for at least a second; observeOn
        // moves the completion to the main thread so hide() touches the view on that thread, and
        // errors are only printed.
        Observable.just(true)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> progressIndicator.hide())
                .doOnError(Throwable::printStackTrace)
                .subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling starts here, after the activity is visible, and stops in onPause.
        bindViewWithValues();
    }

    /**
     * Restores a saved scroll from the default preferences. Example: position 12 and offset -40
     * scroll to item 12, then 500 ms later scrollBy(0, 40) moves the list back to where that item
     * was partly scrolled off the top.
     */
    private void scrollToLastViewedItem() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
        listView.scrollToPosition(shared.getInt("position", 0));
        new Handler().postDelayed(() -> listView.scrollBy(0, -shared.getInt("offset", 0)), 500);
    }

    @Override
    public void onPause() {
        // Stops the one-minute cycle so no request is posted while the activity is not in the
        // foreground.
        stopFetchingData();
        progressIndicator.invalidate();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();

        // Saves the scroll position before super.onPause, while the list still has its children
        // attached.
        setLastViewedItem();
        if (mAdapter != null) mAdapter.dismissAllMenus();
        super.onPause();
    }

    private void setLastViewedItem() {
        // Child 0 is the first attached row; with an empty list it is null and nothing is written,
        // so any earlier saved values stay.
        View view = listView.getChildAt(0);
        if (view != null) {
            int firstVisiblePosition = listView.getChildAdapterPosition(view);
            // getTop is relative to the RecyclerView and is negative when the row is partly above
            // the top edge.
            int top = view.getTop();
            getSharedPreferences()
                    .edit()
                    .putInt("position", firstVisiblePosition)
                    .putInt("offset", top)
                    .apply();
        }
    }

    @Override
    public void setAllVehicleList(List<Vehicle> vehicleList) {
        // A null or empty result leaves the full list empty; the adapter is still refreshed below,
        // so the empty state appears.
        allAlertVehiclesList.clear();
        if (!Validate.isEmpty(vehicleList)) {
            allAlertVehiclesList.addAll(vehicleList);
        }
        // Passes the presenter's list, not the stored copy; setVehicleAdapter does the filtering.
        setVehicleAdapter(vehicleList);
    }

    @Override
    public void showSwipeRefreshProgress(Boolean condition) {
        swipeRefresh.setRefreshing(condition);
    }

    private void setVehicleAdapter(List<Vehicle> vehicleList) {
        // Cleared first so each call replaces the shown rows instead of adding to them.
        listAdapterDataSet.clear();
        if (!Validate.isEmpty(vehicleList)) {
            if (!Validate.isEmpty(selectedVehicleFilterStatusList)) {
                txtFilterStatus.setVisibility(View.VISIBLE);
                // Example: with two statuses selected the label reads "2 filter applied" and only
                // the vehicles returned by the presenter's filterVehicleList are shown.
                txtFilterStatus.setText(String.format(("%s filter applied"), String.valueOf(selectedVehicleFilterStatusList.size())));
                listAdapterDataSet.addAll(getPresenter().filterVehicleList(selectedVehicleFilterStatusList, vehicleList));
            } else {
                txtFilterStatus.setVisibility(View.GONE);
                listAdapterDataSet.addAll(vehicleList);
            }
        }
        // With zero rows the label keeps label_no_item, because the observer below only sets text
        // when there are items; with rows, the observer replaces this text with no_results_found
        // and hides the label.
        if (!Validate.isEmpty(listAdapterDataSet)) {
            txtEmptyList.setText(getString(R.string.message_please_wait));
        } else {
            txtEmptyList.setText(getString(R.string.label_no_item));
        }
        // The adapter, its animation wrapper, the layout manager and the observer are set up only
        // once, on the first result; later calls only refill the list and notify.
        if (mAdapter == null) {
            mAdapter = new VehicleMonitorListAdapter(listAdapterDataSet, getLoggedInUser().AttachmentPath, this, getSupportFragmentManager());
            // The RecyclerView gets the wrapper, while notifications go to mAdapter.
            // setFirstOnly(true) limits the 400 ms overshoot scale-in to the first time each
            // position appears.
            ScaleInAnimationAdapter alphaAdapter = new ScaleInAnimationAdapter(mAdapter);
            alphaAdapter.setFirstOnly(true);
            alphaAdapter.setDuration(400);
            alphaAdapter.setInterpolator(new OvershootInterpolator());
            listView.setAdapter(alphaAdapter);
            listView.setLayoutManager(new LinearLayoutManager(SearchVehicleActivity.this));
            // Registered on the inner adapter, so each notifyDataSetChanged on mAdapter reaches
            // onChanged.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // The count text is posted to the handler and set after the current change
                    // finishes; the visibility changes below happen at once.
                    handler.post(() -> txtVehicleCount.setText(String.valueOf(mAdapter.getItemCount())));
                    // Zero items hide the list and show the empty label; any items do the
                    // opposite.
                    if (mAdapter.getItemCount() < 1) {
                        listView.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);
                    } else {
                        txtEmptyList.setText(getString(R.string.no_results_found));
                        listView.setVisibility(View.VISIBLE);
                        txtEmptyList.setVisibility(View.GONE);
                    }
                }
            });
        }
        // On the first call this also runs the observer that was just registered, so the count and
        // visibility are set for the first result.
        mAdapter.notifyDataSetChanged();

    }

    private void showFilterDialog() {
        // The current selection is passed so the sheet opens with those statuses.
        FilterMenuBottomSheetDialogFragment dialogFragment = FilterMenuBottomSheetDialogFragment.getInstance(selectedVehicleFilterStatusList);
        dialogFragment.setOnFilterAppliedListener(vehicleStatusList -> {
            // Takes the sheet's list as the new selection and re-filters the stored full result
            // without a new request.
            selectedVehicleFilterStatusList = vehicleStatusList;
            setVehicleAdapter(allAlertVehiclesList);
        });
        if (getSupportFragmentManager() != null)
            dialogFragment.show(getSupportFragmentManager(), getClassTag());
    }

    private boolean isAllFieldsAreValid() {
        // Valid only when the search box has text.
        return !Validate.isEmpty(edtSearch);
    }

    @OnClick({R.id.layoutFilter, R.id.layoutSearch})
    public void onClick(View view) {
        // The keyboard is hidden for both the filter click and the search click.
        GenUtils.hideSoftKeyboard(this, view.getWindowToken());
        switch (view.getId()) {
            case R.id.layoutFilter:
                showFilterDialog();
                break;
            case R.id.layoutSearch:
                // An empty search box is ignored with no message.
                if (isAllFieldsAreValid()) {
                    getPresenter().getVehicles(Objects.requireNonNull(edtSearch.getText()).toString());
                }
                break;
        }
    }


}
