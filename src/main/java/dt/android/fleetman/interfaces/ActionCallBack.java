/*
 * Callback pair reporting an asynchronous action's result object or failure message.
 */
package dt.android.fleetman.interfaces;

public interface ActionCallBack {
    void onSuccess(Object successObject);

    void onFailed(String message);
}
