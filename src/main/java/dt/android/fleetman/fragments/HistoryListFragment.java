/*
 * Lists the host HistoryActivity's vehicleHistories in a RecyclerView with a scale-in animation,
 * refilling it on setup and on each UpdateView event. Pull-to-refresh only posts an UpdateData
 * event instead of loading anything itself, and the swipe spinner is driven by the progress
 * callbacks. The adapter and its empty-state observer are built lazily and dropped in
 * onDestroyView, so a recreated view gets fresh ones bound to its new RecyclerView.
 */
package dt.android.fleetman.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.BaseActivity;
import dt.android.fleetman.activity.HistoryActivity;
import dt.android.fleetman.adapters.HistoryListAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.MessageEvent;
import dt.android.fleetman.model.VehicleHistory;
import dt.android.fleetman.presenter.EmptyPresenter;
import dt.android.fleetman.view.IEmptyView;
import dt.commons.enums.MessageType;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class purpose is to show the history list of a vehicle
 * This class extends BaseFragment
 */
public class HistoryListFragment extends BaseFragment implements IEmptyView {
    /**
     * Handed to the adapter by reference; this class only clears and refills it in place, so the
     * adapter keeps seeing the current contents.
     */
    public List<VehicleHistory> listAdapterDataSet = new ArrayList<>();
    @Inject
    EmptyPresenter mPresenter;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private HistoryListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_history_list;
    }


    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        // The spinner stops at once; showProgressDialog turns it back on if a reload starts in
        // response to the UpdateData event.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            EventBus.getDefault().post(new MessageEvent(MessageType.UpdateData));
        });

        bindViewWithValues();
    }

    private void setInitialValues() {
        if (getActivity() == null) return;
        ((HistoryActivity) getActivity()).showToolBar();
        // Fills the list from the activity's current data as soon as the view is set up, before
        // any UpdateView event arrives.
        setHistoryAdapter(((HistoryActivity) getActivity()).vehicleHistories);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.messageType == MessageType.UpdateView) {
            if (getActivity() == null) return;
            setHistoryAdapter(((HistoryActivity) getActivity()).vehicleHistories);
        }
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    /**
     * Copies the list into listAdapterDataSet and sets the empty-state text: a null or empty list
     * hides the RecyclerView and shows the no-items label, while a non-empty one shows the list
     * and sets the please-wait text.
     */
    private void setHistoryAdapter(List<VehicleHistory> list) {
        listAdapterDataSet.clear();
        if (!Validate.isEmpty(list)) {
            listView.setVisibility(View.VISIBLE);
            txtEmptyList.setText(getString(R.string.message_please_wait));
            listAdapterDataSet.addAll(list);
        } else {
            listView.setVisibility(View.GONE);
            txtEmptyList.setText(getString(R.string.label_no_item));
        }
        // The adapter and observer are created once per view; later calls only refill the shared list and
        // notify.
        if (mAdapter == null) {
            mAdapter = new HistoryListAdapter(listAdapterDataSet, getLoggedInUser().AttachmentPath, getActivity(), getFragmentManager());

            ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(mAdapter);
            // Each item animates only the first time it appears, not when scrolled back into view;
            // 400 ms with an overshoot interpolator gives the scale-in bounce.
            animationAdapter.setFirstOnly(true);
            animationAdapter.setDuration(400);
            animationAdapter.setInterpolator(new OvershootInterpolator());
            listView.setAdapter(animationAdapter);
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // On a change notification with no items, the list is hidden and the empty text is
            // shown; with items, the text is hidden and the list is shown.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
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
        mAdapter.RefreshDataSetChanged();

    }

    @Override
    protected EmptyPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void showMessage(String message) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());

    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) return;
        // Shows both the swipe spinner and the activity's wait dialog; the BaseActivity cast is
        // enough because only its dialog methods are used.
        swipeRefresh.setRefreshing(true);
        ((BaseActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        swipeRefresh.setRefreshing(false);
        ((BaseActivity) getActivity()).hideWaitDialog();
    }


    @Override
    public void onDestroyView() {
        // Cleared so that the next setHistoryAdapter call builds a new adapter for the recreated
        // RecyclerView instead of keeping the old view's one.
        mAdapter = null;
        super.onDestroyView();
    }


    @Override
    public void onResume() {

        // Events reach this fragment only between onResume and onPause.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void bindViewWithValues() {
    }
}
