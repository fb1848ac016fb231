/*
 * Shows a live list of dynamic vehicles fed by the presenter, which calls back through the view
 * interface methods. The list refreshes on pull-to-refresh and on a poll that runs once a minute.
 * When the session enables lazy loading, scrolling to the end fetches more vehicles two seconds
 * later. Each resume copies the session's stored list on a background thread, then on the UI
 * thread shows that copy (except on the first pass), starts the poll and restores the saved scroll
 * spot. Each pause stops the poll and saves the top row's position and offset to the default
 * shared preferences.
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
import dt.android.fleetman.activity.SearchDynamicVehicleActivity;
import dt.android.fleetman.adapters.VehicleMonitorDynamicListAdapter;
import dt.android.fleetman.adapters.VehicleMonitorListAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.DynamicVehicle;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.presenter.DynamicVehicleMonitorPresenter;
import dt.android.fleetman.utils.RecyclerOnScrollListener;
import dt.android.fleetman.view.IDynamicVehicleMonitorView;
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

public class DynamicVehicleMonitorFragment extends BaseFragment implements IDynamicVehicleMonitorView {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.txtVehicleCount)
    TypeFacedTextView txtVehicleCount;

    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;

    @BindView(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;

    @Inject
    DynamicVehicleMonitorPresenter mPresenter;

    private VehicleMonitorListAdapter mAdapter;

    private VehicleMonitorDynamicListAdapter mDynamicAdapter;

    /**
     * The same list object is passed to the dynamic adapter when it is built; afterwards it is
     * only cleared and refilled in place, never reassigned.
     */
    private List<DynamicVehicle> dynamicListAdapterDataSet = new ArrayList<>();

    /**
     * Stays true until the first UI-thread pass of bindViewWithValues; while it is true the
     * session's stored list is not pushed to the adapter.
     */
    private boolean isFirstTime = true;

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
        if (getActivity() == null) {
            return;
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showBackToolBar();
    }

    private void initEvents() {
        // Pull-to-refresh asks the presenter with true, while the load-more path below asks with
        // false.
        swipeRefresh.setOnRefreshListener(() -> getPresenter().getVehicles(true));

        listView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                showProgressDialog();
                // A fetch is scheduled only with lazy loading: one value is delayed 2 seconds on
                // the io scheduler, and on completion fetchMoreVehicle runs on the main thread.
                if (getUserSession().isLazyLoadingEnabled()) {
                    Observable.just(true)
                            .delay(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(this::fetchMoreVehicle)
                            .doOnError(Throwable::printStackTrace)
                            .subscribe();
                }
            }

            // Hides the indicator before asking the presenter for the next batch with false.
            private void fetchMoreVehicle() {
                hideProgressDialog();
                getPresenter().getVehicles(false);
            }
        });
    }

    private void bindViewWithValues() {
        showProgressDialog();
        // Reads the session's stored list off the main thread, then hands the copy to the UI
        // thread; the activity checks drop the result if the fragment has detached meanwhile.
        AsyncTask.execute(() -> {
            // A fresh list taken on the worker thread gives the UI-thread lambda its own snapshot;
            // when Validate reports the stored list empty, the snapshot stays empty.
            List<DynamicVehicle> assignedVehicleList = new ArrayList<>();
            if (!Validate.isEmpty(getUserSession().getAllDynamicVehicleList())) {
                assignedVehicleList.addAll(getUserSession().getAllDynamicVehicleList());
            }

            // Checked before posting, since a detached fragment has no activity to run on.
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(() -> {
                if (getActivity() == null) return;
                hideProgressDialog();
                // On the first pass the stored copy is skipped and the poll's first reload is left
                // to fill the list; later resumes show the copy before that reload.
                if (!isFirstTime) {
                    setAllDynamicVehicleList(assignedVehicleList);
                }
                // Polling starts only while resumed; a pause before this runs has stopped it.
                if (isResumed()) startFetchingData();
                // Restoring scroll after the adapter is filled gives the list rows to scroll to.
                scrollToLastViewedItem();
                isFirstTime = false;
            });
        });
    }

    /**
     * Created with the looper of the thread that builds the fragment; both the poll and the count
     * updates post to it.
     */
    private final Handler handler = new Handler();
    // Reloads the vehicles and reschedules itself every minute.
    private final Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().getVehicles(true);
            // The delay is 60000 ms, one minute, posted right after the reload request, so each
            // interval counts from the start of a run.
            handler.postDelayed(UpdateRunnable, 60000);
        }
    };

    private void startFetchingData() {
        // Removing first keeps a single pending chain; since every resume calls this, skipping it
        // would stack chains and multiply the polls.
        stopFetchingData();
        // Runs the first reload now instead of a minute later.
        UpdateRunnable.run();
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    @Override
    protected void injectFragment(AppComponent fleetmanAppComponent) {
        // Builds the component with this fragment in the ActivityModule; inject sets mPresenter,
        // so this must run before getPresenter is used.
        DaggerActivityComponent.builder().appComponent(fleetmanAppComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected DynamicVehicleMonitorPresenter getPresenter() {
        return mPresenter;
    }

    @OnClick({R.id.layoutSearch})
    public void onClick(View view) {
        if (getActivity() == null) {
            return;
        }
        // The keyboard is hidden with the clicked view's window token before the search page
        // opens.
        GenUtils.hideSoftKeyboard(getActivity(), view.getWindowToken());
        if (view.getId() == R.id.layoutSearch) {
            showSearchPage();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dynamic_vehicle_monitor;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        progressIndicator.smoothToShow();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // Stopping the swipe spinner here lets one call end both indicators.
        swipeRefresh.setRefreshing(false);
        progressIndicator.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.label_dynamic_vehicle_monitor));
        }
        // The binding runs on every resume, not only the first, so coming back to this screen
        // reloads and restarts the poll.
        bindViewWithValues();
    }

    private void scrollToLastViewedItem() {
        if (getActivity() == null) {
            return;
        }
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Position first, then after 500 ms the saved offset is undone: a saved top of -40 gives
        // scrollBy(0, 40), hiding 40 pixels of the first row as before. With nothing saved, both
        // reads give 0, so the list shows its top.
        listView.scrollToPosition(preferences.getInt("position", 0));
        new Handler().postDelayed(() -> {
            if (getActivity() == null) {
                return;
            }
            listView.scrollBy(0, -preferences.getInt("offset", 0));
        }, 500);
    }

    @Override
    public void onPause() {
        // The poll is stopped first so no reload is posted while paused.
        stopFetchingData();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        // The scroll spot is saved on each pause so the next resume can restore it.
        setLastViewedItem();
        if (mAdapter != null) {
            mAdapter.dismissAllMenus();
        }
        super.onPause();
    }

    private void setLastViewedItem() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Child 0 is the topmost attached row; with no rows nothing is written and the previous
        // values stay.
        View view = listView.getChildAt(0);
        if (view != null) {
            int currentPosition = listView.getChildAdapterPosition(view);
            // The row's top is 0 or negative when it is partly scrolled off, which is the offset
            // scrollToLastViewedItem reverses.
            int offset = view.getTop();
            preferences.edit().putInt("position", currentPosition).putInt("offset", offset).apply();
        }
    }

    @Override
    public void setAllVehicleList(List<Vehicle> vehicleList) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void setAllDynamicVehicleList(List<DynamicVehicle> vehicleList) {
        if (getActivity() == null) {
            return;
        }
        setVehicleDynamicAdapter(vehicleList);
    }

    @Override
    public void showSwipeRefreshProgress(Boolean showSwipeRefreshProgress) {
        if (getActivity() == null) {
            return;
        }
        swipeRefresh.setRefreshing(showSwipeRefreshProgress);
    }

    private void setVehicleDynamicAdapter(List<DynamicVehicle> vehicleList) {
        // Clearing and refilling in place keeps the adapter's list object; a null or empty input
        // leaves it empty.
        dynamicListAdapterDataSet.clear();
        if (!Validate.isEmpty(vehicleList)) {
            dynamicListAdapterDataSet.addAll(vehicleList);
        }
        // This text shows only when the observer makes the empty view visible: the "please wait"
        // message with items, the no-item label without.
        if (!Validate.isEmpty(dynamicListAdapterDataSet)) {
            txtEmptyList.setText(getString(R.string.message_please_wait));
        } else {
            txtEmptyList.setText(getString(R.string.label_no_item));
        }
        // The adapter and count observer are set up once; later calls only refill the list and
        // notify.
        if (mDynamicAdapter == null) {
            mDynamicAdapter = new VehicleMonitorDynamicListAdapter(dynamicListAdapterDataSet, getLoggedInUser().AttachmentPath, getActivity(), getFragmentManager());
            ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(mDynamicAdapter);
            scaleAdapter.setFirstOnly(true);
            scaleAdapter.setDuration(400);
            scaleAdapter.setInterpolator(new OvershootInterpolator());

            // Each notify reaches onChanged: 0 items hides the list and shows the empty text, 1 or
            // more shows the list and hides the text.
            mDynamicAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (getActivity() == null) {
                        return;
                    }
                    // Only the count text is posted to the handler; the visibility switch below
                    // runs at once.
                    handler.post(() -> {
                        if (getActivity() == null) {
                            return;
                        }
                        txtVehicleCount.setText(String.valueOf(mDynamicAdapter.getItemCount()));
                    });

                    if (mDynamicAdapter.getItemCount() < 1) {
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
        if (listView.getAdapter() != mDynamicAdapter) {
            listView.setAdapter(mDynamicAdapter);
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // Runs even right after creation, so the observer sets the count and visibility on every
        // refill.
        mDynamicAdapter.notifyDataSetChanged();
    }

    private void showSearchPage() {
        startActivity(new Intent(getActivity(), SearchDynamicVehicleActivity.class));
    }
}
