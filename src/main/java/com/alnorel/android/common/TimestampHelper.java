/*
 * Turns server date strings, either epoch-millisecond digits or text matching the ISO pattern with
 * an offset, into Date, and formats a Date in that pattern in UTC. Both methods share one
 * SimpleDateFormat, which is not thread-safe, so each locks it and sets its time zone before use.
 * The templates are built once at class load and carry that day's date with a %s slot for an HH:mm
 * time.
 */
package com.alnorel.android.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("ConstantConditions")
public final class TimestampHelper {

    public static final int year;
    public static final int month;
    public static final int dayOfMonth;
    public static final String dateTimeTemplate;
    public static final String isoDateTemplate;

    public static final SimpleDateFormat isoDateFormat;
    public static final SimpleDateFormat dateTimeFormat;
    public static final SimpleDateFormat timeFormat;

    static {
        // Runs once per process, so these fields keep the load day's date; month is Calendar's
        // zero-based value, while monthStringFormat is the two-digit, one-based form.
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        String monthStringFormat = new SimpleDateFormat("MM").format(calendar.getTime());
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // The month is zero-padded but dayOfMonth is not, so on the fifth of March, filling %s
        // with 09:30 gives year-03-5 09:30:00.
        dateTimeTemplate = year + "-" + monthStringFormat + "-" + dayOfMonth + " %s:00";
        isoDateTemplate = year + "-" + monthStringFormat + "-" + dayOfMonth + "T%s:00+00:00";

        // Locale.US keeps the digits ASCII on any device, unlike the two formats below that follow
        // the default locale.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    @Nullable
    public static Date parseDate(String isoDateString) {
        try {
            // Null and empty inputs are logged as a plain message, not as an error, and return
            // null.
            if (TextUtils.isEmpty(isoDateString)) {
                String noDateDetails = "Server date comes: " + (isoDateString == null ? "null" : "empty");
                CommonLogger.logger.logMessage(noDateDetails);
                return null;
            }
            // If date string comes as unix timestamp (in milliseconds) e.g. "1456143553112"
            if (TextUtils.isDigitsOnly(isoDateString)) {
                long millis = Long.parseLong(isoDateString);
                return new Date(millis);
            }

            synchronized (isoDateFormat) {
                // Reset on every call because formatUtc leaves the shared format set to UTC.
                isoDateFormat.setTimeZone(TimeZone.getDefault());
                return isoDateFormat.parse(isoDateString);
            }
        } catch (ParseException | NumberFormatException e) {
            CommonLogger.error("TimestampHelper", "Fail to parse date from: " + isoDateString, e);
        }
        return null;
    }

    @NonNull
    public static String formatUtc(@NonNull Date date) {
        if (date == null) {
            throw new IllegalArgumentException("date can't be null");
        }
        // The first log shows how long the call waited for the lock, and the second adds the
        // formatting time.
        long startTime = System.currentTimeMillis();
        synchronized (isoDateFormat) {
            CommonLogger.info(
                    "TimestampHelper",
                    "formatUnixDateWithUTCTimeZoneToString started execution after "+
                            (System.currentTimeMillis() - startTime)+" ms"
            );
            // Forcing UTC makes the output show the UTC wall time regardless of the device zone.
            isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String result = isoDateFormat.format(date);
            CommonLogger.info(
                    "TimestampHelper",
                    "formatUnixDateWithUTCTimeZoneToString finished execution after "+
                            (System.currentTimeMillis() - startTime)+" ms"
            );
            return result;
        }
    }
}
