/*
 * Tests how the vehicle monitor presenters filter vehicles by status and page through the server's
 * vehicle list. A recording view copies every list passed to setAllVehicleList into shown. fetch
 * treats growth of that list as the sign that an answer arrived, then reads back the last
 * GetVehicleMonitor request captured by TestHost. The paging test shares one UserSession across
 * fetches, so each step depends on the cached rows and filter left behind by the step before it.
 */
package dt.android.fleetman.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import dt.android.fleetman.App;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.di.component.AppComponent;
import dt.android.fleetman.enums.VehicleStatus;
import dt.android.fleetman.model.Vehicle;
import dt.android.fleetman.utils.UserSession;
import dt.android.fleetman.view.IVehicleMonitorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VehicleMonitorPresenterTest {

    /**
     * Holds one entry per answer, and fetch compares its size before and after each call.
     */
    private final List<List<Vehicle>> shown = new ArrayList<>();

    private final IVehicleMonitorView view = new IVehicleMonitorView() {
        @Override public void showSwipeRefreshProgress(Boolean show) { }
        // The list is copied so that later changes by the presenter or the session can't alter
        // what was recorded.
        @Override public void setAllVehicleList(List<Vehicle> vehicleList) { shown.add(new ArrayList<>(vehicleList)); }
        @Override public void showMessage(String message) { }
        @Override public void showProgressDialog() { }
        @Override public void hideProgressDialog() { }
    };

    /**
     * Builds vehicles X0, X1 and so on. statuses supplies DynamicVehicleStatusUno by position, and
     * any vehicle past its end gets 0, so vehicles(3) gives X0 X1 X2, all with status 0.
     */
    private static List<Vehicle> vehicles(int count, int... statuses) {
        List<Vehicle> list = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            Vehicle vehicle = new Vehicle();
            vehicle.VehicleID = "X" + n;
            vehicle.DynamicVehicleStatusUno = statuses.length > n ? statuses[n] : 0;
            list.add(vehicle);
        }
        return list;
    }

    private static String ids(List<Vehicle> list) {
        return list.stream().map(vehicle -> vehicle.VehicleID).collect(Collectors.joining(" "));
    }

    /**
     * Returns the last request's Condition, RowIndex and RowCount as one space-separated string,
     * plus the status list when one was sent. The size is taken before the call and awaited to
     * grow, which ties the request read back to this call's answer.
     */
    private String fetch(VehicleMonitorPresenter presenter, boolean refreshing) {
        int answers = shown.size();
        presenter.getVehicles(refreshing);
        TestHost.await("the answer", () -> shown.size() > answers);
        List<JsonObject> sent = TestHost.sent("GetVehicleMonitor");
        JsonObject request = sent.get(sent.size() - 1);
        return request.get("Condition") + " " + request.get("RowIndex") + " " + request.get("RowCount")
                + (request.has("DynamicVehicleStatusUno") ? " " + request.get("DynamicVehicleStatusUno") : "");
    }

    @Test
    public void filterVehicleListKeepsTheVehiclesOfTheSelectedStatusesInOrder() {
        AppComponent component = App.from(RuntimeEnvironment.getApplication()).getComponent();
        // Statuses by position are X0=0, X1=1, X2=2, X3=4 and X4=1, and the selection is expected
        // to keep exactly X1, X3 and X4, in their original order.
        List<Vehicle> all = vehicles(5, 0, 1, 2, 4, 1);
        List<VehicleStatus> idleOrNc = Arrays.asList(VehicleStatus.Idle, VehicleStatus.NC);
        assertEquals("X1 X3 X4", ids(new VehicleMonitorPresenter(view, component).filterVehicleList(idleOrNc, all)));
        assertEquals("X1 X3 X4", ids(new VehicleSearchPresenter(view, component).filterVehicleList(idleOrNc, all)));
        // An empty selection keeps nothing rather than everything.
        assertEquals("", ids(new VehicleMonitorPresenter(view, component).filterVehicleList(Collections.emptyList(), all)));
    }

    @Test
    public void pagesOnFromTheCachedRowsRefreshesThemAllAndSendsTheChosenStatuses() {
        TestHost.start();
        try {
            TestHost.signIn("fleet.admin", "Admin@123");
            AppComponent component = App.from(RuntimeEnvironment.getApplication()).getComponent();
            UserSession session = component.getUserSession();
            VehicleMonitorPresenter presenter = new VehicleMonitorPresenter(view, component);

            // With three cached rows, the first page asks from RowIndex 4, one past the cached
            // count, for 40 rows. The answer is appended after X0 X1 X2.
            session.setAllVehicleList(vehicles(3));
            assertEquals("2 4 40", fetch(presenter, false));
            assertEquals("X0 X1 X2 GWT-104 GWT-105 GWT-106 GWT-107 GWT-108", ids(shown.get(0)));
            session.setAllVehicleList(vehicles(95));
            // A refresh asks for all cached rows at once: 95 cached rows give RowIndex 0 and
            // RowCount 95. The answer then replaces the cache, leaving only the 8 server vehicles.
            assertEquals("2 0 95", fetch(presenter, true));
            assertEquals(8, session.getAllVehicleList().size());

            // Choosing statuses switches Condition to 4 and sends the statuses as one
            // comma-separated string.
            session.setSelectedFilterVehicleStatus(Arrays.asList(VehicleStatus.Move, VehicleStatus.NC));
            // The first filtered fetch sends no RowIndex, which shows as null. Its answer is kept
            // as the last filtered list, not in the all-vehicles cache.
            assertEquals("4 null 40 \"2,4\"", fetch(presenter, false));
            assertEquals("GWT-101 GWT-103 GWT-105 GWT-108", ids(session.getLastFetchFilterVehicleList()));
            // The next filtered page starts at 5, one past the 4 filtered rows, while the
            // all-vehicles cache stays at 8.
            assertEquals("4 5 40 \"2,4\"", fetch(presenter, false));
            assertEquals(8, session.getAllVehicleList().size());
        } finally {
            // The host is stopped even when an assertion fails, so the next test starts against a
            // fresh one.
            TestHost.stop();
        }
    }
}
