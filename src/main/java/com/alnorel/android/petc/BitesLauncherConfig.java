/*
 * Strength bounds for a bites launch, zero to 99.
 */
package com.alnorel.android.petc;

public interface BitesLauncherConfig {
    int MIN_STRENGTH = 0;
    int MAX_STRENGTH = 99;
}
