/*
 * Bounds for laser intensity, speed (the full short range) and X/Y position.
 */
package com.alnorel.android.petc;

public interface LaserConfig {
    int MIN_INTENSITY = 0;
    int MAX_INTENSITY = 999;

    int MIN_SPEED = Short.MIN_VALUE;
    int MAX_SPEED = Short.MAX_VALUE;

    int MIN_X = -1000;
    int MAX_X = 1000;

    int MIN_Y = -1000;
    int MAX_Y = 1000;
}
