/*
 * Every other view interface here extends it, so each screen must implement these three calls.
 */
package dt.android.fleetman.view;

/**
 * What every presenter can ask of its screen: messages and the progress indicator.
 */
public interface IBaseView {

    void showMessage(String message);

    void showProgressDialog();

    void hideProgressDialog();
}
