/*
 * Renders the home dashboard for the logged-in user: toolbar, greeting, profile and company
 * images, weather, a ticking clock, and vehicle-monitor and alert tiles. On setup it first paints
 * whatever the user session has cached, then asks the presenter for fresh dashboard and weather
 * data; the presenter reports back through the IDynamicDashBoardView callbacks. Those callbacks
 * only re-render from the session cache, so the presenter must store new data in the session
 * before calling them. Count-up animations and the clock are RxJava subscriptions kept in one
 * CompositeDisposable that onPause clears, and onResume rebuilds them by re-rendering and
 * restarting the clock.
 */
package dt.android.fleetman.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Handler;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.activity.RestAreaActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.dialog.PhotoUploadMenuDialogFragment;
import dt.android.fleetman.enums.DashboardTypes;
import dt.android.fleetman.enums.ProductFlavor;
import dt.android.fleetman.model.FleetManDashBoard;
import dt.android.fleetman.model.WeatherAPI;
import dt.android.fleetman.presenter.DynamicDashboardPresenter;
import dt.android.fleetman.utils.GlideUtils;
import dt.android.fleetman.utils.imagepicker.RxImageConverters;
import dt.android.fleetman.utils.imagepicker.RxImagePicker;
import dt.android.fleetman.utils.imagepicker.Sources;
import dt.android.fleetman.view.IDynamicDashBoardView;
import dt.commons.enums.NUIAttachmentId;
import dt.commons.enums.UserTypes;
import dt.commons.utils.GConvert;
import dt.commons.utils.ImageUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class VSSDynamicDashBoardFragment extends BaseFragment implements IDynamicDashBoardView {
    /**
     * Holds every count-up and clock subscription so onPause can stop them at once; clear() rather
     * than dispose() keeps the container usable so onResume can add new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by Dagger in injectFragment; every data request and upload goes through it.
     */
    @Inject
    DynamicDashboardPresenter mPresenter;
    @BindView(R.id.txtTotalAlertValue)
    TypeFacedTextView txtAlertCount;
    @BindView(R.id.txtVehicleCount)
    TypeFacedTextView txtVehicleCount;
    @BindView(R.id.txtMapMonitorDescription)
    TypeFacedTextView txtMapMonitorDescription;
    @BindView(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;

    @BindView(R.id.txtUserFullName)
    TypeFacedTextView txtUserFullName;
    @BindView(R.id.txtDashboardUpdatedOn)
    TypeFacedTextView txtDashboardUpdatedOn;
    @BindView(R.id.imgUserProfile)
    ImageView imgUserProfile;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.imgUserCompany)
    ImageView imgUserCompany;

    /**
     * Four status rows of the vehicle monitor tile, each shown as "label: value" next to a
     * coloured dot from the matching shape view.
     */
    @BindView(R.id.txtVehicleMonitorItem1)
    TypeFacedTextView txtVehicleMonitorItem1;
    @BindView(R.id.txtVehicleMonitorItem2)
    TypeFacedTextView txtVehicleMonitorItem2;
    @BindView(R.id.txtVehicleMonitorItem3)
    TypeFacedTextView txtVehicleMonitorItem3;
    @BindView(R.id.txtVehicleMonitorItem4)
    TypeFacedTextView txtVehicleMonitorItem4;
    /**
     * Dots tinted per row by getBackground from the row's colour attribute.
     */
    @BindView(R.id.viewVehicleMonitorShape1)
    View viewVehicleMonitorShape1;
    @BindView(R.id.viewVehicleMonitorShape2)
    View viewVehicleMonitorShape2;
    @BindView(R.id.viewVehicleMonitorShape3)
    View viewVehicleMonitorShape3;
    @BindView(R.id.viewVehicleMonitorShape4)
    View viewVehicleMonitorShape4;

    @BindView(R.id.layoutUpdatedOn)
    LinearLayout layoutUpdatedOn;
    @BindView(R.id.layoutMapMonitor)
    LinearLayout layoutMapMonitor;
    @BindView(R.id.layoutRightPanel)
    LinearLayout layoutRightPanel;

    /**
     * Three alert rows: value and name text plus an icon loaded from the user's attachment path.
     */
    @BindView(R.id.txtAlertMonitorItem1)
    TypeFacedTextView txtAlertMonitorItem1;
    @BindView(R.id.txtAlertMonitorItem2)
    TypeFacedTextView txtAlertMonitorItem2;
    @BindView(R.id.txtAlertMonitorItem3)
    TypeFacedTextView txtAlertMonitorItem3;
    @BindView(R.id.txtAlertMonitorItemName1)
    TypeFacedTextView txtAlertMonitorItemName1;
    @BindView(R.id.txtAlertMonitorItemName2)
    TypeFacedTextView txtAlertMonitorItemName2;
    @BindView(R.id.txtAlertMonitorItemItemName3)
    TypeFacedTextView txtAlertMonitorItemItemName3;
    @BindView(R.id.viewAlertMonitorShape1)
    ImageView viewAlertMonitorShape1;
    @BindView(R.id.viewAlertMonitorShape2)
    ImageView viewAlertMonitorShape2;
    @BindView(R.id.viewAlertMonitorShape3)
    ImageView viewAlertMonitorShape3;
    @BindView(R.id.txtTotalAlertLabel)
    TypeFacedTextView txtTotalAlertLabel;
    @BindView(R.id.txtTotalVehicleLabel)
    TypeFacedTextView txtTotalVehicleLabel;
    @BindView(R.id.txtUtilizationItem1Label)
    TypeFacedTextView txtUtilizationItem1Label;
    @BindView(R.id.txtUtilizationItem1Value)
    TypeFacedTextView txtUtilizationItem1Value;
    @BindView(R.id.txtUtilizationItem2Label)
    TypeFacedTextView txtUtilizationItem2Label;
    @BindView(R.id.txtUtilizationItem2Value)
    TypeFacedTextView txtUtilizationItem2Value;
    @BindView(R.id.progressUtilizationItem1)
    RoundCornerProgressBar progressUtilizationItem1;
    @BindView(R.id.progressUtilizationItem2)
    RoundCornerProgressBar progressUtilizationItem2;

    @BindView(R.id.imgWeatherCondition)
    ImageView imgWeatherCondition;
    @BindView(R.id.txtWeatherInfo)
    TypeFacedTextView txtWeatherInfo;
    @BindView(R.id.txtCurrentTimeInfo)
    TypeFacedTextView txtCurrentTimeInfo;
    /**
     * Shown only to VSS authority and super-admin users; for everyone else the map monitor tile is
     * shown instead.
     */
    @BindView(R.id.layoutCompanyRiskRating)
    LinearLayout layoutCompanyRiskRating;
    @BindView(R.id.layoutDriverRiskRating)
    LinearLayout layoutDriverRiskRating;

    /**
     * Re-renders from the session's cached dashboard, which restarts any count-ups that onPause
     * cut short, and restarts the clock that onPause stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindViewWithValues();
        setCurrentTime();
    }

    /**
     * Stops the clock and any running count-ups so they stop updating views while the fragment is
     * not visible.
     */
    @Override
    public void onPause() {
        disposables.clear();
        super.onPause();
    }

    /**
     * Builds a per-fragment Dagger component around this view so the injected presenter can call
     * back into it.
     */
    @Override
    protected void injectFragment(AppComponent component) {
        DaggerActivityComponent.builder()
                .appComponent(component)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_vss_dashboard;
    }

    /**
     * Order matters: cached data is painted first so the screen is never blank, the network
     * request then refreshes it, and listeners are attached last, once the views hold values.
     */
    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        bindViewWithValues();
        getPresenter().getDashBoardItems();
        initEvents();
    }


    /**
     * Assumes the host activity is MainActivity; the casts throw ClassCastException under any
     * other host. Returns early when detached because every step needs a context.
     */
    private void setInitialValues() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).showHomeToolBar();
        ((MainActivity) getActivity()).setToolBarTitle(getString(R.string.menu_home));
        ((MainActivity) getActivity()).setToolBarTitleColor(R.color.textTitleColor);

        // The risk-rating panels and the map monitor tile are exclusive: only a VSS-flavour user
        // whose type is Authority or SuperAdmin gets the two risk panels.
        if (getUserSession().getCurrentFlavor() == ProductFlavor.VSS && (getUserSession().getLoggedInUser().UserTypeUno == UserTypes.Authority.getValue() || getUserSession().getLoggedInUser().UserTypeUno == UserTypes.SuperAdmin.getValue())) {
            layoutCompanyRiskRating.setVisibility(View.VISIBLE);
            layoutDriverRiskRating.setVisibility(View.VISIBLE);
            layoutDriverRiskRating.setVisibility(View.VISIBLE);
        } else {
            layoutMapMonitor.setVisibility(View.VISIBLE);
        }

        // The GPS prompt appears only when neither a cached weather result nor a cached location
        // exists; if either is present the user is not asked again.
        if (getUserSession().getLastWeatherInfo() == null && getUserSession().getLastLocation() == null) {
            getPresenter().promptToEnableGPS(getActivity());
        }

        progressUtilizationItem1.setRadius(5);
        progressUtilizationItem2.setRadius(5);
        // Reuses the cached weather when present and only hits the presenter when there is none,
        // so screen entry avoids a weather request.
        if (getUserSession().getLastWeatherInfo() != null) {
            fillWeatherInfo(getUserSession().getLastWeatherInfo());
        } else {
            getPresenter().getWeatherInfo();
        }
        // The argument is not read; fillDashboard re-renders from the session, and a null cache
        // simply leaves the tiles at their layout defaults.
        fillDashboard(getUserSession().getLastReceivedDashBoardData());

        if (!Validate.isEmpty(getLoggedInUser().FullName))
            txtUserFullName.setText(String.format("%s%s%s", getGreetings(), getLoggedInUser().FullName, "!"));

        loadUserProfileImage();

        // The logo URL is the session's base image URL plus the company-logo attachment id and the
        // user's CompanyUno as query parameters.
        String imageURL = getUserSession().getBaseImageURL() +
                "AttachmentID=" + NUIAttachmentId.CompanyLogo.getValue() +
                "&DataUno=" + getLoggedInUser().CompanyUno;
        Glide.with(this).load(imageURL)
                .apply(GlideUtils.getCompanyImageOptions(getResources().getDimension(R.dimen.user_company_logo_height), getResources().getDimension(R.dimen.user_company_logo_height))).into(new SimpleTarget<Drawable>() {
            // The logo view becomes visible only when Glide delivers a drawable, so a failed load
            // leaves it at its layout visibility.
            @Override
            public void onResourceReady(@NotNull Drawable resource, Transition<? super Drawable> transition) {
                imgUserCompany.setVisibility(View.VISIBLE);
                imgUserCompany.setBackground(resource);
            }
        });
    }

    /**
     * Builds the same kind of URL as the company logo but with the user attachment id and UserUno;
     * it is called again after an upload so the new photo replaces the old one.
     */
    private void loadUserProfileImage() {
        String imageURL = getUserSession().getBaseImageURL() + "AttachmentID=" + NUIAttachmentId.UserAttachment.getValue() + "&DataUno=" + getLoggedInUser().UserUno;
        Glide.with(this).load(imageURL).apply(GlideUtils.getUserImageOptions()).into(imgUserProfile);
    }

    /**
     * Each call adds a new subscription, so it relies on onPause clearing the previous one before
     * onResume calls it again.
     */
    private void setCurrentTime() {
        // interval(1, 60, SECONDS) emits its first tick after one second and then once a minute,
        // so the clock shows minute resolution and appears shortly after resume rather than
        // instantly.
        disposables.add(Observable.interval(1, 60, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (getActivity() == null)
                            return;
                        txtCurrentTimeInfo.setText(TimeUtils.timeFmt.print(DateTime.now()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null)
                            return;
                        txtCurrentTimeInfo.setText(TimeUtils.timeFmt.print(DateTime.now()));
                    }
                }));

    }

    private String getGreetings() {
        return getString(R.string.label_greeting);
    }

    /**
     * Every hour from getHourOfDay (0 to 23) hits a branch. Boundaries are inclusive on both
     * sides, so the first matching branch wins: hour 12 gives morning, 16 afternoon, 21 evening,
     * and only 22 and 23 give night.
     */
    private int getGreetingsImage() {
        int hour = new DateTime().getHourOfDay();

        if (hour >= 0 && hour <= 12) {
            return R.drawable.image_morning;
        } else if (hour >= 12 && hour <= 16) {
            return R.drawable.image_after_noon;
        } else if (hour >= 16 && hour <= 21) {
            return R.drawable.image_evening;
        } else if (hour >= 21 && hour <= 24) {
            return R.drawable.image_night;
        }
        return 0;
    }


    private void initEvents() {
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; the refresh itself runs through the presenter.
            swipeRefresh.setRefreshing(false);
            getPresenter().getDashBoardItems();
        });

        imgUserProfile.setOnClickListener(v -> showUploadOptions());
    }

    /**
     * The dialog's item index picks the source: index 1 opens the camera and any other index opens
     * the gallery. If the fragment is detached and has no fragment manager, nothing is shown.
     */
    private void showUploadOptions() {
        PhotoUploadMenuDialogFragment photoUploadMenuDialogFragment = new PhotoUploadMenuDialogFragment();
        photoUploadMenuDialogFragment.setOnItemClickListener(i -> {
            if (i == 1)
                getPhotoFromSource(Sources.CAMERA);
            else
                getPhotoFromSource(Sources.GALLERY);
        });
        if (getFragmentManager() != null)
            photoUploadMenuDialogFragment.show(getFragmentManager(), "");
    }

    /**
     * The picked image is copied to a new temp file, compressed, Base64-encoded, and handed to the
     * presenter, whose success callback reloads the profile image. requireNonNull throws at once
     * if the fragment has no fragment manager.
     */
    public void getPhotoFromSource(Sources source) {
        RxImagePicker.with(Objects.requireNonNull(getFragmentManager())).requestImage(source)
                .flatMap(uri -> RxImageConverters.uriToFile(getContext(), uri, createTempFile()))
                .subscribe(file -> {
                    try {
                        // A FileNotFoundException from compression is only logged, so no upload
                        // happens and the user sees no message.
                        String base64Image = ImageUtils.getBase64StringForImage(ImageUtils.compressImage(file.getAbsolutePath()));
                        // Handler() binds to the looper of the thread running this callback, so
                        // the upload call is queued on that thread instead of running inside the
                        // subscriber.
                        new Handler().post(() -> getPresenter().uploadUserImage(base64Image));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Uses the app-specific external Pictures directory, which needs no storage permission. Names
     * are millisecond timestamps, e.g. 1700000000000_image.jpg, so each pick gets its own file.
     */
    private File createTempFile() {
        return new File(Objects.requireNonNull(getContext()).getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + "_image.jpg");
    }

    /**
     * Renders only when the session holds dashboard data; the updated-on row is hidden either way.
     */
    private void bindViewWithValues() {
        if (getUserSession().getLastReceivedDashBoardData() != null)
            setDashboardData();
        layoutUpdatedOn.setVisibility(View.GONE);
    }

    @Override
    protected DynamicDashboardPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null)
            return;
        progressIndicator.smoothToShow();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;
        progressIndicator.hide();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Guards on the activity because the presenter may call back after the fragment is detached.
     */
    @Override
    public void fillDashboard(FleetManDashBoard board) {
        if (getActivity() == null)
            return;
        bindViewWithValues();
    }

    @Override
    public void fillWeatherInfo(WeatherAPI weatherAPI) {
        if (getActivity() == null)
            return;
        // Needs a non-null response, a non-empty weather list and a non-empty description on its
        // first entry; otherwise the weather views keep their previous content.
        if (weatherAPI == null || Validate.isEmpty(weatherAPI.weather) || Validate.isEmpty(weatherAPI.weather.get(0).description))
            return;
        String weatherDescription = weatherAPI.weather.get(0).description;
        txtWeatherInfo.setText(weatherDescription);
        // Only the first weather entry is used; its icon code becomes a PNG file name on the
        // OpenWeatherMap image server.
        Picasso.get().load("http://openweathermap.org/img/w/" + weatherAPI.weather.get(0).icon + ".png").into(imgWeatherCondition);
    }

    /**
     * Reloads through Glide from the same URL, so the new photo shows once Glide fetches it again.
     */
    @Override
    public void onProfileImageUploadSuccess() {
        loadUserProfileImage();
    }

    /**
     * Each item's DashItemTypeUno picks the tile it fills. If several items share a type, later
     * ones overwrite the earlier text and start further count-ups on the same view.
     */
    private void setDashboardData() {
        if (getActivity() == null)
            return;
        if (!Validate.isEmpty(getUserSession().getLastReceivedDashBoardData().Items_0)) {
            for (FleetManDashBoard.Items0 item : getUserSession().getLastReceivedDashBoardData().Items_0) {
                if (item.DashItemTypeUno == DashboardTypes.VehicleMonitor.getValue()) {
                    // String.valueOf turns a missing label or value into the text "null", e.g.
                    // "Moving: null", rather than throwing.
                    txtVehicleMonitorItem1.setText(String.format("%s: %s", String.valueOf(item.Item1Label), String.valueOf(item.Item1Value)));
                    viewVehicleMonitorShape1.setBackground(getBackground(item.Item1Attr));
                    txtVehicleMonitorItem2.setText(String.format("%s: %s", String.valueOf(item.Item2Label), String.valueOf(item.Item2Value)));
                    viewVehicleMonitorShape2.setBackground(getBackground(item.Item2Attr));
                    txtVehicleMonitorItem3.setText(String.format("%s: %s", String.valueOf(item.Item3Label), String.valueOf(item.Item3Value)));
                    viewVehicleMonitorShape3.setBackground(getBackground(item.Item3Attr));
                    txtVehicleMonitorItem4.setText(String.format("%s: %s", String.valueOf(item.Item4Label), String.valueOf(item.Item4Value)));
                    viewVehicleMonitorShape4.setBackground(getBackground(item.Item4Attr));
                    // The total animates from 1 up to the parsed value; the map-monitor sentence
                    // gets the final number straight away.
                    setTotalCount(GConvert.ToInt(item.TotalLabelValue), txtVehicleCount);
                    txtMapMonitorDescription.setText(String.format(getString(R.string.label_vehicle_map_monitor_description), GConvert.ToInt(item.TotalLabelValue)));
                    if (!Validate.isEmpty(item.TotalLabel))
                        txtTotalVehicleLabel.setText(item.TotalLabel);
                } else if (item.DashItemTypeUno == DashboardTypes.VehicleAlert.getValue()) {
                    // Only the first alert icon is skipped when its attribute is empty; icons 2
                    // and 3 are always requested, and Picasso shows the error placeholder if the
                    // load fails.
                    txtAlertMonitorItem1.setText(String.valueOf(item.Item1Value));
                    txtAlertMonitorItemName1.setText(String.valueOf(item.Item1Label));
                    if (!Validate.isEmpty(item.Item1Attr))
                        Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item1Attr).
                                placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_dashboard))).
                                error(R.drawable.placeholder_dashboard).
                                into(viewAlertMonitorShape1);

                    txtAlertMonitorItem2.setText(String.valueOf(item.Item2Value));
                    txtAlertMonitorItemName2.setText(String.valueOf(item.Item2Label));
                    Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item2Attr).
                            placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_alert_small))).
                            error(R.drawable.placeholder_dashboard).
                            into(viewAlertMonitorShape2);

                    txtAlertMonitorItem3.setText(String.valueOf(item.Item3Value));
                    txtAlertMonitorItemItemName3.setText(String.valueOf(item.Item3Label));
                    Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item3Attr).
                            placeholder(Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(), R.drawable.placeholder_alert_small))).
                            error(R.drawable.placeholder_dashboard).
                            into(viewAlertMonitorShape3);

                    if (!Validate.isEmpty(item.TotalLabel))
                        txtTotalAlertLabel.setText(item.TotalLabel);
                    // The total count-up starts after the three rows are set, so rows appear
                    // immediately while the total still ticks.
                    setTotalCount(GConvert.ToInt(item.TotalLabelValue), txtAlertCount);

                } else if (item.DashItemTypeUno == DashboardTypes.VehicleUtilization.getValue()) {
                }
            }
        }
    }

    /**
     * Accepts colours in the forms Color.parseColor understands, such as "#RRGGBB" or "#AARRGGBB";
     * an unrecognised string throws IllegalArgumentException. An empty or null string falls back
     * to the app blue.
     */
    private Drawable getBackground(String color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (!Validate.isEmpty(color))
            circle.setColor(Color.parseColor(color));
        else {
            circle.setColor(getResources().getColor(R.color.app_color_blue));
        }
        return circle;
    }

    // Counts the text view up from 1 to the given value
    private void setTotalCount(int endValue, TypeFacedTextView textView) {
        // Zero and negative totals skip the animation and show the number as is, e.g. 0 shows "0"
        // and -3 shows "-3".
        if (endValue <= 0) {
            textView.setText(String.valueOf(endValue));
            return;
        }
        // intervalRange emits 1..endValue with no initial delay, and the period is in
        // microseconds: 80 ticks every 1000 µs (about 80 ms), 2500 every 100 µs (about 250 ms).
        disposables.add(Observable.intervalRange(1, endValue, 0, calculateInterval(endValue), TimeUnit.MICROSECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (getActivity() == null)
                            return;
                        textView.setText(String.valueOf(aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null)
                            return;
                        // Resets horizontal text scaling once the final value is shown.
                        textView.setTextScaleX(1);
                    }
                }));
    }


    /**
     * Same timing as setTotalCount, but here the bar moves on each tick and the text shows only
     * the final value when the range completes.
     */
    @SuppressLint("CheckResult")
    private void setProgressCount(int endValue, RoundCornerProgressBar progressBar, TypeFacedTextView txtUtilizationItemValue) {
        // Zero or negative values set both the bar and the text directly, with no animation.
        if (endValue <= 0) {
            txtUtilizationItemValue.setText(String.valueOf(endValue));
            progressBar.setProgress(endValue);
            return;
        }
        disposables.add(Observable.intervalRange(1, endValue, 0, calculateInterval(endValue), TimeUnit.MICROSECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (getActivity() == null)
                            return;
                        progressBar.setProgress(aLong);
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null)
                            return;
                        // Shows the final value only on completion, so the text stays blank or
                        // stale while the bar fills.
                        txtUtilizationItemValue.setText(String.valueOf(endValue));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }


    /**
     * Each show method returns when detached, since the cast to MainActivity needs a live host
     * activity; all of them go through MainActivity.replaceFragment.
     */
    private void showVehicleMonitor() {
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
        navigateToMapMonitor();
    }

    private void showCompanyRiskRating() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new CompanyRiskRatingInputFragment(), true);
    }

    private void showDriverRiskRating() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).replaceFragment(new DriverRiskRatingInputFragment(), true);
    }

    /**
     * Opens a separate activity instead of swapping fragments, and unlike the other targets it
     * does not check for a detached host.
     */
    private void showRestArea() {
        startActivity(new Intent(getContext(), RestAreaActivity.class));
    }

    /**
     * ButterKnife wires all seven tiles to this one handler, which dispatches on the view id; the
     * map monitor tile can only be tapped when setInitialValues made it visible.
     */
    @OnClick({R.id.layoutRestAreaRating, R.id.layoutVehicleMonitor, R.id.layoutVehicleAlert, R.id.layoutVehicleUtilization, R.id.layoutMapMonitor, R.id.layoutCompanyRiskRating, R.id.layoutDriverRiskRating})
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
            case R.id.layoutCompanyRiskRating:
                showCompanyRiskRating();
                break;
            case R.id.layoutDriverRiskRating:
                showDriverRiskRating();
                break;
            case R.id.layoutRestAreaRating:
                showRestArea();
                break;
            default:
                break;
        }
    }


    // Larger totals tick faster so the count-up finishes in reasonable time
    private long calculateInterval(int endValue) {
        // Example: 50 gives 1000 µs per tick; 750 falls to the 300 µs branch; 5000 passes every
        // bound and gets 50 µs.
        if (endValue <= 100) {
            return 1000;
        } else if (endValue <= 500) {
            return 500;
        } else if (endValue <= 1000) {
            return 300;
        } else if (endValue <= 2000) {
            return 200;
        } else if (endValue <= 3000) {
            return 100;
        }
        return 50;
    }
}
