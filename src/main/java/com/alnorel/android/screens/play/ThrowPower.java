/*
 * Four throw power levels, each holding a percentage from 0 to 99 that the constructor checks;
 * getAdjustedPercent scales that percentage for one device type.
 */
package com.alnorel.android.screens.play;

import androidx.annotation.IntRange;

import com.alnorel.android.screens.newsetup.DeviceType;

import java.util.Locale;

enum ThrowPower {

    NONE(0),

    LOW(33),

    MEDIUM(66),

    HIGH(99);

    private final int percent;

    ThrowPower(@IntRange(from = 0, to =  99) final int percent) {
        if (percent < 0 || percent > 99) {
            throw new IllegalArgumentException(
                    String.format(Locale.getDefault(), "Available range from $1%d to $2%d", 0, 99)
            );
        }
        this.percent = percent;

    }

    /**
     * The cast truncates toward zero: on AlnorelBites3, HIGH gives (int)(99*0.7f)=69, MEDIUM 46
     * and LOW 23. Other device types get the percent unchanged.
     */
    @IntRange(from = 0, to = 99)
    public int getAdjustedPercent(final DeviceType type) {
        // Bites 3 devices get 70% of the nominal power
        return (type == DeviceType.AlnorelBites3) ? (int) (percent * 0.7f) : percent;
    }

    private interface Contract {

    }
}
