/*
 * Tests the RASID dashboard list and the frequent-users screen behind its footer. The dashboard
 * fragment is shown in the main container, and rows are built straight from the list's adapter so
 * that rows off screen can be checked as well. Each chart row is matched first by its title, then
 * by its bar or slice values. Touch drags scroll the list to its end so the footer appears.
 * Clicking the footer opens the companies list, whose rows are read field by field.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.model.RASIDDashBoard;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RasidDashBoardFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestHost.start();
        main = TestHost.signIn("fleet.admin", "Admin@123");
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    /** The row at the position, as the list creates and binds it when it scrolls there. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder take the holder the adapter
        // itself produced. The row is built without waiting for layout or scrolling.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static IBarDataSet bars(View row, String title) {
        // The title is checked first, so a wrong row index fails with a clear mismatch instead of
        // wrong numbers.
        assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        return ((BarChart) row.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
    }

    private static void assertBars(IBarDataSet set, float... values) {
        assertEquals(values.length, set.getEntryCount());
        // The values must match in count and exactly in value.
        for (int i = 0; i < values.length; i++) assertEquals(values[i], set.getEntryForIndex(i).getY(), 0f);
    }

    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        // A finger goes down at y = 400, moves up in 20 px steps to y = 20, and lifts there.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Each event time is t + 400 - y: y = 380 gives t + 20 and y = 20 gives t + 380, so the
        // times keep rising as a touch stream requires.
        for (int y = 380; y >= 20; y -= 20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 20, 0));
        // The 100 ms of looper time let the list handle the gesture before the caller checks the
        // footer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void dumpYardChartsPerYardAndFrequentUsersPerCompany() {
        // As the RASID dashboard's tile opens it.
        main.replaceFragment(new RasidDashBoardFragment(), true);
        Fragment dashboard = TestHost.shown(main);
        RecyclerView list = dashboard.getView().findViewById(R.id.listView);
        TestHost.await("the dashboard", () -> list.getAdapter() != null);
        // The dashboard list holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        View trips = row(list, 1);
        assertBars(bars(trips, "No of Trips"), 1, 0, 1, 1);
        BarChart tripsChart = trips.findViewById(R.id.chart);
        // The first bar's label keeps a trailing space.
        assertEquals("Lahbab Dump ", tripsChart.getXAxis().getValueFormatter().getFormattedValue(0f, tripsChart.getXAxis()));
        IBarDataSet waiting = bars(row(list, 2), "Average Waiting Time In Mins");
        IBarDataSet dumping = bars(row(list, 3), "Average Dumping Time In Mins");
        IBarDataSet outside = bars(row(list, 8), "Outside Dump Yard");
        // For each of the first four bars, the value must equal the field of the model object
        // attached to that bar as its data.
        for (int i = 0; i < 4; i++) {
            assertEquals(((RASIDDashBoard.Items1) waiting.getEntryForIndex(i).getData()).AverageWaitingTime, waiting.getEntryForIndex(i).getY(), 0f);
            assertEquals(((RASIDDashBoard.Items1) dumping.getEntryForIndex(i).getData()).AverageDumpingTime, dumping.getEntryForIndex(i).getY(), 0f);
            assertEquals(((RASIDDashBoard.Items2) outside.getEntryForIndex(i).getData()).OutsideDumpYard, outside.getEntryForIndex(i).getY(), 0f);
        }
        assertBars(bars(row(list, 7), "Inside Dump Yard"), 0, 0, 0, 1);
        // Row 5 holds a pie, and its first slice is read.
        PieEntry overSpeed = ((PieChart) row(list, 5).findViewById(R.id.chart)).getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals("Over Speed", overSpeed.getLabel());
        assertEquals(2f, overSpeed.getY(), 0f);

        View footer = dashboard.getView().findViewById(R.id.layoutFrequentUsers);
        // At most ten drags are made, stopping as soon as the footer is visible.
        for (int i = 0; i < 10 && footer.getVisibility() != View.VISIBLE; i++) dragUp(list);
        assertEquals("shown once the list is dragged to its end", View.VISIBLE, footer.getVisibility());
        footer.performClick();
        Fragment users = TestHost.shown(main);
        RecyclerView companies = users.getView().findViewById(R.id.listView);
        // The wait is on laid-out child views, not the adapter count, because the rows' text is
        // read from those views.
        TestHost.await("the companies", () -> companies.getChildCount() == 2);
        assertRow(companies.getChildAt(0), "Gulf Waste Transport LLC", "8", "2", "0", "0", "1", "1");
        assertRow(companies.getChildAt(1), "Desert Line Logistics LLC", "4", "1", "1", "0", "0", "0");
    }

    private static void assertRow(View row, String... texts) {
        // The ids follow the order of texts: company name, fleet size, total trips, then the four
        // yard counts.
        int[] ids = {R.id.txtCompanyName, R.id.txtFleetSize, R.id.txtTotalTrip, R.id.txtLahbab, R.id.txtBayada, R.id.txtWarsan, R.id.txtQusais};
        for (int i = 0; i < ids.length; i++) assertEquals(texts[i], ((TextView) row.findViewById(ids[i])).getText().toString());
    }
}
