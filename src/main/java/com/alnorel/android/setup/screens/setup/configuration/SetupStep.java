/*
 * Ordered setup steps, each with a numeric code and a text description; the codes climb by tens,
 * and the parts of step 5 use 51 to 53.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import androidx.annotation.IntRange;

public enum SetupStep {

    STEP1(10, "Ping alnorel"),
    STEP2(20, "Wait for phone connects to wifi with network access"),
    STEP3(30, "Check connection"),
    STEP4(40, "Retrieve list of available wifi networks"),
    /**
     * The three step-5 parts share the tens digit of step 5, so code / 10 gives 5 for each, for
     * example 52 / 10 = 5.
     */
    STEP5_PART1(51, "Send to alnorel new wifi network"),
    STEP5_PART2(52, "Run devices tests on device."),
    STEP5_PART3(53, "Send to alnorel 'SetupOff'"),
    STEP6(60, "Wait for phone connects to wifi with network access"),
    STEP7(70, "Confirm registration for cube id"),
    STEP8(80, "Restore user connection settings to before setup state"),
    FINISH(90, "Finished step");

    private final int code;
    private final String description;

    SetupStep(@IntRange(from = 0) int code, String description) {
        // Only negative codes throw, and 0 is accepted; since constants are built at class load, a
        // bad code would make the enum fail to initialize.
        if (code < 0) {
            throw new IllegalArgumentException("Prefix error code can't be less than 1");
        }

        this.code = code;
        this.description = description;
    }

    @IntRange(from = 0)
    public int getCode() {
        return this.code;
    }
}
