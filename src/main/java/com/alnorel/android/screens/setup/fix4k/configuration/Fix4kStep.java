/*
 * Orders the five fix-flow steps, each carrying a prefix in steps of 100 that getErrorCodePrefix
 * returns.
 */
package com.alnorel.android.screens.setup.fix4k.configuration;

public enum Fix4kStep {

    STEP1_CHECK(100),
    STEP2_DOWNLOAD_FIX(200),
    STEP3_RUN_FIX(300),
    STEP4_POST_FIX_STATUS_TO_SERVER(400),
    STEP5_FINISH(500);

    private final int errorCodePrefix;

    Fix4kStep(int errorCodePrefix) {
        // Only negative prefixes are rejected, so 0 would pass.
        if (errorCodePrefix < 0) {
            throw new IllegalArgumentException("Prefix error code can't be less than 1");
        }

        this.errorCodePrefix = errorCodePrefix;
    }

    public final int getErrorCodePrefix() {
        return errorCodePrefix;
    }
}
