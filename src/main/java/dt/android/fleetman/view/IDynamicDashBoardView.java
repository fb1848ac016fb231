/*
 * Receives dashboard figures and weather data through separate calls, and is told when a profile
 * image upload has succeeded.
 */
package dt.android.fleetman.view;

import dt.android.fleetman.model.FleetManDashBoard;
import dt.android.fleetman.model.WeatherAPI;

public interface IDynamicDashBoardView extends IBaseView {

    void fillDashboard(FleetManDashBoard dashBoard);

    void fillWeatherInfo(WeatherAPI weatherAPI);

    void onProfileImageUploadSuccess();
}
