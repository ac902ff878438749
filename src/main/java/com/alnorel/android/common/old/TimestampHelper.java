/*
 * Converts between Date values and the strings used by a server or the UI through three shared
 * SimpleDateFormat instances, each used only while holding its own lock. Today's year, month and
 * day are captured once at class load and built into two templates, so a bare "HH:mm" time becomes
 * a full date-time for today. The parsing methods return null and log on bad input. The ISO-based
 * parsers set isoFormat to the default zone, while formatIsoUtc sets it to UTC, so each call sets
 * the zone inside the same lock before use.
 */
package com.alnorel.android.common.old;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helper class for work with timestamps
 * <p/>
 * Methods limit synchronized blocks to the minimum possible, because {@link SimpleDateFormat} is not thread-safe class
 */
public final class TimestampHelper {

    /**
     * Read once when the class loads, so the current* fields and the templates keep that day even
     * if the process runs past midnight.
     */
    private static final Calendar calendar = Calendar.getInstance();

    public static final int currentYear = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so January is 0, while currentMonthText is "01".
     */
    public static final int currentMonth = calendar.get(Calendar.MONTH);
    public static final String currentMonthText = new SimpleDateFormat("MM").format(calendar.getTime());
    /**
     * Not zero-padded, so the fifth day appears as "5" in both templates.
     */
    public static final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * %s takes an "HH:mm" time, and ":00" adds the seconds that dateTimeFormat expects; "14:30"
     * becomes "<year>-<MM>-<d> 14:30:00".
     */
    public static final String localDateTimeTemplate = currentYear + "-" + currentMonthText + "-" + currentDay + " %s:00";
    /**
     * Same shape with a "T" separator and a "+00:00" offset to match isoFormat, so the filled-in
     * time is read as UTC.
     */
    public static final String utcDateTimeTemplate = currentYear + "-" + currentMonthText + "-" + currentDay + "T%s:00+00:00";

    // Shared formats; every use is synchronized, because SimpleDateFormat is not thread safe
    private static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
    /**
     * Its zone is never set, so it formats and parses in the device's default zone.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private TimestampHelper() {

    }

    /**
     * Formats and reparses in the default zone at whole-second precision, which drops the
     * milliseconds: 12:00:00.750 comes back as 12:00:00.000.
     */
    @Nullable
    public static Date normalizeDateTimeZone(@NonNull final Date date) {
        try {
            // The first debug line shows how long the call waited for the lock.
            final long timer = System.currentTimeMillis();
            synchronized (dateTimeFormat) {
                PlottLogger.debug("TimestampHelper", "changeDateTimeZoneToUTCTimeZone started execution after " + (System.currentTimeMillis() - timer) + " ms");
                final Date resultDate = dateTimeFormat.parse(dateTimeFormat.format(date));
                PlottLogger.debug("TimestampHelper", "changeDateTimeZoneToUTCTimeZone finished execution after " + (System.currentTimeMillis() - timer) + " ms");
                return resultDate;
            }
        } catch (ParseException e) {
            // A parse failure prints the stack trace and yields null.
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static Date parseServerDate(String serverDateStr) {
        try {
            if (!TextUtils.isEmpty(serverDateStr)) {
                // An all-digit string is read as epoch milliseconds, so "1000" is one second after
                // the epoch; too many digits throw NumberFormatException, which is caught below.
                if (TextUtils.isDigitsOnly(serverDateStr)) {
                    return new Date(Long.parseLong(serverDateStr));
                } else {
                    synchronized (isoFormat) {
                        final TimeZone timeZone = TimeZone.getDefault();
                        // Resets the zone that formatIsoUtc leaves at UTC.
                        isoFormat.setTimeZone(timeZone);
                        return isoFormat.parse(serverDateStr);
                    }
                }
            } else {
                // Null and empty input both yield null with a warning rather than an exception.
                PlottLogger.warn("TimestampHelper", "Server date comes: " + (serverDateStr == null ? "null" : "empty"));
                return null;
            }
        } catch (ParseException | NumberFormatException ex) {
            PlottLogger.errorWithThrowable("TimestampHelper", ex, "Fail to parse date from: " + serverDateStr);
            return null;
        }
    }

    @Nullable
    public static Date parseServerTimeToday(@NonNull String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            // Unlike parseServerDate, empty input throws here instead of returning null.
            throw new IllegalArgumentException("serverTime can't be null or empty");
        } else {
            try {
                synchronized (isoFormat) {
                    TimeZone tz = TimeZone.getDefault();
                    isoFormat.setTimeZone(tz);

                    // "14:30" becomes "<year>-<MM>-<d>T14:30:00+00:00", which is parsed as 14:30
                    // UTC today.
                    return isoFormat.parse(String.format(Locale.getDefault(), utcDateTimeTemplate, serverTime));
                }
            } catch (final ParseException e) {
                PlottLogger.errorWithThrowable("TimestampHelper", e, "createUnixDateWithCurrentTimeZoneByTime");
                return null;
            }
        }
    }

    @Nullable
    public static Date parseLocalDateTime(@NonNull String localTime) {
        try {
            synchronized (dateTimeFormat) {
                // Fills the local template, so "08:15" is parsed as 08:15 today in the default
                // zone.
                return dateTimeFormat.parse(String.format(Locale.getDefault(), localDateTimeTemplate, localTime));
            }
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    public static String formatIsoUtc(@NonNull final Date date) {
        if (date == null) {
            // Enforces the @NonNull contract at run time.
            throw new IllegalArgumentException("date can't be null");
        } else {
            final long timer = System.currentTimeMillis();
            synchronized (isoFormat) {
                PlottLogger.debug("TimestampHelper", "formatUnixDateWithUTCTimeZoneToString started execution after " + (System.currentTimeMillis() - timer) + " ms");
                // Must be set on every call, because the parse methods leave isoFormat at the
                // default zone.
                isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                final String resultDate =  isoFormat.format(date);
                PlottLogger.debug("TimestampHelper", "formatUnixDateWithUTCTimeZoneToString finished execution after " + (System.currentTimeMillis() - timer) + " ms");
                return resultDate;
            }
        }
    }

    @NonNull
    public static String formatTimeUtc(@NonNull final Date time) {
        if (time == null) {
            throw new IllegalArgumentException("time can't be null");
        } else {
            final long timer = System.currentTimeMillis();
            synchronized (timeFormat) {
                PlottLogger.debug("TimestampHelper", "formatUnixTimeWithUTCTimeZoneToString started execution after " + (System.currentTimeMillis() - timer) + " ms");
                // Output holds only hour and minute in UTC, so the date part of the input is lost.
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                final String resultTime = timeFormat.format(time);
                PlottLogger.debug("TimestampHelper", "formatUnixTimeWithUTCTimeZoneToString finished execution after " + (System.currentTimeMillis() - timer) + " ms");
                return resultTime;
            }
        }
    }
}
