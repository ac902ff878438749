/*
 * Converts a sharing schedule between a UTC form and a local form. The UTC form is start and end
 * calendars plus a weekday bitmask; the local form is calendars on today's date plus a boolean
 * array in view order. Each direction changes the time zone and compares the start and end day of
 * year with today's. When the start or end lands on another date, it rotates the weekday flags by
 * one place. convertTimingToUTCParams undoes the rotations made by convertTimingToLocalParams.
 */
package com.alnorel.android.model.util;

import androidx.annotation.NonNull;

import com.alnorel.android.model.entity.cube.SharingTime;

import java.util.Calendar;
import java.util.TimeZone;

public class SharingTimeConverter {
    private static final String TIME_ZONE = "UTC";
    private static final int DAYS_IN_WEEK = 7;
    private static final String LOG_TAG = "SharingTimeConverter";

    /**
     * Bit n-1 of daysMask marks the weekday whose Calendar constant is n; bits above 6 are
     * ignored. The caller's utcFrom and utcTill are switched to the local zone in place, so
     * callers see them changed.
     */
    public static SharingTime convertTimingToLocalParams(
            @NonNull Calendar utcFrom,
            @NonNull Calendar utcTill,
            int daysMask
    ) {
        // The null checks run despite @NonNull, because the annotation is not enforced at run
        // time.
        if (utcFrom == null) {
            throw new IllegalArgumentException("utcFrom shouldn't be null");
        }
        if (utcTill == null) {
            throw new IllegalArgumentException("utcTill shouldn't be null");
        }

        // Both calendars start as now in the local zone. Only hour and minute are replaced below,
        // so the results sit on today's date and keep the current seconds.
        Calendar fromLocal = Calendar.getInstance();
        Calendar tillLocal = Calendar.getInstance();

        utcFrom.setTimeZone(fromLocal.getTimeZone());
        utcTill.setTimeZone(tillLocal.getTimeZone());

        // These are read after the zone change, so they are the local dates of the UTC instants.
        // tillLocal still holds now, which gives today's day of year.
        int fromJulianDay = utcFrom.get(Calendar.DAY_OF_YEAR);
        int tillJulianDay = utcTill.get(Calendar.DAY_OF_YEAR);
        int currentJulianDay = tillLocal.get(Calendar.DAY_OF_YEAR);

        fromLocal.set(Calendar.HOUR_OF_DAY, utcFrom.get(Calendar.HOUR_OF_DAY));
        fromLocal.set(Calendar.MINUTE, utcFrom.get(Calendar.MINUTE));
        tillLocal.set(Calendar.HOUR_OF_DAY, utcTill.get(Calendar.HOUR_OF_DAY));
        tillLocal.set(Calendar.MINUTE, utcTill.get(Calendar.MINUTE));

        boolean[] daysUTC = new boolean[DAYS_IN_WEEK];
        // Example: daysMask 3 sets bits 0 and 1, so daysUTC[0] and daysUTC[1] are true and the
        // rest are false.
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            final int dayPosition = 1 << (i - 1);
            daysUTC[i - 1] = (daysMask & dayPosition) != 0;
        }

        boolean[] days = new boolean[DAYS_IN_WEEK];
        // The start falls on a later local date than today, so each flag moves forward one slot
        // and the last wraps to index 0. With the example mask, indexes 1 and 2 become true.
        if (currentJulianDay < fromJulianDay) {
            days[0] = daysUTC[daysUTC.length - 1];
            for (int i = 0; i < days.length - 1; i++) {
                days[i + 1] = daysUTC[i];
            }
        } else if (tillJulianDay < currentJulianDay) {
            // The end falls on an earlier local date, so each flag moves back one slot and index 0
            // wraps to the end.
            days[days.length - 1] = daysUTC[0];
            for (int i = 0; i < days.length - 1; i++) {
                days[i] = daysUTC[i + 1];
            }
        } else {
            // Same date: the UTC flags are used as they are, and the two names share one array.
            days = daysUTC;
        }

