/*
 * Inclusive 0 to 99 strength bounds used by SignalApiController's bites annotations.
 */
package com.alnorel.android.petc.api;

public interface BitesLauncherConfig {
    public static final int MIN_STRENGTH = 0;
    public static final int MAX_STRENGTH = 99;
}
