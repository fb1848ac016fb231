/*
 * Checks that the formatter writes minutes as hours and minutes, leaving out a zero part and
 * dropping any fraction, so 135.9 reads as 2 h 15 min rather than 2 h 16 min.
 */
package dt.android.fleetman.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PressureGaugeValueFormatterTest {

    @Test
    public void minutesReadAsHoursAndMinutes() {
        PressureGaugeValueFormatter formatter = new PressureGaugeValueFormatter();
        assertEquals("45 min ", formatter.getFormattedValue(45f, null));
        assertEquals("2 h ", formatter.getFormattedValue(120f, null));
        assertEquals("2 h 15 min ", formatter.getFormattedValue(135.9f, null, 0, null));
    }
}
