// Stand-in for BetterPickers' MonthAdapter: only its CalendarDay, a date with a zero-based month.
package com.codetroopers.betterpickers.calendardatepicker;

import java.util.Calendar;

public final class MonthAdapter {

    private MonthAdapter() {
    }

    public static class CalendarDay {

        private final int year;
        private final int month;
        private final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Midnight at the start of the day, local time.
         */
        public long getDateInMillis() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTimeInMillis();
        }
    }
}
