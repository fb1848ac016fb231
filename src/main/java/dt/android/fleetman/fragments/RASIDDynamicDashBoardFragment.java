/*
 * Runs a dashboard screen that shows a greeting, a clock, the weather and summary tiles for
 * vehicle monitoring, alerts and utilization, and opens a detail screen when a tile is tapped. On
 * view setup it fills the header from the user session, hides each tile the user has no view right
 * for, asks the injected presenter for dashboard items and wires up the menu and pull-to-refresh.
 * Results arrive through the view interface methods such as fillDashboard and fillWeatherInfo.
 * fillDashboard stores its payload in lastDashBoardData, so the tiles can be drawn again when the
 * view is rebuilt. Counts and progress bars are animated by RxJava timers that step from 1 up to
 * the target on the main thread. The clock subscription is held so that onDestroyView can dispose
 * it.
 */
package dt.android.fleetman.fragments;

import android.annotation.SuppressLint;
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

import org.joda.time.DateTime;

/**
 * Many methods return early when getActivity() is null, so results that arrive after the fragment
 * has detached do not touch its views or cast a missing MainActivity.
 */
public class RASIDDynamicDashBoardFragment extends BaseFragment implements IDynamicDashBoardView {
    /**
     * Filled by injectFragment and handed out by getPresenter. It stays null until injection has
     * run.
     */
    @Inject
    DynamicDashboardPresenter mPresenter;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;
    @BindView(R.id.imgUserProfile)
    ImageView imgUserProfile;
    @BindView(R.id.imgDashBoardIntroduction)
    ImageView imgDashBoardIntroduction;
    @BindView(R.id.imgWeatherCondition)
    ImageView imgWeatherCondition;
    @BindView(R.id.txtCurrentTimeInfo)
    TypeFacedTextView txtCurrentTimeInfo;
    @BindView(R.id.txtWeatherInfo)
    TypeFacedTextView txtWeatherInfo;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.layoutVehicleMonitor)
    LinearLayout layoutVehicleMonitor;
    @BindView(R.id.layoutVehicleUtilization)
    LinearLayout layoutVehicleUtilization;
    @BindView(R.id.layoutMapMonitor)
    LinearLayout layoutMapMonitor;
    @BindView(R.id.layoutVehicleAlert)
    LinearLayout layoutVehicleAlert;
    @BindView(R.id.layoutRasidDashBoard)
    LinearLayout layoutRasidDashBoard;
    @BindView(R.id.layoutLandFill)
    LinearLayout layoutLandFill;
    @BindView(R.id.layoutVehicleEnquiry)
    LinearLayout layoutVehicleEnquiry;
    @BindView(R.id.viewVehicleMonitorShape1)
    View viewVehicleMonitorShape1;
    @BindView(R.id.viewVehicleMonitorShape2)
    View viewVehicleMonitorShape2;
    @BindView(R.id.viewVehicleMonitorShape3)
    View viewVehicleMonitorShape3;
    @BindView(R.id.viewAlertMonitorShape1)
    ImageView viewAlertMonitorShape1;
    @BindView(R.id.viewAlertMonitorShape2)
    ImageView viewAlertMonitorShape2;
    @BindView(R.id.viewAlertMonitorShape3)
    ImageView viewAlertMonitorShape3;
    @BindView(R.id.txtVehicleMonitorItem1)
    TypeFacedTextView txtVehicleMonitorItem1;
    @BindView(R.id.txtVehicleMonitorItem2)
    TypeFacedTextView txtVehicleMonitorItem2;
    @BindView(R.id.txtVehicleMonitorItem3)
    TypeFacedTextView txtVehicleMonitorItem3;
    @BindView(R.id.txtVehicleCount)
    TypeFacedTextView txtVehicleCount;
    @BindView(R.id.txtUserCompanyName)
    TypeFacedTextView txtUserCompanyName;
    @BindView(R.id.txtAlertMonitorItem1)
    TypeFacedTextView txtAlertMonitorItem1;
    @BindView(R.id.txtAlertMonitorItem2)
    TypeFacedTextView txtAlertMonitorItem2;
    @BindView(R.id.txtAlertMonitorItem3)
    TypeFacedTextView txtAlertMonitorItem3;
    @BindView(R.id.progressUtilizationItem1)
    RoundCornerProgressBar progressUtilizationItem1;
    @BindView(R.id.progressUtilizationItem2)
    RoundCornerProgressBar progressUtilizationItem2;
    @BindView(R.id.txtUtilizationItem1Value)
    TypeFacedTextView txtUtilizationItem1Value;
    @BindView(R.id.txtUtilizationItem2Value)
    TypeFacedTextView txtUtilizationItem2Value;
    @BindView(R.id.txtUtilizationItem1Label)
    TypeFacedTextView txtUtilizationItem1Label;
    @BindView(R.id.txtUtilizationItem2Label)
    TypeFacedTextView txtUtilizationItem2Label;
    @BindView(R.id.txtTotalVehicleLabel)
    TypeFacedTextView txtTotalVehicleLabel;
    @BindView(R.id.txtTotalAlertLabel)
    TypeFacedTextView txtTotalAlertLabel;
    @BindView(R.id.txtTotalAlertValue)
    TypeFacedTextView txtAlertCount;
    @BindView(R.id.txtMapMonitorDescription)
    TypeFacedTextView txtMapMonitorDescription;
    @BindView(R.id.txtUserFullName)
    TypeFacedTextView txtUserFullName;
    @BindView(R.id.layoutRightPanel)
    LinearLayout layoutRightPanel;
    @BindView(R.id.tvNoPermissions)
    TypeFacedTextView tvNoPermissions;
    /**
     * Last dashboard payload from fillDashboard. It is null until the first result arrives, and
     * bindViewWithValues redraws the tiles from it whenever the views are set up again.
     */
    private FleetManDashBoard lastDashBoardData;
    /**
     * Set by the clock subscription's onSubscribe, then disposed and reset to null in
     * onDestroyView.
     */
    private Disposable currentTimeDisposable;

    @Override
    public int getLayout() {
        return R.layout.fragment_dynamic_dashboard_rasid;
    }

    /**
     * Builds a component whose ActivityModule wraps this fragment and injects mPresenter. This
     * must happen before getPresenter is used, or every presenter call would hit a null field.
     */
    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected DynamicDashboardPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Order matters: the header and rights-based visibility are set first, any cached payload is
     * redrawn at once, then a fresh fetch starts, and only then are the listeners attached.
     */
    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        bindViewWithValues();
        getPresenter().getDashBoardItems();
        initEvents();
    }

    private void setInitialValues() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).hideToolBar();
        // Shows the RASID tile for that flavor, but setUserRightBasedVisibility at the end of this
        // method sets the same layout again from the user's rights, so the rights decide its final
        // state.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.RASID) {
            layoutRasidDashBoard.setVisibility(View.VISIBLE);
        }
        // The GPS prompt appears only when the session holds neither cached weather nor a last
        // known location.
        if (getUserSession().getLastWeatherInfo() == null && getUserSession().getLastLocation() == null) {
            getPresenter().promptToEnableGPS(getActivity());
        }
        // Cached weather is drawn directly. Only when none is cached is a network request made
        // through the presenter.
        if (getUserSession().getLastWeatherInfo() != null) {
            fillWeatherInfo(getUserSession().getLastWeatherInfo());
        } else {
            getPresenter().getWeatherInfo();
        }
        setCurrentTime();
        if (!Validate.isEmpty(getLoggedInUser().CompanyName)) {
            txtUserCompanyName.setText(getLoggedInUser().CompanyName);
        }
        if (!Validate.isEmpty(getLoggedInUser().FullName)) {
            // Greeting and name are joined with a space, e.g. at 14:00 the text becomes "Good
            // Afternoon" followed by the user's full name. The matching time-of-day picture is set
            // only when a name exists.
            txtUserFullName.setText(String.format("%s %s", getGreetings(), getLoggedInUser().FullName));
            imgDashBoardIntroduction.setImageResource(getGreetingsImage());
        }
        // Appends the attachment type value and the user's number as query parameters to the
        // session's base image URL. Glide then loads that URL into the profile view with the
        // shared user-image options.
        String ImageUrl = getUserSession().getBaseImageURL() + "AttachmentID=" + NUIAttachmentId.UserAttachment.getValue() + "&DataUno=" + getLoggedInUser().UserUno;
        Glide.with(this)
                .load(ImageUrl)
                .apply(GlideUtils.getUserImageOptions())
                .into(imgUserProfile);
        setUserRightBasedVisibility();
    }

    /**
     * Checks seven separate view rights and shows or hides one tile per right. The driver-risk
     * tile is not handled here.
     */
    private void setUserRightBasedVisibility() {
        boolean canShowVehicleMonitor = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleMonitor.toString(), UserRightType.HasView);
        boolean canShowVehicleUtilization = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleUtilization.toString(), UserRightType.HasView);
        boolean canShowMapMonitorRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanMapMonitor.toString(), UserRightType.HasView);
        boolean canShowAlerts = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleAlerts.toString(), UserRightType.HasView);
        boolean canShowRasidDashBoard = getLoggedInUser().isUserHavingRights(UserRight.FleetmanRasidDashboard.toString(), UserRightType.HasView);
        boolean canShowLandFillRight = getLoggedInUser().isUserHavingRights(UserRight.FleetmanLandfill.toString(), UserRightType.HasView);
        boolean canShowVehicleEnquiry = getLoggedInUser().isUserHavingRights(UserRight.FleetmanVehicleEnquiry.toString(), UserRightType.HasView);

        layoutVehicleMonitor.setVisibility(canShowVehicleMonitor ? View.VISIBLE : View.GONE);
        layoutVehicleUtilization.setVisibility(canShowVehicleUtilization ? View.VISIBLE : View.GONE);
        layoutMapMonitor.setVisibility(canShowMapMonitorRight ? View.VISIBLE : View.GONE);
        layoutVehicleAlert.setVisibility(canShowAlerts ? View.VISIBLE : View.GONE);
        layoutRasidDashBoard.setVisibility(canShowRasidDashBoard ? View.VISIBLE : View.GONE);
        layoutLandFill.setVisibility(canShowLandFillRight ? View.VISIBLE : View.GONE);
        layoutVehicleEnquiry.setVisibility(canShowVehicleEnquiry ? View.VISIBLE : View.GONE);
        // The no-permissions text appears only when all seven rights are missing. With even one
        // tile visible it stays hidden.
        boolean canShowNoRights = !canShowVehicleMonitor
                && !canShowVehicleUtilization
                && !canShowMapMonitorRight
                && !canShowAlerts
                && !canShowRasidDashBoard
                && !canShowLandFillRight
                && !canShowVehicleEnquiry;
        tvNoPermissions.setVisibility(canShowNoRights ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("CheckResult")
    private void setCurrentTime() {
        // Emits at once and then every minute, so the clock shows as soon as the view opens. The
        // subscription is kept and disposed when the view is destroyed. The
        // getActivity() checks in onNext and onComplete stop it from writing to a detached view.
        Observable.interval(0, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        currentTimeDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (getActivity() == null)
                            return;
                        txtCurrentTimeInfo.setText(TimeUtils.timeFmt.print(DateTime.now()));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only printed. An interval that reaches onError has
                        // terminated, so the clock stops updating from then on.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null)
                            return;
                        txtCurrentTimeInfo.setText(TimeUtils.timeFmt.print(DateTime.now()));
                    }
                });
    }

    /**
     * Bands are tested in order, so shared boundary hours fall into the earlier band: 0–12
     * morning, 13–16 afternoon, 17–21 evening and 22–23 night. For example, hour 16 gives "Good
     * Afternoon". Every hour from 0 to 23 matches a band, so the empty default is not returned.
     */
    private String getGreetings() {
        int hour = new DateTime().getHourOfDay();
        String greetings = "";
        if (hour >= 0 && hour <= 12) {
            greetings = "Good Morning";
        } else if (hour >= 12 && hour <= 16) {
            greetings = "Good Afternoon";
        } else if (hour >= 16 && hour <= 21) {
            greetings = "Good Evening";
        } else if (hour >= 21 && hour <= 24) {
            greetings = "Good Night";
        }
        return greetings;
    }

    /**
     * Uses the same hour bands as getGreetings, so the picture always agrees with the greeting
     * text. For example, hour 21 gives the evening image. The 0 default is not reached for hours
     * 0–23.
     */
    private int getGreetingsImage() {
        int hour = new DateTime().getHourOfDay();
        int greetings = 0;
        if (hour >= 0 && hour <= 12) {
            greetings = R.drawable.image_morning;
        } else if (hour >= 12 && hour <= 16) {
            greetings = R.drawable.image_after_noon;
        } else if (hour >= 16 && hour <= 21) {
            greetings = R.drawable.image_evening;
        } else if (hour >= 21 && hour <= 24) {
            greetings = R.drawable.image_night;
        }
        return greetings;
    }

    private void initEvents() {
        // Opening the drawer needs the host to be a MainActivity. The null check skips the tap
        // while the fragment is detached.
        imgMenu.setOnClickListener(v -> {
            if (getActivity() != null)
                ((MainActivity) getActivity()).toggleNavigationDrawer();
        });
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is cleared at once, and a new presenter fetch is started.
            swipeRefresh.setRefreshing(false);
            getPresenter().getDashBoardItems();
        });
    }

    private void bindViewWithValues() {
        // Does nothing until a payload has arrived. After that it redraws from the stored copy.
        if (lastDashBoardData != null) {
            setDashboardData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Redraws the loading indicator before the fragment pauses.
        progressIndicator.invalidate();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the minute ticks before the views are unbound. Clearing the field
        // prevents a second dispose.
        if (currentTimeDisposable != null) {
            currentTimeDisposable.dispose();
            currentTimeDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            ToastUtils.showShortMessage(message, getActivity());
        }
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null)
            return;
        // Only shows the indicator while attached. The matching hide is delayed in
        // hideProgressDialog.
        progressIndicator.smoothToShow();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;
        // Hiding is deferred by one second on an io timer and then done on the main thread, so the
        // indicator stays up for one more second after the call. This subscription is not stored.
        Observable.just(true)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> progressIndicator.hide())
                .doOnError(Throwable::printStackTrace)
                .subscribe();
    }

    @Override
    public void onProfileImageUploadSuccess() {
    }

    @Override
    public void fillDashboard(FleetManDashBoard json) {
        // Stores the payload before drawing it, so a result that arrives while detached is still
        // drawn when the view is next set up.
        lastDashBoardData = json;
        bindViewWithValues();
    }

    @Override
    public void fillWeatherInfo(WeatherAPI weatherJson) {
        if (getActivity() == null)
            return;
        // Needs a non-null result with a non-empty weather list whose first entry has a
        // description. Otherwise the previous text and icon are left as they are.
        if (weatherJson != null
                && !Validate.isEmpty(weatherJson.weather)
                && !Validate.isEmpty(weatherJson.weather.get(0).description)) {
            String weatherText = weatherJson.weather.get(0).description;
            txtWeatherInfo.setText(weatherText);
            // Only the first weather entry is used. Its icon code is inserted into the weather
            // service's image path, and Picasso loads that image into the condition view.
            Picasso.get()
                    .load("http://openweathermap.org/img/w/" + weatherJson.weather.get(0).icon + ".png")
                    .into(imgWeatherCondition);
        }
    }

    /**
     * Fills the tiles from lastDashBoardData, which must be non-null here. bindViewWithValues
     * checks this before calling.
     */
    private void setDashboardData() {
        if (getActivity() == null)
            return;
        if (!Validate.isEmpty(lastDashBoardData.Items_0)) {
            // Each entry is routed by DashItemTypeUno. Entries of unknown types are ignored, and
            // if two entries share a type the later one overwrites the earlier one.
            for (FleetManDashBoard.Items0 data : lastDashBoardData.Items_0) {
                if (data.DashItemTypeUno == DashboardTypes.VehicleMonitor.getValue()) {
                    // Each row reads "label : value", e.g. a label "Moving" with value 12 shows
                    // "Moving : 12". The dot beside it is coloured from the matching Attr string.
                    txtVehicleMonitorItem1.setText(String.format("%s : %s", data.Item1Label, data.Item1Value));
                    viewVehicleMonitorShape1.setBackground(getBackground(data.Item1Attr));

                    txtVehicleMonitorItem2.setText(String.format("%s : %s", data.Item2Label, data.Item2Value));
                    viewVehicleMonitorShape2.setBackground(getBackground(data.Item2Attr));

                    txtVehicleMonitorItem3.setText(String.format("%s : %s", data.Item3Label, data.Item3Value));
                    viewVehicleMonitorShape3.setBackground(getBackground(data.Item3Attr));
                    // The total is converted with GConvert.ToInt once for the animated count and
                    // once for the map-monitor description, which inserts the same number into a
                    // string resource.
                    setTotalCount(GConvert.ToInt(data.TotalLabelValue), txtVehicleCount);
                    txtMapMonitorDescription.setText(String.format(getString(R.string.label_vehicle_map_monitor_description), GConvert.ToInt(data.TotalLabelValue)));
                    if (!Validate.isEmpty(data.TotalLabel)) {
                        txtTotalVehicleLabel.setText(data.TotalLabel);
                    }
                } else if (data.DashItemTypeUno == DashboardTypes.VehicleAlert.getValue()) {
                    // In an alert entry, each Attr is a file name appended to the user's
                    // AttachmentPath to build an image URL. Each Value is shown as plain text.
                    txtAlertMonitorItem1.setText(String.valueOf(data.Item1Value));
                    // The first alert image is loaded only when its Attr is non-empty. The second
                    // and third are always requested.
                    if (!Validate.isEmpty(data.Item1Attr)) {
                        Picasso.get()
                                .load(getLoggedInUser().AttachmentPath + data.Item1Attr)
                                .placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_dashboard)))
                                .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape1);
                    }
                    txtAlertMonitorItem2.setText(String.valueOf(data.Item2Value));
                    Picasso.get()
                            .load(getLoggedInUser().AttachmentPath + data.Item2Attr)
                            .placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_alert_small)))
                            .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape2);

                    txtAlertMonitorItem3.setText(String.valueOf(data.Item3Value));
                    Picasso.get()
                            .load(getLoggedInUser().AttachmentPath + data.Item3Attr)
                            .placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_alert_small)))
                            .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape3);

                    if (!Validate.isEmpty(data.TotalLabel)) {
                        txtTotalAlertLabel.setText(data.TotalLabel);
                    }
                    setTotalCount(GConvert.ToInt(data.TotalLabelValue), txtAlertCount);
                } else if (data.DashItemTypeUno == DashboardTypes.VehicleUtilization.getValue()) {

                    // Labels pass through String.valueOf, so a null label is shown as the text
                    // "null".
                    txtUtilizationItem1Label.setText(String.valueOf(data.Item1Label));
                    // The integer from GConvert.ToInt drives both the animated bar and the final
                    // number label.
                    int progress = GConvert.ToInt(data.Item1Value) * 100 / 100;
                    setProgressCount(progress, progressUtilizationItem1, txtUtilizationItem1Value);

                    txtUtilizationItem2Label.setText(String.valueOf(data.Item2Label));
                    progress = GConvert.ToInt(data.Item2Value) * 100 / 100;
                    setProgressCount(progress, progressUtilizationItem2, txtUtilizationItem2Value);
                }
            }
        }
    }

    /**
     * Builds an oval filled with the given colour. Color.parseColor accepts forms such as
     * "#RRGGBB" and throws IllegalArgumentException on text it cannot parse. An empty value falls
     * back to the app's blue.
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
     * A zero or negative total is written directly with no animation.
     */
    private void setTotalCount(int totalCount, TypeFacedTextView textTotal) {
        if (totalCount <= 0) {
            textTotal.setText(String.valueOf(totalCount));
            return;
        }
        // Emits 1 to totalCount, the first value at once, and then one value every
        // calculateInterval microseconds. For example, a total of 50 ticks every 20000 µs (20 ms),
        // so the count-up takes about one second. The text shows each value as it arrives.
        Observable.intervalRange(1, totalCount, 0, calculateInterval(totalCount), TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        textTotal.setText(String.valueOf(aLong));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        // When the count reaches the total, the horizontal text scale is reset to
                        // normal.
                        textTotal.setTextScaleX(1f);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void setProgressCount(int progress, RoundCornerProgressBar roundCornerProgressBar, TypeFacedTextView txtValue) {
        // A zero or negative value sets the bar and text directly with no animation.
        if (progress <= 0) {
            txtValue.setText(String.valueOf(progress));
            roundCornerProgressBar.setProgress(progress);
            return;
        }

        // The period is half of calculateInterval. For example, a progress of 80 gets 10000 µs per
        // step, so 80 steps take about 0.8 s.
        Observable.intervalRange(1, progress, 0, calculateInterval(progress) / 2, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(progress)
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (getActivity() == null)
                            return;
                        // Only the bar moves on each tick. The number label is written once, in
                        // onComplete.
                        roundCornerProgressBar.setProgress(aLong);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null)
                            return;
                        // Shows the final value after the last tick, so the text jumps straight to
                        // the target.
                        txtValue.setText(String.valueOf(progress));
                    }
                });
    }

    // Step length of the count-up animation; larger counts step faster.
    private long calculateInterval(int max) {
        // Thresholds are inclusive and the total duration stays at a few seconds: 100 gives 20000
        // µs (about 2 s), 500 gives 6000 (about 3 s), 1000 gives 4000 (about 4 s), 2000 gives 2000
        // (about 4 s), 3000 gives 1000 (about 3 s), and 10000 gives 200 (about 2 s). Anything
        // larger gets 100 µs.
        if (max <= 100) {
            return 20000;
        } else if (max <= 500) {
            return 6000;
        } else if (max <= 1000) {
            return 4000;
        } else if (max <= 2000) {
            return 2000;
        } else if (max <= 3000) {
            return 1000;
        } else if (max <= 10000) {
            return 200;
        }
        return 100;
    }

    private void showVehicleMonitor() {
        // Each show method below checks for a host first, because each one casts getActivity() to
        // MainActivity to swap in the target fragment.
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new VehicleMonitorFragment(), true);
    }

    private void showVehicleAlert() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new AlertsFragment(), true);
    }

    private void showVehicleUtilization() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new UtilizationSummeryInputFragment(), true);
    }

    private void showMapMonitor() {
        if (getActivity() == null)
            return;
        // Unlike the other tiles, map monitoring goes through the inherited navigateToMapMonitor
        // instead of replaceFragment.
        navigateToMapMonitor();
    }

    private void showLandFill() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new LandfillInputFragment(), true);
    }

    private void showDriverRiskRating() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new DriverRiskRatingInputFragment(), true);
    }

    private void showRasidDashBoardFragment() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new RasidDashBoardFragment(), true);
    }

    private void showDynamicVehicleMonitor() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new DynamicVehicleMonitorFragment(), true);
    }

    /**
     * A single handler serves all eight tiles, including the driver-risk tile. That tile has no
     * bound field and no rights check in this class.
     */
    @OnClick({R.id.layoutVehicleMonitor,
            R.id.layoutVehicleAlert,
            R.id.layoutVehicleUtilization,
            R.id.layoutRasidDashBoard,
            R.id.layoutMapMonitor,
            R.id.layoutDriverRiskRating,
            R.id.layoutLandFill,
            R.id.layoutVehicleEnquiry
    })
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id. The vehicle-enquiry tile opens
        // DynamicVehicleMonitorFragment, and an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.layoutVehicleUtilization:
                showVehicleUtilization();
                break;
            case R.id.layoutVehicleMonitor:
                showVehicleMonitor();
                break;
            case R.id.layoutMapMonitor:
                showMapMonitor();
                break;
            case R.id.layoutVehicleAlert:
                showVehicleAlert();
                break;
            case R.id.layoutRasidDashBoard:
                showRasidDashBoardFragment();
                break;
            case R.id.layoutDriverRiskRating:
                showDriverRiskRating();
                break;
            case R.id.layoutLandFill:
                showLandFill();
                break;
            case R.id.layoutVehicleEnquiry:
                showDynamicVehicleMonitor();
                break;
        }
    }
}
