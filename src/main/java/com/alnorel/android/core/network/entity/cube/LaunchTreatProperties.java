/*
 * A body that carries a throw strength under "strength"; the int argument must be at least 1 and
 * is widened to double, so 3 serializes as 3.0.
 */
package com.alnorel.android.core.network.entity.cube;

import androidx.annotation.IntRange;

import com.google.gson.annotations.SerializedName;

public class LaunchTreatProperties {

    @SerializedName("strength")
    private double mThrowPower;

    public LaunchTreatProperties(@IntRange(from = 1) int throwPower) {
        if (throwPower < 1) throw new IllegalArgumentException("throwPower should be positive: " + throwPower);
        mThrowPower = (double) throwPower;
    }
}
