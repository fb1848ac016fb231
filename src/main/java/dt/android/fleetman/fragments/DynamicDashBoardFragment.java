/*
 * Runs a home dashboard screen. It fills a header with a greeting, a clock, the weather and the
 * user photo, and shows or hides dashboard tiles by product flavor and user rights. It renders
 * tile figures from a dashboard model and animates the counts and progress bars with RxJava
 * timers. The injected presenter is asked for dashboard items and weather, and the view-interface
 * methods fillDashboard and fillWeatherInfo accept those results. fillDashboard stores the model
 * in lastDashBoardData and rebinds; utilization percentages rely on totalVehicleCount, which the
 * vehicle-monitor item writes. Tile clicks swap in other fragments through the hosting
 * MainActivity or launch a separate app.
 */
package dt.android.fleetman.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.DashboardTypes;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.FleetManDashBoard;
import dt.android.fleetman.model.WeatherAPI;
import dt.android.fleetman.presenter.DynamicDashboardPresenter;
import dt.android.fleetman.utils.GlideUtils;
import dt.android.fleetman.view.IDynamicDashBoardView;
import dt.commons.enums.NUIAttachmentId;
import dt.commons.utils.GConvert;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UserRight;
import dt.commons.utils.UserRightType;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

/**
 * Butter Knife fills each annotated view field from the fragment_dynamic_dashboard layout, so the
 * fields hold views only after binding. Most callbacks therefore return early when getActivity()
 * is null before touching a view.
 */
