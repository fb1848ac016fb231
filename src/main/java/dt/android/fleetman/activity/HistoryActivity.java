/*
 * Shows the recorded history of one vehicle, passed in through the launch intent, as either a map
 * or a list held in a single container. onCreate reads the vehicle and asks the presenter for its
 * history; the presenter answers through the IHistoryView callbacks, and showHistory stores the
 * list, switches between the content and the empty label, and posts an UpdateView event on the
 * EventBus. The activity stays registered on the bus from initViewsAndListeners until onDestroy,
 * and an UpdateData event starts a fresh fetch for the same vehicle. isMapPage tracks which
 * fragment fills the container, and the toggler label names the other page.
 */
package dt.android.fleetman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.fragments.HistoryArcGISMapFragment;
import dt.android.fleetman.fragments.HistoryListFragment;
import dt.android.fleetman.fragments.HistoryMapFragment;
import dt.android.fleetman.model.MessageEvent;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.model.VehicleHistory;
import dt.android.fleetman.presenter.HistoryPresenter;
import dt.android.fleetman.uiutils.Toolbar;
import dt.android.fleetman.view.IHistoryView;
import dt.commons.enums.MessageType;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends BaseActivity implements IHistoryView {

    @Inject
    HistoryPresenter mPresenter;
    /**
     * Holds the list from the latest showHistory call; it starts empty and is replaced by
     * reference, not copied, on each call.
     */
    public List<VehicleHistory> vehicleHistories = new ArrayList<>();
    @BindView(R.id.txtSubTitle)
    TypeFacedTextView txtSubTitle;
    @BindView(R.id.txtLisView)
    TypeFacedTextView pageToggler;
    @BindView(R.id.txtVehicleCount)
    TypeFacedTextView txtVehicleCount;
    @BindView(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;
    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;

    /**
     * Stays null when the intent carries no vehicle, and each method here that reads it finishes
     * the activity in that case.
     */
    private Vehicle selVehicle;

    /**
     * True while a map fragment fills the container, which matches the first fragment chosen in
     * initViewsAndListeners.
     */
    boolean isMapPage = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The vehicle must arrive under exactly this extra key; if it is missing, the activity
        // finishes here before the two calls below can use it.
        selVehicle = getIntent()
                .getParcelableExtra("SELECTED VEHICLE");
        if (selVehicle == null) {
            finish();
            return;
        }

        getPresenter().fetchVehicleHistory(selVehicle);

        // An empty ID leaves the subtitle unchanged; txtSubTitle must already be bound by the time
        // super.onCreate returns.
        if (!Validate.isEmpty(selVehicle.VehicleID))
            txtSubTitle.setText(selVehicle.VehicleID);
    }

    @Override
    public void onPause() {
        progressIndicator.invalidate();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Only UpdateData is handled, so the UpdateView event that showHistory posts does not loop
        // back into another fetch.
        if (message.messageType == MessageType.UpdateData) {
            if (selVehicle == null){
                finish();
                return;
            }

            getPresenter().fetchVehicleHistory(selVehicle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected HistoryPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViewsAndListeners() {
        // Registration happens here and is undone in onDestroy; onEvent is delivered on the main
        // thread, as its annotation asks.
        EventBus.getDefault().register(this);

        mToolBar.setTitle(getString(R.string.title_history));
        mToolBar.showBackButton();
        mToolBar.setOnMenuClickListener(new Toolbar.OnMenuClickListener() {
            @Override
            public void onBackButtonClick() {
                onBackPressed();
            }

            @Override
            public void onHomeButtonClick() { }
        });

        pageToggler.setOnClickListener(view -> togglePage());

        // The bool resource picks the map engine, and togglePage repeats the same check so that
        // both paths use one engine.
        if (getResources().getBoolean(R.bool.isGoogleMap)) {
            replaceFragment(new HistoryMapFragment(), false);
        } else {
            replaceFragment(new HistoryArcGISMapFragment(), false);
        }
    }

    private void togglePage() {
        // Each switch builds a new fragment instance; with isMapPage true the list replaces the
        // map and the label changes to offer the map again, and the reverse happens otherwise.
        if (isMapPage) {
            replaceFragment(new HistoryListFragment(), false);
            isMapPage = false;
            pageToggler.setText(getString(R.string.label_map));
        } else {
            if (getResources().getBoolean(R.bool.isGoogleMap)) {
                replaceFragment(new HistoryMapFragment(), false);
            } else {
                replaceFragment(new HistoryArcGISMapFragment(), false);
            }
            isMapPage = true;
            pageToggler.setText(getString(R.string.menu_list_view));
        }
    }

    public void setToolBarTitle(String title) {
        mToolBar.setTitle(title);
    }

    public void hideToolBar() {
        mToolBar.setVisibility(View.GONE);
    }

    public void showToolBar() {
        mToolBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void onResume() {
        // super.onResume still runs after finish because Android requires the super call in every
        // lifecycle override and throws if it is skipped.
        if (selVehicle == null){
            finish();
        }

        super.onResume();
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
        // Keeps the indicator visible for about one second after the call: the single item is
        // delayed, moved to the main thread by observeOn, and the hide runs there on completion;
        // any error is only printed.
        Observable
                .just(true)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(progressIndicator::hide)
                .doOnError(Throwable::printStackTrace)
                .subscribe();
    }

    /**
     * Every call in this class passes false, so switching pages adds no back-stack entry and back
     * leaves the activity.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (addToBackStack) {
            transaction.addToBackStack(fragment.getTag());
        }
        transaction
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void showHistory(List<VehicleHistory> vehicleHistories) {
        this.vehicleHistories = vehicleHistories;

        // Example: a list of 3 entries shows the container and the toggler and sets the count to
        // "3"; an empty list hides both, shows the empty label and leaves the previous count text
        // as it was.
        if (!Validate.isEmpty(vehicleHistories)) {
            pageToggler.setVisibility(View.VISIBLE);
            txtEmptyList.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            txtVehicleCount.setText(String.valueOf(vehicleHistories.size()));
        } else {
            container.setVisibility(View.GONE);
            txtEmptyList.setVisibility(View.VISIBLE);
            pageToggler.setVisibility(View.GONE);
        }

        // Posted in both branches, so listeners also hear about empty results.
        EventBus.getDefault().post(new MessageEvent(MessageType.UpdateView));
    }

}
