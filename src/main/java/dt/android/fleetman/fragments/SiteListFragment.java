/*
 * Lists sites from the presenter and reloads them every minute while the fragment is resumed, with
 * swipe-to-refresh for an on-demand reload. Results come back through setSiteList, which refills a
 * row list shared with one SiteListAdapter; that adapter outlives view recreation and is
 * reattached to whichever RecyclerView is current. An observer on the adapter switches between the
 * list and the empty label whenever the data changes. The swipe spinner serves as the progress
 * indicator, driven by the progress callbacks or directly by showSwipeRefreshProgress.
 */
package dt.android.fleetman.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.adapters.SiteListAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Site;
import dt.android.fleetman.presenter.SiteListPresenter;
import dt.android.fleetman.view.ISiteListView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SiteListFragment extends BaseFragment implements ISiteListView, MenuItemCompat.OnActionExpandListener {

    @Inject
    SiteListPresenter mPresenter;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private SiteListAdapter mAdapter;

    Handler handler = new Handler();
    /**
     * Requests the site list, then posts itself again 60000 ms (one minute) later; the chain ends
     * only when stopFetchingData removes the pending post.
     */
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {

            getPresenter().getSiteList();

            handler.postDelayed(UpdateRunnable, 60000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {

        setInitialValues();

        // A swipe reloads at once without resetting the timer, so the scheduled poll keeps its
        // pace.
        swipeRefresh.setOnRefreshListener(
                () -> getPresenter().getSiteList());

        bindViewWithValues();
    }

    private void setInitialValues() {

        if (getActivity() == null)
            return;

        ((MainActivity) getActivity()).showBackToolBar();
        ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_pump_monitor));
    }

    private void startFetchingData() {
        // Clearing the pending post first keeps exactly one polling chain, however often the
        // fragment is resumed.
        stopFetchingData();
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
    protected SiteListPresenter getPresenter() {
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
        // Polling stops first, then the spinner is switched off and its animation and drawing
        // cache cleared, so the screen does not come back from a pause with a spinner still
        // turning.
        stopFetchingData();

        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();

        super.onPause();
    }

    /**
     * Row list shared with the adapter by reference; it is cleared and refilled in place so the
     * retained adapter keeps seeing the current rows.
     */
    private List<Site> listAdapterDataSet = new ArrayList<>();

    @Override
    public void setSiteList(List<Site> rows) {
        setSiteListAdapter(rows);
    }

    @Override
    public void showSwipeRefreshProgress(Boolean flag) {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(flag);
    }

    /**
     * Visibility is set directly here as well as by the observer, because the observer does not
     * exist yet on the first call.
     */
    private void setSiteListAdapter(List<Site> rows) {
        listAdapterDataSet.clear();

        if (!Validate.isEmpty(rows)) {
            txtEmptyList.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            listAdapterDataSet.addAll(rows);
        } else {
            txtEmptyList.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // Read before the adapter is created, so the observer below is registered only on the call
        // that built the adapter.
        boolean isNewAdapter = mAdapter == null;
        if (mAdapter == null) {
            mAdapter = new SiteListAdapter(listAdapterDataSet, getActivity());
        }

        // The layout manager is set and the adapter attached only when the list does not already
        // hold them, so the scroll position is kept across poll results.
        if (listView.getLayoutManager() == null)
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Compared by identity: after the view is recreated the new RecyclerView holds no adapter,
        // so the retained one is attached to it again.
        if (listView.getAdapter() != mAdapter)
            listView.setAdapter(mAdapter);
        // On the first pass this runs before the observer is registered, so the visibility set
        // above is what holds after the first result.
        mAdapter.RefreshDataSetChanged();

        // The observer is registered once, when the adapter is created.
        if (isNewAdapter)
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // An item count below 1 means an empty list, so the label replaces it.
                if (mAdapter.getItemCount() < 1) {
                    listView.setVisibility(View.GONE);
                    txtEmptyList.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    txtEmptyList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the action view expand; the keyboard is hidden first so it does not
        // cover the screen.
        GenUtils.hideSoftKeyboard(getActivity());
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Returning true allows the collapse with no extra work.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void bindViewWithValues() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_site_list;
    }
}
