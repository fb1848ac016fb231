/*
 * An activity screen that searches vehicles by the typed text and shows the matching dynamic
 * vehicles in a list, repeating the search every minute while the screen is resumed. onResume
 * starts the repeating UpdateRunnable, onPause removes it, and the search click and
 * swipe-to-refresh ask the presenter for the same search once. The presenter answers through the
 * view callbacks: setAllDynamicVehicleList fills listAdapterDataSet, which is the same list the
 * adapter reads, and then notifies the adapter. A registered data observer keeps the count label
 * and the empty-state text in step with the list. On pause, the top visible row's position and
 * pixel offset are saved to shared preferences.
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
import dt.android.fleetman.adapters.VehicleMonitorDynamicListAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.presenter.DynamicVehicleSearchPresenter;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.view.IDynamicVehicleMonitorView;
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

public class SearchDynamicVehicleActivity extends BaseActivity implements IDynamicVehicleMonitorView {

    /**
     * A Handler made with no argument uses the looper of the thread that builds the activity, so
     * the runnable and the posted label update run there.
     */
    Handler handler = new Handler();
    // Reschedules itself every minute while the screen is resumed
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty search box skips only the request. The runnable is still reposted below, so
            // the minute loop keeps going until stopFetchingData removes it.
            if (!Validate.isEmpty(edtSearch)) {
                getPresenter().getVehicles(Objects.requireNonNull(edtSearch.getText()).toString());
            }
            // The delay is 60000 ms, one minute. Only handler.removeCallbacks in stopFetchingData
            // ends this self-posting chain.
            handler.postDelayed(UpdateRunnable, 60000);
        }
    };
    @Inject
    DynamicVehicleSearchPresenter mPresenter;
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
    @BindView(R.id.edtSearch)
    TypeFacedEditText edtSearch;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;
    /**
     * Holds a copy of the last list passed to setAllDynamicVehicleList, or stays empty when that
     * list was empty or null.
     */
    private List<DynamicVehicle> allAlertVehiclesList = new ArrayList<>();
    private VehicleMonitorDynamicListAdapter mAdapter;
    /**
     * This instance is handed to the adapter when the adapter is created, so it is only changed in
     * place with clear and addAll. Assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<DynamicVehicle> listAdapterDataSet = new ArrayList<>();
    List<VehicleStatus> selectedVehicleFilterStatusList = new ArrayList<>();
    private boolean isFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        initEvents();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_dynamic_vehicle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Fills mPresenter through the Dagger component. Until this runs, getPresenter returns null.
     */
    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

    }

    private void setInitialValues() {
        mToolBar.setTitle(getString(R.string.title_search));
        mToolBar.showBackButton();

    }

    private void initEvents() {
        // The spinner is turned off at once. The presenter can turn it back on through
        // showSwipeRefreshProgress while the request runs.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            if (!Validate.isEmpty(edtSearch)) {
                getPresenter().getVehicles(Objects.requireNonNull(edtSearch.getText()).toString());
            }
        });
        mToolBar.setOnMenuClickListener(new Toolbar.OnMenuClickListener() {
            @Override
            public void onHomeButtonClick() {
            }

            @Override
            public void onBackButtonClick() {
                GenUtils.hideSoftKeyboard(SearchDynamicVehicleActivity.this);
                onBackPressed();
            }
        });

        // Clear the shown results as soon as the search text changes
        RxTextView.afterTextChangeEvents(edtSearch).subscribe(textViewAfterTextChangeEvent -> {
            // Nothing happens before the first result has created the adapter. After that, every
            // edit empties the shared list and fires the data observer, so results for the old
            // text disappear and the count shows 0.
            if (mAdapter != null) {
                listAdapterDataSet.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
        });

    }

    private void bindViewWithValues() {
        startFetchingData();
    }

    /**
     * Removing any pending post first keeps a single chain alive. Without it, two onResume calls
     * without a pause would leave two chains, each fetching once a minute. Calling run directly
     * fetches now rather than a minute later.
     */
    private void startFetchingData() {
        stopFetchingData();
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected DynamicVehicleSearchPresenter getPresenter() {
        return mPresenter;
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
        swipeRefresh.setRefreshing(false);

        // The indicator hides one second after this call, on the main thread. Any error is only
        // printed.
        Observable.just(true).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> progressIndicator.hide())
                .doOnError(Throwable::printStackTrace).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindViewWithValues();

    }

    /**
     * Restores the state saved by setLastViewedItem from the default preferences, using 0 for a
     * missing value. It first jumps to the saved index, then scrolls by the negated offset after
     * 500 ms. For example, if the top row sat 30 px above the list edge (offset -30), it is
     * scrolled 30 px further.
     */
    private void scrollToLastViewedItem() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        listView.scrollToPosition(sharedPreferences.getInt("position", 0));
        new Handler().postDelayed(
                () -> listView.scrollBy(0, -sharedPreferences.getInt("offset", 0))
                , 500);

    }

    @Override
    public void onPause() {
        // The repeating fetch is stopped before the activity pauses, so no request is issued while
        // the screen is in the background.
        stopFetchingData();
        progressIndicator.invalidate();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        setLastViewedItem();
        super.onPause();

    }

    private void setLastViewedItem() {
        // Child 0 is the first row attached to the RecyclerView. When the list has no rows,
        // nothing is saved and the earlier values remain.
        final View topView = listView.getChildAt(0);
        if (topView != null) {
            final int position = listView.getChildAdapterPosition(topView);
            final int offset = topView.getTop();
            getSharedPreferences().edit().putInt("position", position).putInt("offset", offset).apply();
        }
    }

    @Override
    public void setAllVehicleList(List<Vehicle> allVehicleList) {

    }

    @Override
    public void setAllDynamicVehicleList(List<DynamicVehicle> allDynamicVehicleList) {
        // A null or empty argument leaves the copy empty. The original argument is still passed
        // on, and setVehicleAdapter handles the null case.
        allAlertVehiclesList.clear();

        if (!Validate.isEmpty(allDynamicVehicleList)) {
            allAlertVehiclesList.addAll(allDynamicVehicleList);
        }
        setVehicleAdapter(allDynamicVehicleList);

    }

    @Override
    public void showSwipeRefreshProgress(Boolean show) {
        swipeRefresh.setRefreshing(show);

    }

    /**
     * The parameter hides the field of the same name, so this method reads the argument and never
     * the field.
     */
    private void setVehicleAdapter(List<DynamicVehicle> allAlertVehiclesList) {
        listAdapterDataSet.clear();
        if (!Validate.isEmpty(allAlertVehiclesList)) {
            listAdapterDataSet.addAll(allAlertVehiclesList);
        }
        // This text is provisional. The data observer replaces it, or hides the label, when
        // notifyDataSetChanged runs below.
        if (!Validate.isEmpty(listAdapterDataSet)) {
            txtEmptyList.setText(getString(R.string.message_please_wait));
        } else {
            txtEmptyList.setText(getString(R.string.label_no_item));
        }

        // The adapter is built only on the first result and reused for later ones. It is wrapped
        // so rows scale in over 400 ms with an overshoot, only the first time each position
        // appears.
        if (mAdapter == null) {
            mAdapter = new VehicleMonitorDynamicListAdapter(listAdapterDataSet, getLoggedInUser().AttachmentPath, this, getSupportFragmentManager());

            ScaleInAnimationAdapter animator = new ScaleInAnimationAdapter(mAdapter);
            animator.setFirstOnly(true);
            animator.setDuration(400);
            animator.setInterpolator(new OvershootInterpolator());
            listView.setAdapter(animator);
            listView.setLayoutManager(new LinearLayoutManager(this));

            // The observer runs on every notifyDataSetChanged, including the clear on text change.
            // With rows present, it shows the list and presets the hidden label to the no-results
            // message, which a later clear then displays. With no rows, it hides the list and
            // shows the label.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {

                    handler.post(() -> txtVehicleCount.setText(String.valueOf(mAdapter.getItemCount())));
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
        // This runs on every call, including the first. The observer is registered just above, so
        // it fires for the first result too.
        mAdapter.notifyDataSetChanged();

    }

    private boolean isAllFieldsAreValid() {
        return !Validate.isEmpty(edtSearch);
    }

    @OnClick({R.id.layoutSearch})
    public void onClick(View view) {
        // The keyboard is hidden on every click, even when the search box is empty and no request
        // is made.
        GenUtils.hideSoftKeyboard(this, view.getWindowToken());

        if (view.getId() == R.id.layoutSearch && isAllFieldsAreValid()) {
            getPresenter().getVehicles(Objects.requireNonNull(edtSearch.getText()).toString());
        }

    }
}
