/*
 * Holds which of the seven week days are checked, as a boolean array indexed from Sunday at 0 to
 * Saturday at 6, and passes that array through Android parcels. Instances come from the nested
 * Builder, either from an integer bit mask or by copying an existing set. convertToDaysMask turns
 * the array back into such a mask. The mask uses a different order from the array: bits 0 to 5
 * stand for Monday to Saturday and bit 6 for Sunday, so both conversions rotate Sunday between the
 * front of the array and the top bit.
 */
package com.alnorel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class WeekDays implements Parcelable {
    /**
     * Source-only constraint that lets lint flag int arguments other than the seven day constants;
     * it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY})
    public @interface WeekDay {}

    public static final int SUNDAY = 0;
    public static final int MONDAY = 1;
    public static final int TUESDAY = 2;
    public static final int WEDNESDAY = 3;
    public static final int THURSDAY = 4;
    public static final int FRIDAY = 5;
    public static final int SATURDAY = 6;

    public static final int WEEK_DAY_COUNT = 7;

    private static final String COMMA_WITH_SPACE = ", ";

    private static final String LOG_TAG = "WeekDays";

    public static final Parcelable.Creator<WeekDays> CREATOR = new Parcelable.Creator<WeekDays>() {
        @Override
        public WeekDays createFromParcel(Parcel source) {
            return new WeekDays(source);
        }

        @Override
        public WeekDays[] newArray(int size) {
            return new WeekDays[size];
        }
    };
    private static final String CHECK_UTF8_SYMBOL_CODE = "\u2713";
    private static final String CROSS_UTF8_SYMBOL_CODE = "\u274c";

    private boolean[] mWeekDays;

    private static final int ALL_WEEK_DAYS_CHECKED_MASK = 0b1111111;
    private static final int ALL_WEEK_DAYS_UNCHECKED_MASK = 0b0000000;

    /**
     * Only arrays shorter than seven entries are rejected, and the array is stored as given rather
     * than copied.
     */
    private WeekDays(@NonNull boolean[] weekDays) {
        Objects.requireNonNull(weekDays, "WeekDays() weekDays can't be null");
        if (weekDays.length < WEEK_DAY_COUNT) {
            throw new IllegalArgumentException(
                    String.format(
                            Locale.getDefault(),
                            "weekDays size can't be less or more than %1$d: %2$d",
                            WEEK_DAY_COUNT,
                            weekDays.length
                    )
            );
        }

        mWeekDays = weekDays;
    }

    protected WeekDays(Parcel in) {
        this.mWeekDays = in.createBooleanArray();
    }

    /**
     * Returns the live array, which the Builder copy constructor copies before any change.
     */
    static boolean[] getWeekDays(WeekDays weekDays) {
        return weekDays.mWeekDays;
    }

    public static @NonNull WeekDays createAllCheckedWeekDays() {
        return new Builder(ALL_WEEK_DAYS_CHECKED_MASK).build();
    }

    /**
     * Starts from no checked days and sets only the given one, so with isChecked false every day
     * ends up unchecked.
     */
    public static @NonNull WeekDays createStatedWeekDays(@WeekDay int weekDay, boolean isChecked) {
        return new Builder(ALL_WEEK_DAYS_UNCHECKED_MASK)
                .setDayChecked(weekDay, isChecked)
                .build();
    }

    private String isDaysCheckedString(String weekDaySymbol, @WeekDay int dayOfWeek) {
        return weekDaySymbol + " " +
                (isDayChecked(dayOfWeek) ? CHECK_UTF8_SYMBOL_CODE: CROSS_UTF8_SYMBOL_CODE);
    }

    public @NonNull Builder buildUpon() {
        return new Builder(this);
    }

    /**
     * Example: with only Sunday and Monday checked, Sunday moves to index 6 and Monday to index 0,
     * giving bits 6 and 0, that is 64 + 1 = 65.
     */
    public int convertToDaysMask() {
        boolean[] convertedArray = new boolean[mWeekDays.length];
        // Sunday goes last and the other days shift down by one, so array day d lands at bit d -
        // 1.
        convertedArray[convertedArray.length - 1] = mWeekDays[0];
        System.arraycopy(mWeekDays, 1, convertedArray, 0, mWeekDays.length - 1);

        int value = 0;
        for (int i = 0; i < convertedArray.length; i++) {
            if (convertedArray[i]) {
                value = value | (1 << i);
            }
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDayChecked(@WeekDay int day) {
        if (day < 0 || day > SATURDAY) {
            throw new IllegalArgumentException("Invalid day: " + day);
        }
        return mWeekDays[day];
    }

    @NonNull
    @Override
    public String toString() {
        // Yields one letter per day, Sunday first, each followed by the check or cross symbol; S
        // and T each appear twice, so only the position tells those days apart.
        return isDaysCheckedString("S", SUNDAY)
                + COMMA_WITH_SPACE + isDaysCheckedString("M", MONDAY)
                + COMMA_WITH_SPACE + isDaysCheckedString("T", TUESDAY)
                + COMMA_WITH_SPACE + isDaysCheckedString("W", WEDNESDAY)
                + COMMA_WITH_SPACE + isDaysCheckedString("T", THURSDAY)
                + COMMA_WITH_SPACE + isDaysCheckedString("F", FRIDAY)
                + COMMA_WITH_SPACE + isDaysCheckedString("S", SATURDAY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the createBooleanArray read in the Parcel constructor, which restores the
        // same array.
        dest.writeBooleanArray(this.mWeekDays);
    }

    public static class Builder {
        public static @NonNull Builder startWithAllDaysChecked() {
            return new Builder(ALL_WEEK_DAYS_CHECKED_MASK);
        }

        public @NonNull WeekDays build() {
            return new WeekDays(mWeekDays);
        }

        private boolean[] mWeekDays;

        /**
         * Copies the array so changes made through the builder leave the source WeekDays
         * untouched.
         */
        private Builder(@NonNull WeekDays weekDays) {
            mWeekDays = Arrays.copyOf(
                    WeekDays.getWeekDays(weekDays),
                    WeekDays.getWeekDays(weekDays).length
            );
        }

        /**
         * Only bits 0 to 6 are read and higher bits are ignored. Example: mask 65 sets bits 0 and
         * 6, which become Monday and Sunday.
         */
        public Builder(int daysMask) {
            boolean[] convertedArray = new boolean[WEEK_DAY_COUNT];
            for (int i = 0; i < convertedArray.length; i++) {
                convertedArray[i] = ((daysMask & (1 << i)) != 0);
            }

            mWeekDays = new boolean[WEEK_DAY_COUNT];
            // Bit 6 becomes Sunday at index 0 and bits 0 to 5 shift up to Monday through Saturday,
            // the inverse of convertToDaysMask.
            mWeekDays[0] = convertedArray[convertedArray.length - 1];
            System.arraycopy(convertedArray, 0, mWeekDays, 1, convertedArray.length - 1);
        }

        public Builder setDayChecked(@WeekDay int day, boolean flag) {
            if (day < 0 || day > SATURDAY) {
                throw new IllegalArgumentException("Invalid day: " + day);
            }
            mWeekDays[day] = flag;
            return this;
        }
    }
}
