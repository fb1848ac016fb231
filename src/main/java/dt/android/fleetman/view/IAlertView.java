/*
 * Receives alert records together with an attachment path for the screen to render.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.Alerts;

import java.util.List;

public interface IAlertView extends IBaseView {

    void fillDashBoard(List<Alerts> alerts, String attachmentPath);
}
