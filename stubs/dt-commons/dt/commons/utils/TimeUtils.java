// Replacement for the maker's dt.commons library (not published): Joda-Time formatting; epochs are Unix seconds.
package dt.commons.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtils {

    public static DateTimeFormatter dateFmt = DateTimeFormat.forPattern("dd/MM/yyyy");
    public static DateTimeFormatter timeFmt = DateTimeFormat.forPattern("hh:mm a");
    public static DateTimeFormatter dateTimeFmt = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");

    public static String ToDateTimeString(long epochSeconds) {
        return dateTimeFmt.print(epochSeconds * 1000L);
    }

    public static String ToDateString(long epochSeconds) {
        return dateFmt.print(epochSeconds * 1000L);
    }

    public static long ToEpochTime(DateTime dateTime) {
        return dateTime.getMillis() / 1000L;
    }

    /** Offset of the device's time zone from UTC now, in minutes (e.g. 240 for UTC+4). */
    public static int getTimeZoneOffset() {
        return DateTimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
