/*
 * Shows the Items_3 rows of a RASID dashboard as an animated list, and polls the presenter once a
 * minute while the fragment is resumed to keep it current. A caller may seed the list through
 * getInstance with a dashboard it already holds; setInitialValues shows those rows when the view
 * is set up, before the first poll answers. Each poll, or a swipe-to-refresh, asks the presenter
 * for data, and results arrive through fillDashboard, which stores the dashboard and refills the
 * shared row list. The swipe spinner doubles as the progress indicator.
 */
package dt.android.fleetman.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.adapters.RasidFrequentUsersListAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.RASIDDashBoard;
import dt.android.fleetman.presenter.RasidDashBoardPresenter;
import dt.android.fleetman.view.IRasidDashBoardView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class RasidDashBoardFrequentUsersFragment extends BaseFragment implements IRasidDashBoardView {

    @Inject
    RasidDashBoardPresenter mPresenter;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private RasidFrequentUsersListAdapter mAdapter;
    /**
     * Latest dashboard shown: set by getInstance before any view exists, then replaced on every
     * fillDashboard call.
     */
    private RASIDDashBoard lastDashBoarInfo;

    /**
     * A Handler built with no arguments posts to the looper of the thread that constructs the
     * fragment, so each poll runs there.
     */
    Handler handler = new Handler();
    /**
     * Polls once, then posts itself again 60000 ms (one minute) later, forming a chain that runs
     * until stopFetchingData removes the pending post.
     */
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {

            getPresenter().getRasidDashBoardData();

            // The repost comes after the request call, so the next poll lands one minute after
            // this run, however long the request takes to answer.
            handler.postDelayed(UpdateRunnable, 60000);
        }
    };

    /**
     * Factory that presets the dashboard to show first. A null value is allowed; the list then
     * waits for the first poll.
     */
    public static RasidDashBoardFrequentUsersFragment getInstance(RASIDDashBoard lastDashBoarInfo) {
        RasidDashBoardFrequentUsersFragment fragment = new RasidDashBoardFrequentUsersFragment();
        fragment.lastDashBoarInfo = lastDashBoarInfo;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for the framework to call onCreateOptionsMenu on this fragment at all.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        // setInitialValues may fill the list, so it relies on the bound views already being in
        // place.
        setInitialValues();
        initEvents();
        bindViewWithValues();
    }

    private void initEvents() {

        // A swipe fetches at once without touching the timer, so the next scheduled poll still
        // comes at its usual time.
        swipeRefresh.setOnRefreshListener(
                () -> getPresenter().getRasidDashBoardData());
    }

    private void setInitialValues() {
        // Without an attached activity there is no toolbar to set, and the seeded rows are not
        // shown either.
        if (getActivity() == null)
            return;

        ((MainActivity) getActivity()).showBackToolBar();
        ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_rasid_dashboard));

        // Only a non-empty seed is shown; a null or empty one leaves the list to the first poll
        // result.
        if (lastDashBoarInfo != null && !Validate.isEmpty(lastDashBoarInfo.Items_3))
            setListAdapter(lastDashBoarInfo.Items_3);
    }

    private void startFetchingData() {
        // Clearing any pending post first keeps a single chain alive; without it, two resumes in a
        // row would give two polls each minute.
        stopFetchingData();
        // Runs synchronously, so the first request goes out immediately on resume rather than a
        // minute later.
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
                .build()
                .inject(this);
    }

    @Override
    protected RasidDashBoardPresenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null)
            return;

        // The swipe spinner stands in for a progress dialog on this screen.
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
        // The chain is stopped before the framework pause runs, so no poll fires while the
        // fragment is not in the foreground.
        stopFetchingData();

        super.onPause();
    }

    /**
     * Row list handed to the adapter by reference. It is cleared and refilled in place, never
     * replaced, so the adapter sees each new set of rows after a notify.
     */
    private List<RASIDDashBoard.Items3> listAdapterDataSet = new ArrayList<>();

    /**
     * Shows the rows now in the list, building the adapter on first use. Null or empty input
     * empties the list and switches to the "no item" label.
     */
    private void setListAdapter(List<RASIDDashBoard.Items3> rows) {
        listAdapterDataSet.clear();

        if (!Validate.isEmpty(rows)) {
            listView.setVisibility(View.VISIBLE);
            // Only the label text changes here; whether the label or the list is visible is
            // decided by the observer when notify runs.
            txtEmptyList.setText(getString(R.string.message_please_wait));

            listAdapterDataSet.addAll(rows);
        } else {
            listView.setVisibility(View.GONE);
            // The empty label's own visibility is set later by the observer, which shows it when
            // the item count is zero.
            txtEmptyList.setText(getString(R.string.label_no_item));
        }

        // The adapter, animation wrapper and observer are built once per view, on the first call
        // after the view is made. Later calls only change the shared list and notify.
        if (mAdapter == null) {
            // Besides the rows, the adapter receives the logged-in user's AttachmentPath, the
            // activity and the fragment manager.
            mAdapter = new RasidFrequentUsersListAdapter(listAdapterDataSet, getLoggedInUser().AttachmentPath
                    , getActivity(), getFragmentManager());
            ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(mAdapter);
            // With setFirstOnly(false), rows animate every time they are bound, not just on first
            // appearance; each scale-in takes 1000 ms with an overshoot.
            scaleAdapter.setFirstOnly(false);
            scaleAdapter.setDuration(1000);
            scaleAdapter.setInterpolator(new OvershootInterpolator());

            listView.setAdapter(scaleAdapter);
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Keeps the list and the label in step with the row count on every data change.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (mAdapter.getItemCount() > 0) {
                        txtEmptyList.setText(getString(R.string.message_please_wait));
                        listView.setVisibility(View.VISIBLE);
                        txtEmptyList.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // This triggers the observer's onChanged, so visibility follows the new count: for 0 rows
        // the list is gone and the label shows "no item"; for 3 rows the list shows and the label
        // hides.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next view build a new one and attach it to its own
        // RecyclerView.
        mAdapter = null;
    }

    /**
     * Hook with nothing to bind on this screen yet.
     */
    private void bindViewWithValues() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_rasid_dashboard_frequent_user;
    }

    @Override
    public void fillDashboard(RASIDDashBoard dashboard) {
        // A result arriving after detach is dropped, and lastDashBoarInfo keeps its old value.
        if (getActivity() == null)
            return;

        lastDashBoarInfo = dashboard;
        setListAdapter(lastDashBoarInfo.Items_3);
    }
}
