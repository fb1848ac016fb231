/*
 * Shows alert categories in a two-column grid fed by AlertsPresenter through the IAlertView
 * callbacks. initViewsAndListeners sets up the toolbar and grid and requests data. The presenter
 * then drives the swipe spinner through showProgressDialog and hideProgressDialog and delivers
 * results to fillDashBoard, which rebuilds the adapter. Pull-to-refresh repeats the same request.
 * Every callback returns early once the fragment has no activity, because views, toasts and
 * navigation all need a host.
 */
package dt.android.fleetman.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.adapters.AlertListAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.Alerts;
import dt.android.fleetman.presenter.AlertsPresenter;
import dt.android.fleetman.utils.GridSpacingItemDecoration;
import dt.android.fleetman.view.IAlertView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Grid of the company's alert types with their counts; picking one opens the vehicles raising it.
 */
public class AlertsFragment extends BaseFragment implements IAlertView {

    /**
     * The layout manager and the spacing decoration both use this column count, so the gutters
     * line up with the columns.
     */
    private static final int SPAN_COUNT = 2;

    @Inject
    AlertsPresenter mPresenter;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private List<Alerts> listAdapterDataSet = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_alerts;
    }

    @Override
    protected void initViewsAndListeners() {
        // The toolbar calls cast the host to MainActivity, and they are skipped while the fragment
        // is detached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBackToolBar();
            ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_alerts));
        }
        listView.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        // The spacing of 8 is converted to pixels by UIUtils.getInPx for the current display
        // before it reaches the decoration.
        listView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, UIUtils.getInPx(getActivity(), 8), true));
        // Refresh and first load both call getDashBoardItems, so both paths end in fillDashBoard.
        swipeRefresh.setOnRefreshListener(() -> getPresenter().getDashBoardItems());
        // BaseFragment injects before it calls this method, so mPresenter is already set when the
        // first request is issued.
        getPresenter().getDashBoardItems();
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
    protected AlertsPresenter getPresenter() {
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
        // The pull-to-refresh spinner also serves as the progress indicator, so the list stays
        // visible while loading.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onPause() {
        // Stops the spinner before pausing, so it is not left running when the user returns and no
        // hideProgressDialog arrived.
        swipeRefresh.setRefreshing(false);
        super.onPause();
    }

    @Override
    public void fillDashBoard(List<Alerts> alerts, String attachmentPath) {
        if (getActivity() == null)
            return;

        // The list is cleared and refilled, not replaced. Null or empty input leaves it empty,
        // which hides the grid and shows the empty-list text.
        listAdapterDataSet.clear();
        if (!Validate.isEmpty(alerts))
            listAdapterDataSet.addAll(alerts);

        listView.setVisibility(listAdapterDataSet.isEmpty() ? View.GONE : View.VISIBLE);
        txtEmptyList.setVisibility(listAdapterDataSet.isEmpty() ? View.VISIBLE : View.GONE);

        // A new adapter is built on each delivery, so the click listener is attached afresh every
        // time.
        AlertListAdapter adapter = new AlertListAdapter(listAdapterDataSet, attachmentPath, getActivity());
        // A picked alert opens its vehicles on the back stack, so back returns to this grid.
        adapter.setOnItemClickListener(selectedObject -> {
            // A tap can arrive after the fragment detaches, and this guard avoids casting a null
            // activity.
            if (getActivity() == null)
                return;
            ((MainActivity) getActivity()).replaceFragment(AlertMonitorFragment.newInstance((Alerts) selectedObject), true);
        });
        listView.setAdapter(adapter);
    }
}
