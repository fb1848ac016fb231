/*
 * Tells the screen either to move to the login activity or to reinitialize the app's modules.
 */
package dt.android.fleetman.view;

public interface IProjectServerView extends IBaseView {

    void moveToLoginActivity();

    void reInitializeModules();
}
