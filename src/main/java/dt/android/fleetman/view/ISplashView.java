/*
 * Tells the splash screen which screen to move to next, or that the device is offline.
 */
package dt.android.fleetman.view;

public interface ISplashView extends IBaseView {

    void moveToProjectServerActivity();

    void moveToLoginActivity();

    void moveToMainActivity();

    void onDeviceOffline();
}
