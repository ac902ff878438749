/*
 * Carries a throw power as a Gson-serialised "strength" double and rejects values below 1.
 */
package com.alnorel.android.model.entity.cube;

import com.google.gson.annotations.SerializedName;

public class LaunchTreatProperties {

    @SerializedName("strength")
    private double strength;

    public LaunchTreatProperties(int throwPower) {
        // 0 or a negative value throws; e.g. 3 passes and is stored as 3.0.
        if (throwPower < 1) {
            throw new IllegalArgumentException("throwPower should be positive: " + throwPower);
        }
        strength = throwPower;
    }
}
