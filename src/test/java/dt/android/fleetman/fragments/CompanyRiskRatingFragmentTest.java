/*
 * Tests the company risk rating flow. Drawer item 9 shows a date form, and its submit opens
 * CompanyRiskRatingFragment. The tests read back the rating bar, the fine pie charts and the
 * drivers grouped by colour. The first test pins the refresh period at four minutes and checks
 * that refreshing stops once the screen is left. The second checks the form's date rules and that
 * the chosen range is the one rated. Static helpers open drawer items, answer date pickers and
 * flatten screen parts into strings, so each assertion compares one string.
 */
package dt.android.fleetman.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.android.material.navigation.NavigationView;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;
import dt.commons.utils.TimeUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompanyRiskRatingFragmentTest {

    /**
     * Name of the rating request as recorded by the host. Counting its sends measures the refresh.
     */
    private static final String RATING_CALL = "GetVssDashboardCompanyRiskRatingData";

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void ownCompanysRatingShowsFinesAndDriversByColourAndRefreshesEveryFourMinutes() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        View input = open(main, 9);
        // This build's flavour is DTP: the company picker is a VSS screen, every user rates the own company.
        assertEquals(View.GONE, input.findViewById(R.id.layoutCompanySelection).getVisibility());
        // The default range runs from yesterday to today, printed with the app's date format.
        assertEquals(TimeUtils.dateFmt.print(DateTime.now().minusDays(1)), text(input, R.id.txtFromDate));
        assertEquals(TimeUtils.dateFmt.print(DateTime.now()), text(input, R.id.txtToDate));
        input.findViewById(R.id.btnUserCompanySubmit).performClick();

        View screen = awaitDashboard(main);
        assertEquals("Gulf Waste Transport LLC", text(screen, R.id.txtSelectedCompanyName));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutCompanyTypesTabs).getVisibility());
        // One of the ten rating steps is filled.
        assertEquals(1, filledSteps(screen.findViewById(R.id.ratingBar)));
        assertEquals("6 active vehicles, 8 active drivers", text(screen, R.id.txtVehicleCount) + " active vehicles, "
                + text(screen, R.id.txtDriverCount) + " active drivers");
        assertEquals("[Over Speed 1]", slices(screen.findViewById(R.id.chartRTAFine)));
        assertEquals("[Harsh Braking 1, Harsh Acceleration 0]", slices(screen.findViewById(R.id.chartMEFine)));
        assertEquals("[Illegal Dumping 0]", slices(screen.findViewById(R.id.chartDubaiPoliceFine)));
        assertEquals("[Ahmed Khalil Hassan 360 100.0, Joseph Mathew 300 100.0, Rajesh Kumar Nair 240 100.0, "
                + "Bilal Ahmed Qureshi 180 100.0, Nuwan Perera 120 100.0]", drivers(screen, R.id.layoutGreenDrivers));
        assertEquals("[Tariq Mahmoud Saleh 80 100.0, Samir Yousef Haddad 340 97.0, Imran Ali Shah 420 94.0]",
                drivers(screen, R.id.layoutRedDrivers));

        // Exactly one request so far, the first load.
        assertEquals(1, TestHost.sent(RATING_CALL).size());
        // Nothing more is sent at 239 s, and the next request goes out at 240 s, so the period is
        // exactly four minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(239));
        assertEquals(1, TestHost.sent(RATING_CALL).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHost.await("the refresh after four minutes", () -> TestHost.sent(RATING_CALL).size() == 2);
        // Leaving the screen must cancel the timer; otherwise eight more minutes would bring two
        // more requests.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(8));
        assertEquals(2, TestHost.sent(RATING_CALL).size());
    }

    @Test
    public void datesAreCheckedAsWrittenAndTheChosenRangeIsTheOneRated() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        View input = open(main, 9);
        // The form fragment itself is the pickers' date-set listener, which pickDate calls.
        Fragment form = main.getSupportFragmentManager().findFragmentById(R.id.container);
        DateTime today = DateTime.now();

        // A future to date is accepted and shown in the field, but it is refused at submit.
        pickDate(main, form, R.id.txtToDate, "TO_DATE_PICKER", today.plusDays(1));
        assertEquals(TimeUtils.dateFmt.print(today.plusDays(1)), text(input, R.id.txtToDate));
        assertRefused(main, input, R.id.btnUserCompanySubmit, "Please choose dates that are not in the future");
        // A to date two days back falls before the default from date of yesterday. Once the future
        // rule passes, the order rule refuses it.
        pickDate(main, form, R.id.txtToDate, "TO_DATE_PICKER", today.minusDays(2));
        assertRefused(main, input, R.id.btnUserCompanySubmit, "The from date must not be after the to date");

        // Setting to back to today leaves from at yesterday. from is then moved three days back,
        // so the range spans four days counting both ends.
        pickDate(main, form, R.id.txtToDate, "TO_DATE_PICKER", today);
        pickDate(main, form, R.id.txtFromDate, "FROM_DATE_PICKER", today.minusDays(3));
        input.findViewById(R.id.btnUserCompanySubmit).performClick();
        View screen = awaitDashboard(main);
        // The chosen range is shown as "from - to".
        assertEquals(TimeUtils.dateFmt.print(today.minusDays(3)) + " - " + TimeUtils.dateFmt.print(today),
                text(screen, R.id.txtSelectedDate));
        // Four days of 180 km; two over-speeds in range (40 min and 25 h ago) take Imran to 88 points: a black driver.
        assertEquals("[Imran Ali Shah 840 88.0]", drivers(screen, R.id.layoutBlackDrivers));
        assertFalse(drivers(screen, R.id.layoutRedDrivers).contains("Imran Ali Shah 840 88.0"));
        // The wider range holds three over-speeds, against one for the default range.
        assertEquals("[Over Speed 3]", slices(screen.findViewById(R.id.chartRTAFine)));
    }

    /**
     * Asserts that the drawer has an item with that id. After idling, it returns the view of the
     * fragment now in the container.
     */
    static View open(MainActivity main, int drawerItem) {
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** Taps a date field and answers its picker as the picker calls the form's date-set listener (month from zero). */
    static void pickDate(MainActivity main, Fragment form, int field, String tag, DateTime date) {
        // Joda months run from 1 to 12 and the listener takes them from 0, hence the minus one.
        // The picker is found by its tag once the tap has shown it, and it is dismissed after
        // answering.
        form.getView().findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarDatePickerDialogFragment picker = (CalendarDatePickerDialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        ((CalendarDatePickerDialogFragment.OnDateSetListener) form).onDateSet(picker, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        picker.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A refusal shows the message as the latest toast and keeps the same form fragment in the
     * container.
     */
    static void assertRefused(MainActivity main, View input, int button, String message) {
        Fragment form = main.getSupportFragmentManager().findFragmentById(R.id.container);
        input.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(form, main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Checks layoutRatingBar1 to layoutRatingBar10 by resource name. A step counts as filled when
     * its background is a ColorDrawable.
     */
    static int filledSteps(ViewGroup ratingBar) {
        int filled = 0;
        for (int step = 1; step <= 10; step++) {
            int id = ratingBar.getResources().getIdentifier("layoutRatingBar" + step, "id", ratingBar.getContext().getPackageName());
            if (ratingBar.findViewById(id).getBackground() instanceof ColorDrawable) filled++;
        }
        return filled;
    }

    /**
     * Lists each slice as its label and its value truncated to an int, in data-set order.
     */
    static String slices(PieChart chart) {
        IPieDataSet set = chart.getData().getDataSet();
        List<String> slices = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            slices.add(set.getEntryForIndex(i).getLabel() + " " + (int) set.getEntryForIndex(i).getY());
        }
        return slices.toString();
    }

    /**
     * Waits for the fragment, then for at least one green driver row, the sign that the rating
     * reply has been drawn.
     */
    private static View awaitDashboard(MainActivity main) {
        TestHost.await("the company rating", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CompanyRiskRatingFragment);
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        TestHost.await("the rated drivers", () -> ((ViewGroup) screen.findViewById(R.id.layoutGreenDrivers)).getChildCount() > 0);
        return screen;
    }

    /**
     * Lists each row of a driver section as its name, odometer text and rating value.
     */
    private static String drivers(View screen, int section) {
        ViewGroup rows = screen.findViewById(section);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(text(rows.getChildAt(i), R.id.txtDriverName) + " " + text(rows.getChildAt(i), R.id.txtOdoMeter) + " "
                    + text(rows.getChildAt(i), R.id.txtDriverRatingValue));
        }
        return shown.toString();
    }
}
