/*
 * Names the steps of the setup flow, each with a numeric prefix for error codes. Whole steps use
 * thousands, and the three parts of step 5 sit at 5100, 5200 and 5300, between STEP5 and STEP6.
 */
package com.alnorel.android.screens.setup.setup_process.configuration;

public enum SetupStep {

    STEP1(1000),
    STEP2(2000),
    STEP3(3000),
    STEP4(4000),
    STEP5(5000),
    STEP5_PART1(5100),
    STEP5_PART2(5200),
    STEP5_PART3(5300),
    STEP6(6000),
    STEP7(7000),
    STEP8(8000),
    FINISH(9000),
    ;

    private final int errorCodePrefix;

    SetupStep(int prefixErrorCode) {
        // A negative prefix throws while the enum initializes; 0 and above are accepted.
        if (prefixErrorCode < 0) {
            throw new IllegalArgumentException("Prefix error code can't be less than 1");
        }

        this.errorCodePrefix = prefixErrorCode;
    }

    public final int getErrorCodePrefix() {
        return errorCodePrefix;
    }
}
