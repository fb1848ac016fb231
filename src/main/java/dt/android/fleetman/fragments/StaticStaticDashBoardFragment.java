/*
 * Builds the home dashboard: a grid of tiles from the presenter, the logged-in user's name,
 * company and profile photo, and a button that opens the navigation drawer. Setting up the view
 * hides the toolbar, fills the user header, asks the presenter for the tiles, then attaches the
 * click listeners; the tiles arrive through populateDashBoard. Tapping a tile opens the screen
 * matched to its numeric id through MainActivity. Progress is shown with the activity's wait
 * dialog rather than a spinner in the layout.
 */
package dt.android.fleetman.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.BaseActivity;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.adapters.DashBoardAdapter;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.model.DashBoard;
import dt.android.fleetman.presenter.StaticDashboardPresenter;
import dt.android.fleetman.utils.GlideUtils;
import dt.android.fleetman.view.IStaticDashBoardView;
import dt.commons.enums.NUIAttachmentId;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.List;

import javax.inject.Inject;

public class StaticStaticDashBoardFragment extends BaseFragment implements IStaticDashBoardView {

    @Inject
    StaticDashboardPresenter mPresenter;

    @BindView(R.id.dashboardGrid)
    GridView dashboardGridView;

    @BindView(R.id.txtUserFullName)
    TypeFacedTextView txtUserFullName;

    @BindView(R.id.txtUserCompanyName)
    TypeFacedTextView txtUserCompanyName;

    @BindView(R.id.imgMenu)
    ImageView imgMenu;

    @BindView(R.id.imgUserProfile)
    CircularImageView imgUserProfile;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewsAndListeners() {
        setInitialValues();

        bindViewWithValues();

        // The grid listener is attached after this request, which is harmless because it only acts
        // on tiles already placed in the grid.
        getPresenter().getDashBoardItems();

        initEvents();
    }

    private void setInitialValues() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).hideToolBar();
    }

    private void initEvents() {

        dashboardGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (getActivity() == null)
                return;

            // Uses the tapped view's window token to close any open keyboard before switching
            // screens.
            GenUtils.hideSoftKeyboard(getActivity(), view.getWindowToken());

            DashBoard item = (DashBoard) parent.getItemAtPosition(position);

            // Tiles are routed by numeric id; any id outside 1 to 9 matches no case and the tap
            // does nothing. For example, id 4 opens SiteListFragment, while id 6 goes through
            // navigateToMapMonitor instead of a direct replace.
            switch (item.id) {

                case 1: //Vehicle Monitor
                    ((MainActivity) getActivity()).replaceFragment(new VehicleMonitorFragment(), true);
                    break;

                case 2: //Utilization Summary
                    ((MainActivity) getActivity()).replaceFragment(new UtilizationSummeryInputFragment(), true);
                    break;

                case 3: //Alerts
                    ((MainActivity) getActivity()).replaceFragment(new AlertsFragment(), true);
                    break;

                case 4: //Pump Monitor
                    ((MainActivity) getActivity()).replaceFragment(new SiteListFragment(), true);
                    break;

                case 5://Land fill
                    ((MainActivity) getActivity()).replaceFragment(new LandfillInputFragment(), true);
                    break;

                case 6: //Map Monitor
                    navigateToMapMonitor();
                    break;

                case 7: //RasidDashBoard
                    ((MainActivity) getActivity()).replaceFragment(new RasidDashBoardFragment(), true);
                    break;

                case 8: //Driver Risk Rating
                    ((MainActivity) getActivity()).replaceFragment(new DriverRiskRatingInputFragment(), true);
                    break;

                case 9: //Company Risk Rating
                    ((MainActivity) getActivity()).replaceFragment(new CompanyRiskRatingInputFragment(), true);
                    break;
            }
        });

        imgMenu.setOnClickListener(
                v -> {
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).toggleNavigationDrawer();
                });
    }

    private void bindViewWithValues() {
        // An empty company or full name leaves the text view with whatever the layout gave it.
        if (!Validate.isEmpty(getLoggedInUser().CompanyName))
            txtUserCompanyName.setText(getLoggedInUser().CompanyName);

        if (!Validate.isEmpty(getLoggedInUser().FullName))
            txtUserFullName.setText(getLoggedInUser().FullName);

        // The photo address is the session's base image URL followed by the user-attachment id and
        // the user's UserUno as DataUno; the base URL is used as is, with nothing added between it
        // and the query text.
        String imageUrl = getUserSession().getBaseImageURL() +
                "AttachmentID=" + NUIAttachmentId.UserAttachment.getValue() +
                "&DataUno=" + getLoggedInUser().UserUno;

        // Glide.with(this) ties the load to the fragment's lifecycle, so a load still running is
        // dropped when the fragment goes away.
        Glide.with(this).load(imageUrl)
                .apply(GlideUtils.getUserImageOptions())
                .into(imgUserProfile);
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
    protected StaticDashboardPresenter getPresenter() {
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
        // The host must be a BaseActivity for the wait dialog; the cast fails otherwise.
        if (getActivity() == null)
            return;

        ((BaseActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;

        ((BaseActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void populateDashBoard(List<DashBoard> dashBoardList) {
        if (getActivity() == null)
            return;

        // Each result builds a new adapter, so the grid is fully replaced rather than updated in
        // place.
        dashboardGridView.setAdapter(new DashBoardAdapter(getActivity(), R.layout.grid_row_dashboard, dashBoardList));
    }
}
