/*
 * Reports username and password errors separately and tells the screen to move on to the home
 * activity.
 */
package dt.android.fleetman.view;

public interface ILoginView extends IBaseView {

    void onUsernameError();

    void onPasswordError();

    void gotoHomeActivity();
}
