package com.alnorel.android.model.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils extends DateUtils {

    public static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    /**
     * Pattern is a String.format template, not a date pattern: it receives year, month and day as
     * ints, with zero-based Calendar.MONTH raised by one, so January is 1.
     */
    public static String formatDateToPattern(String pattern, Calendar calendar) {
        return String.format(
                pattern,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE)
        );
    }

    /**
     * Formats Date to defined pattern using SimpleDateFormat
     * @param pattern Pattern to format Date to. Example: yyyy-MM-dd
     * @param date Date object to format
     * @return Formatted date
     */
    public static String formatDateToPattern(String pattern, Date date) {
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(date.getTime());

        // Output follows the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(calendarInstance.getTime());
    }

}
