/*
 * Runs a dashboard screen that shows the logged-in user, the weather, a clock that updates every
 * minute, and three panels (vehicle monitor, alerts, utilization) filled from dashboard data the
 * presenter delivers. When the views are set up, the screen shows cached user-session data first,
 * then asks the presenter for fresh items, which come back through fillDashboard. The latest data
 * is kept in a field so the panels can be rebuilt from it. Counts and progress bars count up using
 * RxJava interval streams observed on the main thread. Tapping a panel replaces this screen with
 * the matching detail fragment through MainActivity.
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
import com.nightonke.boommenu.BoomMenuButton;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.enums.DashboardTypes;
import dt.android.fleetman.model.FleetManDashBoard;
import dt.android.fleetman.model.WeatherAPI;
import dt.android.fleetman.presenter.DynamicDashboardPresenter;
import dt.android.fleetman.utils.GlideUtils;
import dt.android.fleetman.view.IDynamicDashBoardView;
import dt.commons.enums.NUIAttachmentId;
import dt.commons.utils.GConvert;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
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

public class AboodhabiDynamicDashBoardFragment extends BaseFragment implements IDynamicDashBoardView {

  /**
   * Filled by the generated members injector during injectFragment; getPresenter returns it, so it
   * must be set before initViewsAndListeners runs.
   */
  @Inject
  DynamicDashboardPresenter    mPresenter;
  /**
   * Last payload passed to fillDashboard; bindViewWithValues redraws the panels from it, and stays
   * silent while it is null.
   */
  private FleetManDashBoard    lastDashBoardData;
  /**
   * Handle of the one-minute clock stream, captured in onSubscribe so onDestroyView can stop the
   * ticks once the views are gone.
   */
  private Disposable           timeDisposable;
  @BindView(R.id.imgMenu) ImageView                    imgMenu;
  @BindView(R.id.imgUserProfile) ImageView             imgUserProfile;
  @BindView(R.id.imgWeatherCondition) ImageView        imgWeatherCondition;
  @BindView(R.id.imgDashBoardIntroduction) ImageView   imgDashBoardIntroduction;
  @BindView(R.id.txtAlertMonitorItem1) TypeFacedTextView     txtAlertMonitorItem1;
  @BindView(R.id.txtAlertMonitorItem2) TypeFacedTextView     txtAlertMonitorItem2;
  @BindView(R.id.txtAlertMonitorItem3) TypeFacedTextView     txtAlertMonitorItem3;
  @BindView(R.id.txtCurrentTimeInfo) TypeFacedTextView       txtCurrentTimeInfo;
  @BindView(R.id.layoutRightPanel) LinearLayout        layoutRightPanel;
  @BindView(R.id.progressUtilizationItem1) RoundCornerProgressBar   progressUtilizationItem1;
  @BindView(R.id.progressUtilizationItem2) RoundCornerProgressBar   progressUtilizationItem2;
  @BindView(R.id.swipeRefresh) SwipeRefreshLayout          swipeRefresh;
  @BindView(R.id.txtMapMonitorDescription)TypeFacedTextView txtMapMonitorDescription;
  @BindView(R.id.txtUserCompanyName)TypeFacedTextView       txtUserCompanyName;
  @BindView(R.id.txtUserFullName) TypeFacedTextView          txtUserFullName;
  @BindView(R.id.txtVehicleMonitorItem1)TypeFacedTextView    txtVehicleMonitorItem1;
  @BindView(R.id.txtVehicleMonitorItem2)TypeFacedTextView    txtVehicleMonitorItem2;
  @BindView(R.id.txtVehicleMonitorItem3)TypeFacedTextView txtVehicleMonitorItem3;
  @BindView(R.id.txtWeatherInfo)TypeFacedTextView         txtWeatherInfo;
  @BindView(R.id.txtUtilizationItem1Label)TypeFacedTextView txtUtilizationItem1Label;
  @BindView(R.id.txtUtilizationItem1Value)TypeFacedTextView txtUtilizationItem1Value;
  @BindView(R.id.txtUtilizationItem2Label)TypeFacedTextView txtUtilizationItem2Label;
  @BindView(R.id.txtUtilizationItem2Value)TypeFacedTextView   txtUtilizationItem2Value;
  @BindView(R.id.txtTotalAlertValue)TypeFacedTextView         txtAlertCount;
  @BindView(R.id.txtVehicleCount)TypeFacedTextView            txtVehicleCount;
  @BindView(R.id.txtTotalAlertLabel)TypeFacedTextView         txtTotalAlertLabel;
  @BindView(R.id.txtTotalVehicleLabel)TypeFacedTextView       txtTotalVehicleLabel;
  @BindView(R.id.viewVehicleMonitorShape1) View             viewVehicleMonitorShape1;
  @BindView(R.id.viewVehicleMonitorShape2) View             viewVehicleMonitorShape2;
  @BindView(R.id.viewVehicleMonitorShape3) View             viewVehicleMonitorShape3;
  @BindView(R.id.viewAlertMonitorShape1) ImageView                      viewAlertMonitorShape1;
  @BindView(R.id.viewAlertMonitorShape2) ImageView                      viewAlertMonitorShape2;
  @BindView(R.id.viewAlertMonitorShape3) ImageView                      viewAlertMonitorShape3;
  @BindView(R.id.progressIndicator)AVLoadingIndicatorView           progressIndicator;

  @Override
  protected void injectFragment(AppComponent appComponent)
  {
    // Builds the activity component with this fragment as the module argument and injects it,
    // which sets mPresenter.
    DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this))
        .build().inject(this);
  }

  @Override
  protected DynamicDashboardPresenter getPresenter()
  {
    return mPresenter;
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_aboodhabi_police_dashboard;
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }
  @Override
  public void onPause()
  {
    // Invalidates the loading indicator before the superclass pause handling runs.
    progressIndicator.invalidate();

    super.onPause();
  }

  @Override
  protected void initViewsAndListeners()
  {
    // The order matters: cached session values appear first, then any retained dashboard data,
    // then a fresh request, and only after that are the menu and swipe listeners attached.
    setInitialValues();
    bindViewWithValues();

    getPresenter().getDashBoardItems();

    initEvents();
  }

  @Override
  public void showMessage(final String message) {
    if(getActivity() == null){
      return;
    }
    ToastUtils.showShortMessage(message, getActivity());
  }


  /**
   * Set initial values
   */
  private void setInitialValues()
  {
    if(getActivity() == null){
      return;
    }

    ((MainActivity)getActivity()).hideToolBar();
    // Asks for GPS only when neither cached weather nor a last location exists.
    if (getUserSession().getLastWeatherInfo() == null && getUserSession().getLastLocation() == null) {
      getPresenter().promptToEnableGPS(getActivity());
    }

    // Cached weather is shown directly; without it the presenter is asked to fetch the weather.
    if (getUserSession().getLastWeatherInfo() != null) {
      fillWeatherInfo(getUserSession().getLastWeatherInfo());
    }
    else {
      getPresenter().getWeatherInfo();
    }

    setCurrentTime();

    if(!Validate.isEmpty(getLoggedInUser().CompanyName))
    {
      txtUserCompanyName.setText(getLoggedInUser().CompanyName);
    }
    if(!Validate.isEmpty(getLoggedInUser().FullName))
    {
      // The greeting and its image are both picked from the current hour, so at 14:00 this reads
      // "Good Afternoon <name>" with the afternoon image.
      txtUserFullName.setText(String.format("%s %s", getGreetings(), getLoggedInUser().FullName));
      imgDashBoardIntroduction.setImageResource(getGreetingsImage());
    }

    // Profile image URL is the session's base image URL followed by the query pairs AttachmentID
    // (user attachment id) and DataUno (the user's UserUno).
    String path = getUserSession().getBaseImageURL() +   "AttachmentID=" + NUIAttachmentId.UserAttachment.getValue() + "&DataUno=" + getLoggedInUser().UserUno;
    Glide.with(this)
            .load(path).apply(GlideUtils.getUserImageOptions())
            .into(imgUserProfile);
  }

  /**
   * The subscription is kept and disposed in onDestroyView;
   * onNext checks getActivity before touching the view.
   */
  @SuppressLint("CheckResult")
  private void setCurrentTime() {
    //Emits immediately and then every minute
    Observable.interval(0, 1, TimeUnit.MINUTES)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Stored so onDestroyView can dispose the interval; without it the ticks would keep
            // calling into a destroyed view.
            timeDisposable = d;
          }

          @Override
          public void onNext(Long aLong) {
            // Ticks arriving after the fragment is detached are dropped.
            if(getActivity() == null){
              return;
            }
            txtCurrentTimeInfo.setText(TimeUtils.timeFmt.print(DateTime.now()));
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override
          public void onComplete() {
            if(getActivity() == null){
              return;
            }
            txtCurrentTimeInfo.setText(TimeUtils.timeFmt.print(DateTime.now()));
          }
        });
  }

  private String getGreetings()
  {
    DateTime time     = new DateTime();
    int      hour     = time.getHourOfDay();
    String   greeting = "";
    // Branches are tested in order, so shared boundary hours go to the earlier branch: hour 12
    // gives "Good Morning", 16 gives "Good Afternoon", 21 gives "Good Evening", and 22 or 23 gives
    // "Good Night".
    if (hour >= 0 && hour <= 12)
    {
      greeting = "Good Morning";
    }
    else if (hour >= 12 && hour <= 16)
    {
      greeting = "Good Afternoon";
    }
    else if (hour >= 16 && hour <= 21)
    {
      greeting = "Good Evening";
    }
    else if (hour >= 21 && hour <= 24)
    {
      greeting = "Good Night";
    }
    return greeting;
  }

  private int getGreetingsImage()
  {
    DateTime time     = new DateTime();
    int      hour     = time.getHourOfDay();
    int image = 0;
    // Uses the same hour ranges and branch order as getGreetings, so the image always matches the
    // greeting text; 0 is returned only if no branch matches.
    if (hour >= 0 && hour <= 12)
    {
      image = R.drawable.image_morning;
    }
    else if (hour >= 12 && hour <= 16)
    {
      image = R.drawable.image_after_noon;
    }
    else if (hour >= 16 && hour <= 21)
    {
      image = R.drawable.image_evening;
    }
    else if (hour >= 21 && hour <= 24)
    {
      image = R.drawable.image_night;
    }
    return image;
  }

  private void initEvents()
  {
    BoomMenuButton bmb = new BoomMenuButton(getContext());

    bmb.boom();

    imgMenu.setOnClickListener(v -> {
      if(getActivity() == null){
        return;
      }
      ((MainActivity)getActivity()).toggleNavigationDrawer();
    });

    // The pull-to-refresh spinner is turned off at once, and a new dashboard request is sent to
    // the presenter.
    swipeRefresh.setOnRefreshListener(() -> {
      swipeRefresh.setRefreshing(false);
      getPresenter().getDashBoardItems();
    });
  }

  private void bindViewWithValues()
  {
    // Runs on first setup with data kept from an earlier fillDashboard, and again each time new
    // data arrives.
    if(lastDashBoardData != null)
    {
        setDashboardData();
    }
  }



  @Override
  public void hideProgressDialog()
  {
    if(getActivity() == null){
      return;
    }

    // Hides the indicator one second later on the main thread; the activity check applies only
    // when the call is made, not when the delay ends.
    Observable.just(true).delay(1L, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(progressIndicator::hide)
        .doOnError(Throwable::printStackTrace)
        .subscribe();
  }

  @Override
  public void showProgressDialog()
  {
    if(getActivity() == null){
      return;
    }
    progressIndicator.smoothToShow();
  }

  @Override
  public void onProfileImageUploadSuccess() {

  }

  @Override
  public void onDestroyView() {
    // Disposing before super.onDestroyView stops the clock from touching views that are torn down;
    // resetting to null makes a second call a no-op.
    if (timeDisposable != null) {
      timeDisposable.dispose();
      timeDisposable = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);

  }

  @Override
  public void fillDashboard(FleetManDashBoard dashBoardData) {
    // Keeps the payload so the panels can be rebuilt later, then draws it now.
    this.lastDashBoardData = dashBoardData;
    bindViewWithValues();
  }

  @Override
  public void fillWeatherInfo(WeatherAPI weatherModel) {
    if(getActivity() == null){
      return;
    }
    // Draws only when the weather list is non-empty and its first entry has a description; the
    // icon image URL is built from that entry's icon code.
    if(weatherModel != null && !Validate.isEmpty(weatherModel.weather)
        && !Validate.isEmpty(weatherModel.weather.get(0).description)){
      String description = weatherModel.weather.get(0).description;
      txtWeatherInfo.setText(description);
      Picasso.get().load("http://openweathermap.org/img/w/" + weatherModel.weather.get(0).icon + ".png")
          .into(imgWeatherCondition);
    }
  }

  private void setDashboardData()
  {
    if(getActivity() == null){
      return;
    }
    // Each item is sent to one panel by its DashItemTypeUno. Items of any other type are skipped,
    // and when two items share a type, the later one overwrites the earlier.
    if(!Validate.isEmpty(lastDashBoardData.Items_0))
    {
      for (FleetManDashBoard.Items0 item : lastDashBoardData.Items_0)
      {
        if(item.DashItemTypeUno == DashboardTypes.VehicleMonitor.getValue())
        {
          // Shows "label : value", for example "Moving : 12"; String.valueOf turns a null label or
          // value into the text "null".
          txtVehicleMonitorItem1.setText(String.format("%s : %s", String.valueOf(item
              .Item1Label), String.valueOf(item.Item1Value)));
          viewVehicleMonitorShape1.setBackground(getBackground(item.Item1Attr));

          txtVehicleMonitorItem2.setText(String.format("%s : %s", String.valueOf(item
              .Item2Label), String.valueOf(item.Item2Value)));
          viewVehicleMonitorShape2.setBackground(getBackground(item.Item2Attr));

          txtVehicleMonitorItem3.setText(String.format("%s : %s", String.valueOf(item
              .Item3Label), String.valueOf(item.Item3Value)));
          viewVehicleMonitorShape3.setBackground(getBackground(item.Item3Attr));

          // The total counts up from 1 to TotalLabelValue, and the map description is formatted
          // with the same number.
          setTotalCount(GConvert.ToInt(item.TotalLabelValue),txtVehicleCount);

          txtMapMonitorDescription.setText(String.format(getString(R.string
              .label_vehicle_map_monitor_description), GConvert.ToInt(item.TotalLabelValue)));

          if(!Validate.isEmpty(item.TotalLabel)){
            txtTotalVehicleLabel.setText(item.TotalLabel);
          }
        }
        else if(item.DashItemTypeUno == DashboardTypes.VehicleAlert.getValue())
        {
          txtAlertMonitorItem1.setText(String.valueOf(item.Item1Value));
          // Only the first alert image is guarded by an empty-attribute check. Each image URL is
          // the user's AttachmentPath with the item attribute appended.
          if(!Validate.isEmpty(item.Item1Attr)){
            Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item1Attr).
                placeholder(
                Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(),
                    R.drawable.placeholder_dashboard)))
                .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape1);
          }

          txtAlertMonitorItem2.setText(String.valueOf(item.Item2Value));
          // requireNonNull throws if the placeholder drawable cannot be resolved. A failed load
          // shows the dashboard placeholder.
          Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item2Attr).
              placeholder(
              Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(),
                  R.drawable.placeholder_alert_small)))
              .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape2);

          txtAlertMonitorItem3.setText(String.valueOf(item.Item3Value));

          Picasso.get().load(getLoggedInUser().AttachmentPath + item.Item3Attr).
              placeholder(
              Objects.requireNonNull(AppCompatResources.getDrawable(getActivity(),
                  R.drawable.placeholder_alert_small)))
              .error(R.drawable.placeholder_dashboard).into(viewAlertMonitorShape3);

          if(!Validate.isEmpty(item.TotalLabel)){
            txtTotalAlertLabel.setText(item.TotalLabel);
          }

          setTotalCount(GConvert.ToInt(item.TotalLabelValue),txtAlertCount);

        }
        else if(item.DashItemTypeUno == DashboardTypes.VehicleUtilization.getValue())
        {
          txtUtilizationItem1Label.setText(String.valueOf(item.Item1Label));
          // The integer value becomes both the bar's final progress and the label shown once the
          // count-up ends.
          setProgressCount(GConvert.ToInt(item.Item1Value)*100/100,progressUtilizationItem1,
              txtUtilizationItem1Value);

          txtUtilizationItem2Label.setText(String.valueOf(item.Item2Label));
          setProgressCount(GConvert.ToInt(item.Item2Value)*100/100,progressUtilizationItem2,
              txtUtilizationItem2Value);


        }
      }
    }
  }

  /**
   * Builds an oval filled with the given color string, parsed by Color.parseColor (for example
   * "#FF0000"), which throws IllegalArgumentException on malformed input. An empty or null string
   * falls back to the app blue color.
   */
  private Drawable getBackground(String color)
  {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.OVAL);
    if(!Validate.isEmpty(color)){
      gradientDrawable.setColor(Color.parseColor(color));
    }
    else {
      gradientDrawable.setColor(getResources().getColor(R.color.app_color_blue));
    }

    return gradientDrawable;
  }

  private void setTotalCount(int totalCount, TypeFacedTextView typeFacedTextView) {
    // Zero and negative totals are shown as they are, with no animation; this also keeps
    // calculateInterval from being called with them.
    if (totalCount <= 0) {
      typeFacedTextView.setText(String.valueOf(totalCount));
      return ;
    }
    long duration = calculateInterval(totalCount);

    // Emits 1 to totalCount, one step per duration microseconds. For example, 50 gives 20000 µs
    // steps, so it reaches 50 in about 1 s, and 5000 gives 200 µs steps, also about 1 s. The
    // subscription is not kept.
    Observable.intervalRange( 1,totalCount , 0,duration, TimeUnit.MICROSECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Long aLong) {
            typeFacedTextView.setText(String.valueOf(aLong));
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {
            typeFacedTextView.setTextScaleX(1.0f);
          }
        });

  }

  @SuppressLint("CheckResult")
  private void setProgressCount(int progressViewTotalCount, RoundCornerProgressBar progressView, TypeFacedTextView typeFacedTextView) {
    // A non-positive value sets both the label and the bar to that value immediately, with no
    // animation.
    if(progressViewTotalCount <=0 ) {
      typeFacedTextView.setText(String.valueOf(progressViewTotalCount));
      progressView.setProgress(progressViewTotalCount);
      return ;
    }
    final long duration = calculateInterval(progressViewTotalCount);


    // Steps at half the calculateInterval period: for 80, each step is 10000 µs, so the bar goes
    // from 1 to 80 in about 0.8 s. The text label is written only once, in onComplete.
    Observable.intervalRange( 1,progressViewTotalCount , 0,duration/2, TimeUnit.MICROSECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .take(progressViewTotalCount)
        .subscribeWith(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Long aLong) {

            // Skips the update if the fragment is no longer attached to an activity.
            if(getActivity() == null){
              return;
            }
            progressView.setProgress(aLong);

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {
            if(getActivity() == null){
              return;
            }

            typeFacedTextView.setText(String.valueOf(progressViewTotalCount));
          }
        });

  }

  private void showVehicleMonitor()
  {
    if(getActivity() == null){
      return;
    }
    ((MainActivity)getActivity()).replaceFragment(new VehicleMonitorFragment(), true);
  }

  private void showVehicleAlert()
  {
    if(getActivity() == null){
      return;
    }
    ((MainActivity)getActivity()).replaceFragment(new AlertsFragment(), true);
  }

  private void showVehicleUtilization()
  {
    if(getActivity() == null){
      return;
    }
    ((MainActivity)getActivity()).replaceFragment(new
        UtilizationSummeryInputFragment(), true);
  }


  private void showMapMonitor()
  {
    if(getActivity() == null){
      return;
    }
    // Map monitor is opened through navigateToMapMonitor rather than by replacing the fragment
    // directly.
    navigateToMapMonitor();
  }

  private void showCompanyRiskRating()
  {
    if(getActivity() == null){
      return;
    }

    ((MainActivity)getActivity()).replaceFragment(new
        CompanyRiskRatingInputFragment(), true);
  }

  private void showDriverRiskRating()
  {
    if(getActivity() == null){
      return;
    }
    ((MainActivity)getActivity()).replaceFragment(new
        DriverRiskRatingInputFragment(), true);
  }

  private void showImpoundVehicleDashboard()
  {
    if(getActivity() == null){
      return;
    }

    ((MainActivity)getActivity()).replaceFragment(new
        ImpoundVehicleFragment(), true);
  }


  /**
   * ButterKnife sends clicks on these seven layouts here, and the view id selects which detail
   * screen replaces the dashboard.
   */
  @OnClick({R.id.layoutVehicleMonitor , R.id.layoutVehicleAlert, R.id.layoutVehicleUtilization,
      R.id.layoutMapMonitor, R.id.layoutCompanyRiskRating, R.id.layoutDriverRiskRating
  , R.id.layoutImpoundVehicleDashBoard})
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
      case R.id.layoutImpoundVehicleDashBoard:
        showImpoundVehicleDashboard();
        break;

    }
  }
  /**
   * Maps a count to a per-step period in microseconds; larger counts get shorter steps so the
   * animation takes a similar time. Up to 100 gives 20000, up to 500 gives 6000, up to 1000 gives
   * 4000, up to 2000 gives 2000, up to 3000 gives 1000, up to 10000 gives 200, and anything above
   * that gives 100.
   */
  private long calculateInterval(int number){
    long defaultInterval = 100L; //default interval
    if(number <=100)
    {
      defaultInterval = 20000L;
    }
    else if(number <= 500)
    {
      defaultInterval = 6000L;
    }
    else if(number <= 1000)
    {
      defaultInterval = 4000L;
    }
    else if(number <= 2000)
    {
      defaultInterval = 2000L;
    }
    else if(number <= 3000)
    {
      defaultInterval = 1000L;
    }
    else if(number <= 10000)
    {
      defaultInterval = 200L;
    }
    return defaultInterval;
  }


}