        boolean[] daysForView = new boolean[DAYS_IN_WEEK];
        // One more forward rotation produces view order. With mask 3 and no date shift,
        // daysForView[1] and daysForView[2] come out true.
        daysForView[0] = days[days.length - 1];
        for (int i = 0; i < days.length - 1; i++) {
           daysForView[i + 1] = days[i];
        }

        return new SharingTime(daysForView, fromLocal, tillLocal);
    }

    /**
     * daysLocal needs at least one entry, otherwise the first rotation indexes -1 and throws. The
     * input calendars are only read here.
     */
    public static SharingTime convertTimingToUTCParams(
            @NonNull Calendar fromLocal,
            @NonNull Calendar tillLocal,
            @NonNull boolean[] daysLocal
    ) {
        if (fromLocal == null) {
            throw new IllegalArgumentException("localFrom shouldn't be null");
        }
        if (tillLocal == null) {
            throw new IllegalArgumentException("localTill shouldn't be null");
        }
        if (daysLocal == null) {
            throw new IllegalArgumentException(" shouldn't be null");
        }

        final int daysArrayCapacity = daysLocal.length;
        boolean[] days = new boolean[daysArrayCapacity];
        // Undoes the view rotation: {false,true,true,false,false,false,false} becomes
        // {true,true,false,false,false,false,false}.
        days[daysLocal.length - 1] = daysLocal[0];
        for (int i = 0; i < daysLocal.length - 1; i++) {
            days[i] = daysLocal[i + 1];
        }

        Calendar fromUTC = Calendar.getInstance();
        Calendar tillUTC = Calendar.getInstance();

        // The values are copied into fresh calendars, so switching these to UTC leaves the
        // caller's calendars untouched.
        fromUTC.setTimeInMillis(fromLocal.getTimeInMillis());
        tillUTC.setTimeInMillis(tillLocal.getTimeInMillis());

        boolean[] daysUTC = new boolean[daysArrayCapacity];

        fromUTC.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        tillUTC.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));

        // The UTC dates of the start and end, compared below with today's local date.
        int fromJulianDay = fromUTC.get(Calendar.DAY_OF_YEAR);
        int tillJulianDay = tillUTC.get(Calendar.DAY_OF_YEAR);

        Calendar currentLocalCalendar = Calendar.getInstance();
        int currentJulianDay = currentLocalCalendar.get(Calendar.DAY_OF_YEAR);

        // A start on an earlier UTC date moves each flag back one slot. Otherwise, an end on a
        // later UTC date moves them forward one slot, and in any other case they are kept.
        if (currentJulianDay > fromJulianDay) {
            daysUTC[daysUTC.length - 1] = days[0];
            for (int i = 0; i < daysUTC.length - 1; i++) {
                daysUTC[i] = days[i + 1];
            }
        } else if (tillJulianDay > currentJulianDay) {
            daysUTC[0] = days[days.length - 1];
            for (int i = 0; i < daysUTC.length - 1; i++) {
                daysUTC[i + 1] = days[i];
            }
        } else {
            daysUTC = days;
        }

        // Index i-1 that is true sets bit i-1. The example above with no shift gives 1|2 = 3, the
        // mask that produced it.
        int daysMask = 0;

        for (int i = Calendar.SUNDAY; i < daysUTC.length + 1; i++) {
            if (daysUTC[i - 1]) {
                daysMask = daysMask | (1 << (i - 1));
            }
        }

        // Both UTC calendars are moved to today's local day of year and keep their UTC time of
        // day.
        fromUTC.set(Calendar.DAY_OF_YEAR, currentJulianDay);
        tillUTC.set(Calendar.DAY_OF_YEAR, currentJulianDay);

        return new SharingTime(daysMask, fromUTC, tillUTC);
    }

    /**
     * Returns now with hour and minute replaced; seconds and milliseconds stay as read from the
     * clock.
     */
    public static Calendar createCalendarInstance(int hourOfDay, int minute) {
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendarInstance.set(Calendar.MINUTE, minute);

        return calendarInstance;
    }

}
