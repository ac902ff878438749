/*
 * Holds one autoshoot schedule entry: a WeekDays set plus two Date values for a time of day, one
 * held as UTC and one as localized. The three main fields are final and checked non-null by the
 * public constructor. Calendar views of each Date are built lazily on first request and then
 * reused. Edits go through buildUpon(), which copies the entry into a Builder that can toggle days
 * before build() creates a new instance. The nested Comparator orders entries by localized hour
 * and minute only.
 */
package com.alnorel.android.model;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.common.old.TimestampHelper;

import java.util.Calendar;
import java.util.Date;

public class AutoshootScheduleItemModel {

    private final WeekDays mWeekDays;
    private final Date mUtcTime;
    private final Date mLocalizedTime;
    private Calendar mUtcTimeCalendar;
    private Calendar mLocalizedTimeCalendar;

    @NonNull
    public WeekDays getWeekDays() {
        return mWeekDays;
    }

    @NonNull
    public Date getLocalizedTime() {
        return mLocalizedTime;
    }

    @NonNull
    public Calendar getLocalizedTimeCalendar() {
        // Built on the first call with Calendar.getInstance(), so it uses the default time zone
        // and holds the localized Date's millis. Later calls return that same Calendar instance.
        if (mLocalizedTimeCalendar == null) {
            mLocalizedTimeCalendar = Calendar.getInstance();
            mLocalizedTimeCalendar.setTimeInMillis(mLocalizedTime.getTime());
        }
        return mLocalizedTimeCalendar;
    }

    @NonNull
    public Date getUtcTime() {
        return mUtcTime;
    }

    @NonNull
    public Calendar getUtcTimeCalendar() {
        if (mUtcTimeCalendar == null) {
            mUtcTimeCalendar = Calendar.getInstance();
            mUtcTimeCalendar.setTimeInMillis(mUtcTime.getTime());
        }
        return mUtcTimeCalendar;
    }


    public AutoshootScheduleItemModel(@NonNull WeekDays weekDays,
                                      @NonNull Date utcTime,
                                      @NonNull Date localizedTime) {
        // All three arguments are checked even though they carry @NonNull, because that annotation
        // is only a lint hint and does not stop null at runtime.
        if (weekDays == null) {
            throw new IllegalArgumentException("weekDays shouldn't be null");
        }
        if (utcTime == null) {
            throw new IllegalArgumentException("utcTime shouldn't be null");
        }
        if (localizedTime == null) {
            throw new IllegalArgumentException("localizedTime shouldn't be null");
        }
        mWeekDays = weekDays;
        mUtcTime = utcTime;
        mLocalizedTime = localizedTime;
    }

    @NonNull
    public static Date createScheduleTime(@IntRange(from = 0, to = 23) int hours,
                                          @IntRange(from = 0, to = 59) int minutes) {
        if (hours < 0 || hours > 23) {
            throw new IllegalArgumentException("Invalid hours: " + hours);
        }
        if (minutes < 0 || minutes > 59) {
            throw new IllegalArgumentException("Invalid minutes: " + minutes);
        }
        Calendar calendar = Calendar.getInstance();

        // The date part comes from TimestampHelper's currentYear, currentMonth and currentDay
        // fields, and the clock part from the arguments, with seconds and milliseconds zeroed. For
        // example, hours 7 and minutes 30 give 07:30:00.000 on that date in the default time zone.
        calendar.set(Calendar.YEAR, TimestampHelper.currentYear);
        calendar.set(Calendar.MONTH, TimestampHelper.currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH, TimestampHelper.currentDay);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    @NonNull
    public Builder buildUpon() {
        return new Builder(this);
    }

    private AutoshootScheduleItemModel(@NonNull Builder builder) {
        mWeekDays = Builder.readWeekDays(builder);
        mUtcTime = Builder.readUtcTime(builder);
        mLocalizedTime = Builder.readLocalizedTime(builder);
    }

    public static class Builder {

        private WeekDays mWeekDays;
        private Date mUtcTime;
        private Date mLocalizedTime;

        public AutoshootScheduleItemModel build() {
            return new AutoshootScheduleItemModel(this);
        }

        /**
         * dayOfWeek must be 0 to 6, otherwise IllegalArgumentException is thrown, and the check
         * runs before WeekDays is touched. Returns this so calls can be chained.
         */
        public Builder setDayChecked(int dayOfWeek, boolean isChecked) {
            if (dayOfWeek < 0 || dayOfWeek > 6) {
                throw new IllegalArgumentException("Invalid day: " + dayOfWeek);
            }

            mWeekDays = mWeekDays.buildUpon().setDayChecked(dayOfWeek, isChecked).build();
            return this;
        }

        /**
         * Private, so a Builder can only come from buildUpon(). Both Dates are copied into new
         * objects, so later changes to them do not reach the source model.
         */
        private Builder(@NonNull AutoshootScheduleItemModel model) {
            mWeekDays = AutoshootScheduleItemModel.readWeekDays(model).buildUpon().build();
            mUtcTime = new Date(AutoshootScheduleItemModel.readUtcTime(model).getTime());
            mLocalizedTime = new Date(AutoshootScheduleItemModel.readLocalizedTime(model).getTime());
        }

        static WeekDays readWeekDays(Builder builder) {
            return builder.mWeekDays;
        }

        static Date readUtcTime(Builder builder) {
            return builder.mUtcTime;
        }

        static Date readLocalizedTime(Builder builder) {
            return builder.mLocalizedTime;
        }
    }

    static WeekDays readWeekDays(AutoshootScheduleItemModel model) {
        return model.mWeekDays;
    }

    static Date readUtcTime(AutoshootScheduleItemModel model) {
        return model.mUtcTime;
    }

    static Date readLocalizedTime(AutoshootScheduleItemModel model) {
        return model.mLocalizedTime;
    }

    public static class Comparator implements java.util.Comparator<AutoshootScheduleItemModel> {

        @Override
        public int compare(AutoshootScheduleItemModel lhs, AutoshootScheduleItemModel rhs) {
            // Nulls sort first. Identical references, including both null, compare equal, and then
            // a null left side is smaller.
            if (lhs == rhs) {
                return 0;
            }
            if (lhs == null) {
                return -1;
            }
            if (rhs == null) {
                return 1;
            }

            final Calendar lhsCalendar = lhs.getLocalizedTimeCalendar();
            final Calendar rhsCalendar = rhs.getLocalizedTimeCalendar();

            int lhsHours = lhsCalendar.get(Calendar.HOUR_OF_DAY);
            int lhsMinutes = lhsCalendar.get(Calendar.MINUTE);
            int rhsHours = rhsCalendar.get(Calendar.HOUR_OF_DAY);
            int rhsMinutes = rhsCalendar.get(Calendar.MINUTE);

            // Only the localized hour and minute count; the date, seconds and week days are
            // ignored. For example, 09:15 against 09:40 returns 15 - 40 = -25, and 10:05 against
            // 09:40 returns 10 - 9 = 1. Entries with equal clock times compare as 0.
            if (lhsHours != rhsHours) {
                return lhsHours - rhsHours;
            }
            return lhsMinutes - rhsMinutes;
        }
    }
}
