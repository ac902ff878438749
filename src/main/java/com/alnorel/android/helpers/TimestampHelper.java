/*
 * Converts between Date values and text: relative "ago" labels from plural resources, ISO-8601
 * strings with an offset, bare HH:mm times set on a fixed calendar day, and millisecond timestamps
 * from a server. Three static SimpleDateFormat instances are shared by every caller. Because
 * SimpleDateFormat keeps mutable state, each use happens inside a synchronized block on that
 * format object. Most methods set the format's time zone before using it, so the zone a format
 * holds depends on which method touched it last. A ParseException is logged or printed and the
 * method returns null instead of throwing.
 */
package com.alnorel.android.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimestampHelper {
    private static final String LOG_TAG = "TimestampHelper";

    /**
     * isoFormat is fixed to Locale.US so its digits do not depend on the device locale. The other
     * two formats follow the default locale.
     */
    private static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private TimestampHelper() {}

    /**
     * Picks the largest non-zero unit, in the order calendar years, then calendar months, then
     * whole elapsed days.
     */
    public static String getPetBirthdayText(Context context, Date timestamp) {
        if (timestamp == null) {
            throw new IllegalArgumentException("Date can't be null");
        }

        final long unixTimestamp = timestamp.getTime();

        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        final Resources r = context.getResources();

        final Calendar now = Calendar.getInstance();
        final Calendar timestampCalendar = Calendar.getInstance();
        timestampCalendar.setTimeInMillis(unixTimestamp);
        // The name aside, this holds whole seconds. For example, 90_000 seconds gives min 1500, h
        // 25, d 1.
        final int diffInMs = (int) ((now.getTimeInMillis() - timestampCalendar.getTimeInMillis()) / 1000);
        final int min = diffInMs / 60;
        final int h = min / 60;
        final int d = h / 24;

        // Years and months compare calendar fields, not elapsed time. A timestamp in December read
        // in the following January gives y = 1. When y is 0, m is just the month difference.
        final int y = now.get(Calendar.YEAR) - timestampCalendar.get(Calendar.YEAR);
        final int m = (y * 12) + now.get(Calendar.MONTH) - timestampCalendar.get(Calendar.MONTH);

        if (y > 0) {
            return r.getQuantityString(R.plurals.pet_birthday_years_ago, y, y);
        }
        if (m > 0) {
            return r.getQuantityString(R.plurals.pet_birthday_months_ago, m, m);
        }
        if (d > 0) {
            return r.getQuantityString(R.plurals.pet_birthday_days_ago, d, d);
        }

        // Less than a day, or a future timestamp that gives negative counts, is still shown as one
        // day.
        return r.getQuantityString(R.plurals.pet_birthday_days_ago, 1, 1);
    }

    /**
     * Uses the same steps as the birthday label but goes down to hours, minutes and seconds, with
     * separate post resources.
     */
    public static String getPostTimestampText(Context context, Date timestamp) {
        if (timestamp == null) {
            throw new IllegalArgumentException("Date can't be null");
        }

        final long unixTimestamp = timestamp.getTime();

        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        final Resources r = context.getResources();

        final Calendar now = Calendar.getInstance();
        final Calendar timestampCalendar = Calendar.getInstance();
        timestampCalendar.setTimeInMillis(unixTimestamp);
        final int diffInMs = (int) ((now.getTimeInMillis() - timestampCalendar.getTimeInMillis()) / 1000);
        final int sec = diffInMs;
        final int min = sec / 60;
        final int h = min / 60;
        final int d = h / 24;

        final int y = now.get(Calendar.YEAR) - timestampCalendar.get(Calendar.YEAR);
        final int m = (y * 12) + now.get(Calendar.MONTH) - timestampCalendar.get(Calendar.MONTH);

        if (y > 0) {
            return r.getQuantityString(R.plurals.post_item_timestamp_years_ago, y, y);
        }
        if (m > 0) {
            return r.getQuantityString(R.plurals.post_item_timestamp_months_ago, m, m);
        }
        if (d > 0) {
            return r.getQuantityString(R.plurals.post_item_timestamp_days_ago, d, d);
        }
        if (h > 0) {
            return r.getQuantityString(R.plurals.post_item_timestamp_hours_ago, h, h);
        }
        if (min > 0) {
            return r.getQuantityString(R.plurals.post_item_timestamp_minutes_ago, min, min);
        }
        // 11 or more seconds are shown with their count. From 0 to 10 seconds, or a negative
        // difference, the method falls through to "just now".
        if (sec > 10) {
            return r.getString(R.string.post_item_timestamp_seconds_ago, sec);
        }
        return r.getString(R.string.post_item_timestamp_just_now);
    }

    /**
     * Formats and then parses with the seconds-only pattern in the same zone, so the milliseconds
     * are dropped: 12:00:00.750 comes back as 12:00:00.000. The zone is whatever dateTimeFormat
     * holds at the time, which is UTC after parseTimeOfDayUtc has run.
     */
    public static Date normalizeDateToUtc(Date date) {
        try {
            // The two timestamps measure the wait for the lock and the total time, for the debug
            // logs.
            final long start = System.currentTimeMillis();
            synchronized (dateTimeFormat) {
                final long dateFormatPrepareStop = System.currentTimeMillis();
                Logger.debug(LogScopes.APP, LOG_TAG, "changeDateTimeZoneToUTCTimeZone started execution after " + (dateFormatPrepareStop - start) + " ms");
                final String utcTimeString = dateTimeFormat.format(date);
                final Date normalizedTime =  dateTimeFormat.parse(utcTimeString);
                final long parseStop = System.currentTimeMillis();
                Logger.debug(LogScopes.APP, LOG_TAG, "changeDateTimeZoneToUTCTimeZone finished execution after " + (parseStop - start) + " ms");

                return normalizedTime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatTimeUtc(Date time) {
        if (time == null) {
            throw new IllegalArgumentException("time can't be null");
        }
        final long start = System.currentTimeMillis();
        synchronized (timeFormat) {
            final long timeFormatPrepareStop = System.currentTimeMillis();
            Logger.debug(LogScopes.APP, LOG_TAG, "formatUnixTimeWithUTCTimeZoneToString started execution after " + (timeFormatPrepareStop - start) + " ms");
            // The zone is set on every call because the shared format keeps it. The result is
            // hours and minutes in UTC, such as "07:05".
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String utcTimeString = timeFormat.format(time);
            final long formatStop = System.currentTimeMillis();
            Logger.debug(LogScopes.APP, LOG_TAG, "formatUnixTimeWithUTCTimeZoneToString finished execution after " + (formatStop - start) + " ms");

            return utcTimeString;
        }
    }

    /**
     * Expects "HH:mm". The template adds a fixed date and ":00" seconds, so "07:30" is parsed as
     * 07:30:00 UTC on that date, and only the time of day in the returned Date is meaningful. A
     * null input is formatted as the text "null", which fails to parse and gives null.
     */
    public static Date parseTimeOfDayUtc(String timeOfDay) {
        try {
            final long start = System.currentTimeMillis();
            synchronized (dateTimeFormat) {
                final long dateFormatPrepareStop = System.currentTimeMillis();
                Logger.debug(LogScopes.APP, LOG_TAG, "createUnixDateWithUTCTimeZoneByTime started execution after " + (dateFormatPrepareStop - start) + " ms");
                // dateTimeFormat keeps UTC after this call, which changes the zone later used by
                // normalizeDateToUtc.
                dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // need only for correct date format
                final String UTC_NULL_MONTH_NULL_DAY = "2017-04-25 %s:00";
                final Date dateTime = dateTimeFormat.parse(String.format(Locale.getDefault(), UTC_NULL_MONTH_NULL_DAY, timeOfDay));
                final long formatStop = System.currentTimeMillis();
                Logger.debug(LogScopes.APP, LOG_TAG, "createUnixDateWithUTCTimeZoneByTime finished execution after " + (formatStop - start) + " ms");

                return dateTime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Also takes a bare "HH:mm". The template supplies a fixed date, seconds and a "+00:00" offset
     * so the full ISO pattern can match. A failure is logged under the network scope and returns
     * null.
     */
    public static Date parseServerTimeLocal(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            throw new IllegalArgumentException("serverTime can't be null or empty");
        }
        try {
            final long start = System.currentTimeMillis();
            synchronized (isoFormat) {
                final long dateFormatPrepareStop = System.currentTimeMillis();
                Logger.debug(LogScopes.APP, LOG_TAG, "createUnixDateWithCurrentTimeZoneByTime started execution after " + (dateFormatPrepareStop - start) + " ms");
                isoFormat.setTimeZone(TimeZone.getDefault());
                // need only for correct date format
                final String currentTimeZone_NULL_MONTH_NULL_DAY = "2017-04-25T%s:00+00:00";
                final Date date = isoFormat.parse(String.format(Locale.getDefault(), currentTimeZone_NULL_MONTH_NULL_DAY, serverTime));
                final long formatStop = System.currentTimeMillis();
                Logger.debug(LogScopes.APP, LOG_TAG, "createUnixDateWithCurrentTimeZoneByTime finished execution after " + (formatStop - start) + " ms");

                return date;
            }
        } catch (ParseException e) {
            Logger.warning(LogScopes.NETWORK, LOG_TAG, "Fail to format date from: " + serverTime, e);
        }
        return null;
    }

    public static Date parseServerDate(String serverTime) {
        Date result = null;
        try {
            if (!TextUtils.isEmpty(serverTime)) {
                // A digits-only string is read as milliseconds since the epoch, so "1500" becomes
                // new Date(1500). Digits too many for a long throw NumberFormatException, which is
                // caught below and gives null.
                if (TextUtils.isDigitsOnly(serverTime)) { //consider old (unix timestamp) date format
                    long timestamp = Long.parseLong(serverTime);
                    return new Date(timestamp);
                } else {
                    final long start = System.currentTimeMillis();
                    synchronized (isoFormat) {
                        final long dateFormatPrepareStop = System.currentTimeMillis();
                        Logger.debug(LogScopes.APP, LOG_TAG, "createUnixDateWithCurrentTimeZone started execution after " + (dateFormatPrepareStop - start) + " ms");
                        isoFormat.setTimeZone(TimeZone.getDefault());
                        // Any other non-empty text must match the ISO pattern. Text that does not
                        // match is logged and returns null.
                        result = isoFormat.parse(serverTime);
                        final long formatStop = System.currentTimeMillis();
                        Logger.debug(LogScopes.APP, LOG_TAG, "createUnixDateWithCurrentTimeZone finished execution after " + (formatStop - start) + " ms");
                        return result;
                    }
                }
            } else {
                Logger.error(LogScopes.APP, LOG_TAG, "Server date comes: " + (serverTime == null ? "null" : "empty"));
            }
        } catch (ParseException | NumberFormatException e) {
            Logger.warning(LogScopes.APP, LOG_TAG, "Fail to parse date from: " + serverTime, e);
        }

        return result;
    }

    /**
     * Sets UTC on the shared isoFormat on every call before formatting, and leaves it in UTC until
     * a parse method sets the default zone again.
     */
    public static String formatIsoDateUtc(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("date can't be null");
        }
        final long start = System.currentTimeMillis();
        synchronized (isoFormat) {
            final long isoFormatPrepareStop = System.currentTimeMillis();
            Logger.debug(LogScopes.APP, LOG_TAG, "formatUnixDateWithUTCTimeZoneToString started execution after " + (isoFormatPrepareStop - start) + " ms");
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String utcDateString = isoFormat.format(date);
            final long formatStop = System.currentTimeMillis();
            Logger.debug(LogScopes.APP, LOG_TAG, "formatUnixDateWithUTCTimeZoneToString finished execution after " + (formatStop - start) + " ms");

            return utcDateString;
        }
    }
}
