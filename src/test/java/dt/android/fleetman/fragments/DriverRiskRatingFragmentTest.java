/*
 * Drives the driver risk rating flow end to end against the test host, reusing the company rating
 * test's helpers to open the input form, pick dates and read views. It first checks that submit is
 * refused with no driver and with a to date before the from date, then submits a valid pick. It
 * then reads the rating screen's card, total fine, legend rows, rating bar and ranking. Each test
 * runs between TestHost.start and TestHost.stop.
 */
package dt.android.fleetman.fragments;

import static dt.android.fleetman.fragments.CompanyRiskRatingFragmentTest.assertRefused;
import static dt.android.fleetman.fragments.CompanyRiskRatingFragmentTest.filledSteps;
import static dt.android.fleetman.fragments.CompanyRiskRatingFragmentTest.open;
import static dt.android.fleetman.fragments.CompanyRiskRatingFragmentTest.pickDate;
import static dt.android.fleetman.fragments.CompanyRiskRatingFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import dt.android.fleetman.R;
import dt.android.fleetman.TestHost;
import dt.android.fleetman.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverRiskRatingFragmentTest {

    @Before
    public void setUp() {
        // The host must be running before signIn or any await; tearDown stops it after each test.
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void pickedDriverShowsCardDocumentsFinesRatingAndRanking() {
        MainActivity main = TestHost.signIn("fleet.admin", "Admin@123");
        View input = open(main, 10);
        // The form fragment is kept from before any click because pickDate finds its date picker
        // dialogs by tag through it.
        Fragment form = main.getSupportFragmentManager().findFragmentById(R.id.container);
        AutoCompleteTextView drivers = input.findViewById(R.id.actDrivers);
        // The drivers adapter is set only once the list arrives, so the count is read after await
        // sees it non-null; reading it earlier would dereference null.
        TestHost.await("the company's drivers", () -> drivers.getAdapter() != null);
        assertEquals(8, drivers.getAdapter().getCount());
        // With no driver picked, the click is refused with this message and the form stays in
        // place.
        assertRefused(main, input, R.id.btnSubmit, "Please select a driver");

        TestHost.pick(drivers, "Imran S.");
        // A to date two days back lies before the default from date, so the date order check
        // refuses the next click.
        pickDate(main, form, R.id.txtToDate, "TO_DATE_PICKER", DateTime.now().minusDays(2));
        assertRefused(main, input, R.id.btnSubmit, "The from date must not be after the to date");
        // Moving the to date back to now makes the range valid, so this click submits.
        pickDate(main, form, R.id.txtToDate, "TO_DATE_PICKER", DateTime.now());
        input.findViewById(R.id.btnSubmit).performClick();

        // The container's fragment is replaced after the click returns, so the test waits until it
        // is the rating fragment.
        TestHost.await("the driver rating", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DriverRiskRatingFragment);
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The card fills in only when the rating response arrives, so a non-empty name marks it
        // ready.
        TestHost.await("the driver's card", () -> text(screen, R.id.txtDriverName).length() > 0);
        // Several fields are joined into one string so a single assertion shows every mismatch at
        // once.
        assertEquals("Imran Ali Shah, Pakistan, 1990-11-23", text(screen, R.id.txtDriverName) + ", "
                + text(screen, R.id.txtDriverNationality) + ", " + text(screen, R.id.txtDriverDateOfBirth));
        assertEquals("DL-603918 until 2029-01-13 (RTA Dubai)", text(screen, R.id.txtDriverLicenseNo) + " until "
                + text(screen, R.id.txtDriverLicenseExpiryDate) + " (" + text(screen, R.id.txtDriverLicensePlaceOfIssue) + ")");
        assertEquals("784-1990-6039185-2 until 2028-03-04 (ICP Dubai)", text(screen, R.id.txtDriverEmiratesId) + " until "
                + text(screen, R.id.txtDriverEmiratesIdExpiryDate) + " (" + text(screen, R.id.txtDriverEmiratesIdPlaceOfIssue) + ")");
        // One over-speed in the last day: 600 AED; the fine-carrying alert types are listed by name.
        assertEquals("600 AED", text(screen, R.id.txtTotalFine));
        ViewGroup legends = screen.findViewById(R.id.layoutFineAlertLegends);
        List<String> fines = new ArrayList<>();
        // Each legend child holds its own name view, and child order is the order asserted below.
        for (int i = 0; i < legends.getChildCount(); i++) fines.add(text(legends.getChildAt(i), R.id.txtItemName));
        assertEquals("[Over Speed, Harsh Braking, Illegal Dumping, Harsh Acceleration]", fines.toString());
        // filledSteps counts the filled steps of the rating bar; two are expected for this driver.
        assertEquals(2, filledSteps(screen.findViewById(R.id.ratingBar)));
        // The distance comes back with one decimal place, so 420 km reads as "420.0".
        assertEquals("420.0 km in 2 days, rank 8", text(screen, R.id.txtDrivenKms) + " km in "
                + text(screen, R.id.txtDrivenDays) + " days, rank " + text(screen, R.id.txtDriverRanking));
    }
}
