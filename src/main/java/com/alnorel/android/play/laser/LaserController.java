/*
 * Steers a laser: attach connects output to a PlayHandler, moveTo supplies target points, and
 * release stops delivery.
 */
package com.alnorel.android.play.laser;

import androidx.annotation.NonNull;

import com.alnorel.android.play.controllers.PlayHandler;
import com.alnorel.android.play.model.Point;

public interface LaserController {
    void attach(@NonNull PlayHandler playHandler);

    void moveTo(@NonNull Point point);

    void release();
}
