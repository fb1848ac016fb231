/*
 * Offline screen that loops a Lottie animation and, when a repeat finds the device online, swaps
 * to a one-shot success animation whose end asks the presenter to validate the login. A Retry
 * button restarts the splash screen, but only when the presenter reports the device online. The
 * three moveTo methods cancel the animation and replace this screen. The presenter comes from
 * injectActivity and the views from their R.id bindings, and onDestroy tears down the RxJava
 * interval and the Handler.
 */
package dt.android.fleetman.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import dt.android.fleetman.R;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.di.component.DaggerActivityComponent;
import dt.android.fleetman.di.module.ActivityModule;
import dt.android.fleetman.presenter.SplashPresenter;
import dt.android.fleetman.view.ISplashView;
import dt.commons.views.TypeFacedButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Shown while the device is offline; retries and continues once a connection is back.
 */
public class NoConnectionActivity extends BaseActivity implements ISplashView {

    // region Variables

    /**
     * The Presenter.
     */
    @Inject
    SplashPresenter mPresenter;

    /**
     * Its repeat and end callbacks, set in initViewsAndListeners, drive the switch to the success
     * animation and the login check.
     */
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @BindView(R.id.btnRetry)
    TypeFacedButton btnRetry;


    /**
     * Created with no Looper argument, so it posts to the thread that constructs the activity;
     * onDestroy clears anything queued on it.
     */
    Handler handler = new Handler();

    /**
     * Holds the interval subscription so onDestroy can end it with a single dispose call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    boolean isSuccessAnimationRunning = false;

    // endregion

    // region Lifecycle

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void stopHandler() {
        // A null token matches every callback and message, so nothing still queued runs after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Disposing also ends the interval, so no tick is delivered after the activity is gone.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        stopHandler();
        super.onDestroy();
    }

    // endregion

    // region Initializations

    /*
     * (non-Javadoc)
     *
     * @see dt.android.fleetman.activity.BaseActivity#getPresenter()
     */
    @Override
    protected SplashPresenter getPresenter() {
        // Returns the field set by injectActivity; it is null until injection has run.
        return mPresenter;
    }

    /*
     * (non-Javadoc)
     *
     * @see dt.android.fleetman.activity.BaseActivity#initViewsAndListeners()
     */
    @Override
    protected void initViewsAndListeners() {
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While still offline the tap does nothing and the user stays on this screen.
                if (getPresenter().isDeviceOnline()) {
                    startActivity(new Intent(NoConnectionActivity.this, SplashActivity.class));
                    finish();
                }
            }
        });

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when the one-shot success animation from onAnimationRepeat finishes, since
                // that animation never repeats.
                getPresenter().validateLogin();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

                // Once back online, play the success animation a single time
                if (getPresenter().isDeviceOnline()) {
                    animationView.setAnimation("success.json");
                    animationView.playAnimation();
                    // A repeat count of 0 plays the success animation once and then ends, so
                    // onAnimationEnd fires instead of another repeat.
                    animationView.setRepeatCount(0);
                }
            }
        });

        // Ticks every 5 seconds, with the first tick after 5 seconds. The timer runs on the io
        // scheduler and delivers on the main thread, and the observer is kept in disposables.
        disposables.add(Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        // Builds the component from the app component and an ActivityModule wrapping this
        // activity; inject(this) then fills the @Inject field mPresenter.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    // endregion

    // region Interface Methods

    /*
     * (non-Javadoc)
     *
     * @see dt.android.fleetman.view.ISplashView#onDeviceOffline()
     */
    @Override
    public void onDeviceOffline() {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void moveToMainActivity() {
        // Stops the looping animation before leaving so no further repeat callback runs.
        animationView.cancelAnimation();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void moveToLoginActivity() {
        animationView.cancelAnimation();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void moveToProjectServerActivity() {
        animationView.cancelAnimation();
        startActivity(new Intent(this, ProjectServerActivity.class));
        finish();
    }

    @Override
    protected int getLayout() {
        // Supplies the layout holding the animation_view and btnRetry ids bound above.
        return R.layout.activity_no_connection;
    }

    // endregion

}