public class DynamicDashBoardFragment extends BaseFragment implements IDynamicDashBoardView {
    @BindView(R.id.progressIndicator)    AVLoadingIndicatorView progressIndicator;
    @BindView(R.id.layoutVehicleMonitor)                     LinearLayout           layoutVehicleMonitor;
    @BindView(R.id.layoutRightPanel)                         LinearLayout           layoutRightPanel;
    @BindView(R.id.layoutVehicleAlert)                       LinearLayout           layoutVehicleAlert;
    @BindView(R.id.layoutVehicleUtilization)                 LinearLayout           layoutVehicleUtilization;
    @BindView(R.id.layoutMapMonitor)                         LinearLayout           layoutMapMonitor;
    @BindView(R.id.layoutUpdatedOn)                         LinearLayout           layoutUpdatedOn;
    @BindView(R.id.layoutRasidDashBoard)                     LinearLayout           layoutRasidDashBoard;
    @BindView(R.id.layoutDmServices)                         LinearLayout           layoutDmServices;
    @BindView(R.id.imgMenu)                                  ImageView              imgMenu;
    @BindView(R.id.imgUserProfile)                           ImageView              imgUserProfile;
    @BindView(R.id.txtUserFullName)                          TypeFacedTextView      txtUserFullName;
    @BindView(R.id.txtUserCompanyName)                       TypeFacedTextView      txtUserCompanyName;
    @BindView(R.id.imgWeatherCondition)                      ImageView              imgWeatherCondition;
    @BindView(R.id.txtWeatherInfo)                           TypeFacedTextView      txtWeatherInfo;
    @BindView(R.id.imgDashBoardIntroduction)                 ImageView              imgDashBoardIntroduction;
    @BindView(R.id.txtCurrentTimeInfo)                       TypeFacedTextView      txtCurrentTimeInfo;
    @BindView(R.id.txtVehicleMonitorItem1)                   TypeFacedTextView      txtVehicleMonitorItem1;
    @BindView(R.id.viewVehicleMonitorShape1)                 View                   viewVehicleMonitorShape1;
    @BindView(R.id.txtVehicleMonitorItem2)                   TypeFacedTextView      txtVehicleMonitorItem2;
    @BindView(R.id.viewVehicleMonitorShape2)                 View                   viewVehicleMonitorShape2;
    @BindView(R.id.txtVehicleMonitorItem3)                   TypeFacedTextView      txtVehicleMonitorItem3;
    @BindView(R.id.viewVehicleMonitorShape3)                 View                   viewVehicleMonitorShape3;
    @BindView(R.id.txtDashboardUpdatedOn)                    TypeFacedTextView      txtDashboardUpdatedOn;
    @BindView(R.id.txtMapMonitorDescription)                 TypeFacedTextView      txtMapMonitorDescription;
    @BindView(R.id.txtAlertMonitorItem1)                     TypeFacedTextView      txtAlertMonitorItem1;
    @BindView(R.id.txtAlertMonitorItem2)                     TypeFacedTextView      txtAlertMonitorItem2;
    @BindView(R.id.txtAlertMonitorItem3)                     TypeFacedTextView      txtAlertMonitorItem3;
    @BindView(R.id.viewAlertMonitorShape1)                   ImageView              viewAlertMonitorShape1;
    @BindView(R.id.viewAlertMonitorShape2)                   ImageView              viewAlertMonitorShape2;
    @BindView(R.id.viewAlertMonitorShape3)                   ImageView              viewAlertMonitorShape3;
    @BindView(R.id.txtUtilizationItem1Label)                 TypeFacedTextView      txtUtilizationItem1Label;
    @BindView(R.id.txtUtilizationItem1Value)                 TypeFacedTextView      txtUtilizationItem1Value;
    @BindView(R.id.txtUtilizationItem2Label)                 TypeFacedTextView      txtUtilizationItem2Label;
    @BindView(R.id.txtUtilizationItem2Value)                 TypeFacedTextView      txtUtilizationItem2Value;
    @BindView(R.id.swipeRefresh)                             SwipeRefreshLayout     swipeRefresh;
    @BindView(R.id.progressUtilizationItem1)                 RoundCornerProgressBar progressUtilizationItem1;
    @BindView(R.id.progressUtilizationItem2)                 RoundCornerProgressBar progressUtilizationItem2;
    /**
     * Bound to the total-alert value view, although the field is named for the alert count;
     * setDashboardData animates the alert total into it.
     */
    @BindView(R.id.txtTotalAlertValue)                                  TypeFacedTextView      txtAlertCount;
    @BindView(R.id.txtTotalVehicleLabel)                     TypeFacedTextView      txtTotalVehicleLabel;
    @BindView(R.id.txtTotalAlertLabel)                       TypeFacedTextView      txtTotalAlertLabel;
    @BindView(R.id.txtVehicleCount)                          TypeFacedTextView      txtVehicleCount;
    @BindView(R.id.tvNoPermissions)                          TypeFacedTextView      tvNoPermissions;
    /**
     * Set by injectFragment and returned by getPresenter, so it stays null until injection has
     * run.
     */
    @Inject
    DynamicDashboardPresenter mPresenter;
    /**
     * Vehicle total parsed from the vehicle-monitor item. The utilization branch divides by it, so
     * that branch needs the monitor item to come first in the list. When a later dashboard has no
     * monitor item, the field keeps its previous value, which is 0 at start.
     */
    private int                 totalVehicleCount;
    /**
     * Latest dashboard model. Null means no data yet, and bindViewWithValues then hides the
     * updated-on row.
     */
    private FleetManDashBoard   lastDashBoardData;
    /**
     * The running clock timer, replaced on each setCurrentTime call and disposed with the view.
     */
    private Disposable          clockDisposable;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Invalidates the loading indicator before the base pause handling runs.
        progressIndicator.invalidate();
        super.onPause();
    }

    @Override
    protected void initViewsAndListeners() {

        // Order matters here: setInitialValues applies cached session data and tile visibility
        // first, bindViewWithValues then redraws from lastDashBoardData, and only after that is a
        // fresh dashboard requested and the listeners attached.
        setInitialValues();
        bindViewWithValues();

        getPresenter().getDashBoardItems();
        initEvents();
    }


    /**
     * Returns early when there is no host activity, because it casts the activity to MainActivity
     * and reads session data.
     */
    private void setInitialValues() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).hideToolBar();

        // Flavor checks only turn tiles on or off here. setUserRightBasedVisibility runs at the
        // end of this method and overwrites the map-monitor and RASID tile visibility, so for
        // those two tiles the rights decide the final state.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.RASID) {
            layoutRasidDashBoard.setVisibility(View.VISIBLE);
        }
        if (getUserSession().getCurrentFlavor() == ProductFlavor.DMFTS) {
            layoutDmServices.setVisibility(View.VISIBLE);
        }
        if (getUserSession().getCurrentFlavor() == ProductFlavor.BEAH) {
            layoutMapMonitor.setVisibility(View.GONE);
        }
        // With neither cached weather nor a last location, the presenter is asked to prompt for
        // GPS. Weather is then either drawn from the cache or requested fresh.
        if (getUserSession().getLastWeatherInfo() == null && getUserSession().getLastLocation() == null) {
            getPresenter().promptToEnableGPS(getActivity());
        }
        if (getUserSession().getLastWeatherInfo() != null) {
            fillWeatherInfo(getUserSession().getLastWeatherInfo());
        } else {
            getPresenter().getWeatherInfo();
        }
        // Draws the cached dashboard at once; a null cache only hides the updated-on row.
        fillDashboard(getUserSession().getLastReceivedDashBoardData());
        setCurrentTime();
        if (!Validate.isEmpty(getLoggedInUser().CompanyName)) {
            txtUserCompanyName.setText(getLoggedInUser().CompanyName);
        }
        if (!Validate.isEmpty(getLoggedInUser().FullName)) {
            // The greeting and its matching image are set only when the user has a non-empty full
            // name.
            txtUserFullName.setText(String.format("%s %s", getGreetings(), getLoggedInUser().FullName));
            imgDashBoardIntroduction.setImageResource(getGreetingsImage());
        }
        // The profile image URL is the session base image URL followed by query parameters for the
        // user-attachment id and the user's UserUno. It is loaded with the shared Glide user-image
        // options.
        String ImageUrl = getUserSession().getBaseImageURL() + "AttachmentID=" + NUIAttachmentId.UserAttachment.getValue() + "&DataUno=" + getLoggedInUser().UserUno;
        Glide.with(this).load(ImageUrl).apply(GlideUtils.getUserImageOptions()).into(imgUserProfile);
        setUserRightBasedVisibility();
    }

    /**
     * Each tile is shown only when the user holds the HasView right for it. The landfill and
     * vehicle-enquiry rights have no tile in this method, but they still count toward whether the
     * no-permissions message appears.
     */
    private void setUserRightBasedVisibility() {
        boolean hasVehicleMonitorRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleMonitor.toString(), UserRightType.HasView);
        boolean hasVehicleUtilizationRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleUtilization.toString(), UserRightType.HasView);
        boolean hasMapMonitorRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanMapMonitor.toString(), UserRightType.HasView);
        boolean hasAlertsRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleAlerts.toString(), UserRightType.HasView);
        boolean hasRaasidDashboardRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanRasidDashboard.toString(), UserRightType.HasView);
        boolean hasLandFillRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanLandfill.toString(), UserRightType.HasView);
        boolean hasVehicleEnquiryRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleEnquiry.toString(), UserRightType.HasView);
        layoutVehicleMonitor.setVisibility(hasVehicleMonitorRight ? View.VISIBLE : View.GONE);
        layoutVehicleUtilization.setVisibility(hasVehicleUtilizationRight ? View.VISIBLE : View.GONE);
        layoutMapMonitor.setVisibility(hasMapMonitorRight ? View.VISIBLE : View.GONE);
        layoutVehicleAlert.setVisibility(hasAlertsRight ? View.VISIBLE : View.GONE);
        layoutRasidDashBoard.setVisibility(hasRaasidDashboardRight ? View.VISIBLE : View.GONE);
        // The message appears only when all seven rights are missing. For example, a user with
        // only the landfill right sees no monitor, utilization, map, alert or RASID tile, and no
        // message either.
        boolean isUserNotHavingAnyRights = !hasVehicleMonitorRight && !hasVehicleUtilizationRight && !hasMapMonitorRight && !hasAlertsRight && !hasRaasidDashboardRight && !hasLandFillRight && !hasVehicleEnquiryRight;
        tvNoPermissions.setVisibility(isUserNotHavingAnyRights?View.VISIBLE:View.GONE);


    }


    /**
     * Ticks immediately and then once a minute, so the clock shows minutes only. Each call
     * replaces the previous subscription, which is disposed when the view is destroyed.
     */
    @SuppressLint("CheckResult")
    private void setCurrentTime() {
        if (clockDisposable != null) {
            clockDisposable.dispose();
        }
        // The clock subscribes on an IO scheduler and is observed on the main thread, so the
        // TextView is updated from the UI thread.
        Observable.interval(0, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        clockDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ignores ticks that arrive after the fragment has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Prints the current local time with the shared timeFmt formatter.
                        txtCurrentTimeInfo.setText(TimeUtils.timeFmt.print(new DateTime()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null) {
                            return;
                        }
                        txtCurrentTimeInfo.setText(TimeUtils.timeFmt.print(new DateTime()));
                    }
                });


    }


    /**
     * Picks a greeting from the current hour, 0 to 23. The branches are tested in order and their
     * bounds overlap, so the first match wins: hour 12 gives Good Morning, 16 gives Good
     * Afternoon, 21 gives Good Evening, and only 22 and 23 give Good Night.
     */
    private String getGreetings() {
        String greeting = "";
        int hourOfDay = new DateTime().getHourOfDay();
        if (hourOfDay >= 0 && hourOfDay <= 12) {
            greeting = "Good Morning";

        } else if (hourOfDay >= 12 && hourOfDay <= 16) {
            greeting = "Good Afternoon";
        } else if (hourOfDay >= 16 && hourOfDay <= 21) {
            greeting = "Good Evening";
        } else if (hourOfDay >= 21 && hourOfDay <= 24) {
            greeting = "Good Night";
        }
        return greeting;
    }

    /**
     * Uses the same hour bands as getGreetings, so the image always goes with the greeting text.
     * The 0 result is returned only for an hour outside 0 to 24, which getHourOfDay does not
     * produce.
     */
    private int getGreetingsImage() {
        int greetingImageId = 0;
        int hourOfDay = new DateTime().getHourOfDay();
        if (hourOfDay >= 0 && hourOfDay <= 12) {
            greetingImageId = R.drawable.image_morning;

        } else if (hourOfDay >= 12 && hourOfDay <= 16) {
            greetingImageId = R.drawable.image_after_noon;
        } else if (hourOfDay >= 16 && hourOfDay <= 21) {
            greetingImageId = R.drawable.image_evening;
        } else if (hourOfDay >= 21 && hourOfDay <= 24) {
            greetingImageId = R.drawable.image_night;
        }
        return greetingImageId;
    }

    /**
     * The menu icon toggles the host's navigation drawer.
     */
    private void initEvents() {
        imgMenu.setOnClickListener(view -> {
            if (getActivity() == null) {
                return;
            }
            ((MainActivity) getActivity()).toggleNavigationDrawer();
        });
        // Stops the swipe spinner at once and reloads the dashboard; loading progress shows
        // through progressIndicator instead.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            getPresenter().getDashBoardItems();
        });

    }


    /**
     * Redraws from lastDashBoardData. With data, it prints the updated-on time and fills the
     * tiles; without data, it hides the row and the tiles keep their last content. In both cases
     * the clock subscription is restarted.
     */
    private void bindViewWithValues() {
        if (lastDashBoardData != null) {
            layoutUpdatedOn.setVisibility(View.VISIBLE);
            txtDashboardUpdatedOn.setText(TimeUtils.dateTimeFmt.print(lastDashBoardData.updatedDateTime));
            setDashboardData();
        } else {
            layoutUpdatedOn.setVisibility(View.GONE);
        }
        setCurrentTime();
    }


    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds the Dagger activity component around this fragment and injects mPresenter. This
        // must run before getPresenter is used.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected DynamicDashboardPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_dynamic_dashboard;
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
        // Hides the indicator one second after this call, on the main thread.
        Observable.just(true)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(progressIndicator::hide)
                .doOnError(Throwable::printStackTrace)
                .subscribe();


    }

    @Override
    public void onProfileImageUploadSuccess() {

    }

    @Override
    public void onDestroyView() {
        // Stops the clock so that it does not keep ticking into a view that has been torn down.
        if (clockDisposable != null) {
            clockDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Stores the model before rebinding, because bindViewWithValues and setDashboardData read the
     * field, not a parameter.
     */
    @Override
    public void fillDashboard(FleetManDashBoard fleetManDashBoard) {
        lastDashBoardData = fleetManDashBoard;
        bindViewWithValues();
    }

    @Override
    public void fillWeatherInfo(WeatherAPI weatherAPI) {
        if (getActivity() == null) {
            return;
        }
        // Needs a non-null model, a non-empty weather list and a non-empty first description.
        // Otherwise the weather text and icon keep their current content.
        if (weatherAPI != null && !Validate.isEmpty(weatherAPI.weather) && !Validate.isEmpty(weatherAPI.weather.get(0).description)) {
            String weatherInfo = weatherAPI.weather.get(0).description;
            txtWeatherInfo.setText(weatherInfo);
            // The icon URL is built around the first weather entry's icon code.
            Picasso.get().load("http://openweathermap.org/img/w/" + weatherAPI.weather.get(0).icon + ".png").into(imgWeatherCondition);
        }
    }


    /**
     * Walks Items_0 and fills a tile by matching each item's DashItemTypeUno against a
     * DashboardTypes value. Types that match nothing are ignored, and a repeated type overwrites
     * what the earlier item wrote.
     */
    private void setDashboardData() {
        if (getActivity() == null) {
            return;
        }

        // An empty item list leaves every tile unchanged.
        if (!Validate.isEmpty(lastDashBoardData.Items_0)) {
            for (FleetManDashBoard.Items0 item : lastDashBoardData.Items_0) {
                if (item.DashItemTypeUno == DashboardTypes.VehicleMonitor.getValue()) {

                    txtVehicleMonitorItem1.setText(String.format("%s : %s", item.Item1Label, item.Item1Value));
                    // Each status dot gets an oval tinted with the item's colour attribute.
                    viewVehicleMonitorShape1.setBackground(getBackground(item.Item1Attr));
                    txtVehicleMonitorItem2.setText(String.format("%s : %s", item.Item2Label, item.Item2Value));
                    viewVehicleMonitorShape2.setBackground(getBackground(item.Item2Attr));
                    txtVehicleMonitorItem3.setText(String.format("%s : %s", item.Item3Label, item.Item3Value));
                    viewVehicleMonitorShape3.setBackground(getBackground(item.Item3Attr));


                    // The converted TotalLabelValue feeds the utilization percentages below, the
                    // animated vehicle count and the map-monitor description.
                    totalVehicleCount = GConvert.ToInt(item.TotalLabelValue);
                    setTotalCount(GConvert.ToInt(item.TotalLabelValue), txtVehicleCount);

                    txtMapMonitorDescription.setText(String.format(getString(R.string.label_vehicle_map_monitor_description), GConvert.ToInt(item.TotalLabelValue)));

                    if (!Validate.isEmpty(item.TotalLabel)) {
                        txtTotalVehicleLabel.setText(item.TotalLabel);
                    }
                } else if (item.DashItemTypeUno == DashboardTypes.VehicleAlert.getValue()) {
                    txtAlertMonitorItem1.setText(String.valueOf(item.Item1Value));
                    // The first alert icon loads only when its attribute is non-empty. The
                    // attribute is appended to the user's AttachmentPath to form the image
                    // location, and placeholder and error drawables cover the loading and failure
                    // cases.
                    if (!Validate.isEmpty(item.Item1Attr)) {
                        Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item1Attr)
                                .placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_dashboard)))
                                .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape1);
                    }
                    txtAlertMonitorItem2.setText(String.valueOf(item.Item2Value));
                    // The second and third icons load without an emptiness check and use the small
                    // alert placeholder while loading.
                    Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item2Attr)
                            .placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_alert_small)))
                            .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape2);

                    txtAlertMonitorItem3.setText(String.valueOf(item.Item3Value));
                    Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item3Attr)
                            .placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_alert_small)))
                            .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape3);
                    if (!Validate.isEmpty(item.TotalLabel)) {
                        txtTotalAlertLabel.setText(item.TotalLabel);
                    }
                    // The alert total animates the same way as the vehicle count.
                    setTotalCount(GConvert.ToInt(item.TotalLabelValue), txtAlertCount);
                } else if (item.DashItemTypeUno == DashboardTypes.VehicleUtilization.getValue()) {
                    txtUtilizationItem1Label.setText(String.valueOf(item.Item1Label));
                    int percentageItem1 = 0;

                    // The percentage uses integer division of the value times 100 by the vehicle
                    // total. For example, 30 of 120 vehicles gives 3000 / 120 = 25, and 31 gives
                    // 3100 / 120 = 25 because the remainder is dropped. With a total of 0 the
                    // percentage stays 0 and no division happens.
                    if (totalVehicleCount > 0) {
                        percentageItem1 = ((item.Item1Value * 100) / totalVehicleCount);
                    }
                    setProgressCount(percentageItem1, item.Item1Value, progressUtilizationItem1, txtUtilizationItem1Value);
                    txtUtilizationItem2Label.setText(String.valueOf(item.Item2Label));
                    int percentageItem2 = 0;
                    if (totalVehicleCount > 0) {
                        percentageItem2 = ((item.Item2Value * 100) / totalVehicleCount);

                    }
                    setProgressCount(percentageItem2, item.Item2Value, progressUtilizationItem2, txtUtilizationItem2Value);

                }

            }
        }

    }

    /**
     * Builds an oval drawable for the status dots. A non-empty colour string goes through
     * Color.parseColor, which throws IllegalArgumentException on text it cannot parse; an empty
     * string falls back to the app blue colour.
     */
    private Drawable getBackground(String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        if (!Validate.isEmpty(color)) {
            gradientDrawable.setColor(Color.parseColor(color));
        } else {
            gradientDrawable.setColor(getResources().getColor(R.color.app_color_blue));
        }
        return gradientDrawable;


    }

    /**
     * Counts the text up from 1 to _count. A zero or negative total is written directly, with no
     * animation.
     */
    private void setTotalCount(int _count,TypeFacedTextView view) {
        if (_count <= 0) {

            view.setText(String.valueOf(_count));
            return;
        }
        // intervalRange emits 1 through _count, the first value at once and then one every
        // calculateInterval(_count) microseconds. For a count of 50 that is 20000 µs, so about 49
        // × 20 ms = 0.98 s in all; for 800 it is 4000 µs, about 3.2 s.
        Observable.intervalRange(1, _count, 0, calculateInterval(_count), TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        view.setText(String.valueOf(aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                        // Resets the horizontal text scale once counting ends.
                        view.setTextScaleX(1);
                    }
                });
    }

    /**
     * Animates a progress bar from 1 to percentageValue, then writes the label as the percentage
     * plus the raw value; for example, 25 and 30 give "25%(30)". A zero or negative percentage
     * skips the animation and sets the bar and label directly.
     */
    @SuppressLint("CheckResult")

    private void setProgressCount(int percentageValue, final int actualValue, final RoundCornerProgressBar progressBar, final TypeFacedTextView txtUtilizationItemValue) {
        if (percentageValue <= 0) {
            txtUtilizationItemValue.setText(String.format("%d%%(%s)", percentageValue, String.valueOf(actualValue)));
            progressBar.setProgress(percentageValue);
            return;
        }

        // Uses half of the count interval, so bars fill faster than the totals count up; 25
        // percent gives 10000 µs steps, about 240 ms in all. take(percentageValue) equals the
        // length of the range, so the stream ends at the same point.
        Observable.intervalRange(1, percentageValue, 0,  calculateInterval(percentageValue)/2, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(percentageValue)
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Leaves the bar alone once the fragment has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        progressBar.setProgress(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null) {
                            return;
                        }
                        // The label is written only on completion, so during the animation it
                        // still shows its previous text.
                        txtUtilizationItemValue.setText(String.format("%d%%(%s)", percentageValue, String.valueOf(actualValue)));
                    }
                });

    }


    /**
     * Each show method returns early without a host activity, then replaces the current content
     * through MainActivity, passing true.
     */
    private void showVehicleMonitor() {
        if(getActivity() == null){
            return;
        }
        ((MainActivity)getActivity()).replaceFragment(new VehicleMonitorFragment(),true);
    }

    private void showVehicleAlert() {
        if(getActivity() == null){
            return;
        }
        ((MainActivity)getActivity()).replaceFragment(new AlertsFragment(),true);
    }

    private void showVehicleUtilization() {
        if(getActivity() == null){
            return;
        }
        ((MainActivity)getActivity()).replaceFragment(new UtilizationSummeryInputFragment(),true);
    }

    /**
     * Delegates to navigateToMapMonitor instead of replacing a fragment directly.
     */
    private void showMapMonitor() {
        if(getActivity() == null){
            return;
        }
        navigateToMapMonitor();
    }

    private void showCompanyRiskRating() {
        if(getActivity() == null){
            return;
        }
        ((MainActivity)getActivity()).replaceFragment(new CompanyRiskRatingInputFragment(),true);
    }

    private void showDriverRiskRating() {
        if(getActivity() == null){
            return;
        }
        ((MainActivity)getActivity()).replaceFragment(new DriverRiskRatingInputFragment(),true);
    }
    private void showRasidDashBoardFragment(){
        if(getActivity() == null){
            return;
        }
        ((MainActivity)getActivity()).replaceFragment(new RasidDashBoardFragment(),true);

    }
    /**
     * Looks up the launch intent for a fixed external package. getLaunchIntentForPackage returns
     * null when no launchable activity is found for that package, and the code shows a toast in
     * that case.
     */
    private void startServiceApp(){
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("dt.ftsemployee.dm");
        if(intent == null){
            ToastUtils.showShortMessage(getString(R.string.label_services_no_found),getActivity());
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);

    }

    /**
     * Butter Knife routes clicks on all eight tile layouts to this method. The two risk-rating
     * layouts are wired only through this annotation and have no bound fields.
     */
    @OnClick({R.id.layoutVehicleMonitor, R.id.layoutVehicleAlert, R.id.layoutVehicleUtilization, R.id.layoutMapMonitor,
            R.id.layoutDriverRiskRating,R.id.layoutCompanyRiskRating,R.id.layoutRasidDashBoard,R.id.layoutDmServices})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutVehicleMonitor:
                showVehicleMonitor();
                break;
            case R.id.layoutVehicleAlert:
                showVehicleAlert();
                break;
            case R.id.layoutVehicleUtilization:
                showVehicleUtilization();
                break;
            case R.id.layoutMapMonitor:
                showMapMonitor();
                break;
            case R.id.layoutDriverRiskRating:
                showDriverRiskRating();
                break;
            case R.id.layoutCompanyRiskRating:
                showCompanyRiskRating();
                break;
            case R.id.layoutRasidDashBoard:
                showRasidDashBoardFragment();
                break;
            case R.id.layoutDmServices:
                startServiceApp();
                break;
        }
    }

    /**
     * Maps a count to a per-step delay in microseconds, and the delay shrinks as the count grows.
     * For example, 100 steps at 20000 µs take about 2 s, 1000 steps at 4000 µs about 4 s, 3000
     * steps at 1000 µs about 3 s, and 10000 steps at 200 µs about 2 s.
     */
    private long calculateInterval(int _count) {
        long interval;
        if (_count <= 100) {
            interval = 20000;
        } else if (_count <= 500) {
            interval = 6000;

        } else if (_count <= 1000) {
            interval = 4000;

        } else if (_count <= 2000) {
            interval = 2000;

        } else if (_count <= 3000) {
            interval = 1000;

        } else if (_count <= 10000) {
            interval = 200;
        } else {
            interval = 100;
        }
        return interval;
    }
}
