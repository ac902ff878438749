/*
 * Stores a from and a till Calendar together with the days in one of two forms, chosen by the
 * constructor. The unused form is left at a marker value, so a reader checks getDays() for null to
 * learn which form it holds.
 */
package com.alnorel.android.model.entity.cube;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

/**
 * This is the internal entity object used for people sharing timetable.
 * In one form it represents the list of days as boolean array.
 * In another form it represents days as a bit mask.
 */
public class SharingTime {

    @NonNull
    private final Calendar mCalendarFrom;

    @NonNull
    private final Calendar mCalendarTill;

    /**
     * Null exactly when the int-mask constructor was used.
     */
    @Nullable
    private final boolean[] mDays;

    /**
     * Set to -1 by the array constructor; the mask constructor stores its argument unchecked, so
     * any int, including -1, can also come from that path.
     */
    private final int mDaysMask;


    public SharingTime(@NonNull boolean[] days, @NonNull Calendar calendarFrom,
                @NonNull Calendar calendarTill) {

        if (days == null) {
            throw new IllegalArgumentException("Array of days can't be null");
        }

        if (calendarFrom == null) {
            throw new IllegalArgumentException("CalendarFrom of days can't be null");
        }

        if (calendarTill == null) {
            throw new IllegalArgumentException("CalendarTill of days can't be null");
        }

        // The array and both Calendars are kept as the same references that were passed in, not as
        // copies.
        mDays = days;
        mDaysMask = -1;
        mCalendarFrom = calendarFrom;
        mCalendarTill = calendarTill;
    }


    public SharingTime(int days,
                @NonNull Calendar calendarFrom, @NonNull Calendar calendarTill) {

        if (calendarFrom == null) {
            throw new IllegalArgumentException("CalendarFrom of days can't be null");
        }

        if (calendarTill == null) {
            throw new IllegalArgumentException("CalendarTill of days can't be null");
        }

        mDays = null;
        mDaysMask = days;
        mCalendarFrom = calendarFrom;
        mCalendarTill = calendarTill;
    }

    @NonNull
    public Calendar getCalendarFrom() {
        return mCalendarFrom;
    }

    @NonNull
    public Calendar getCalendarTill() {
        return mCalendarTill;
    }

    @Nullable
    public boolean[] getDays() {
        return mDays;
    }

    public int getDaysMask() {
        return mDaysMask;
    }

}
