package com.alnorel.android.play.views;

import android.view.MotionEvent;

/**
 * Callback receiving touch events forwarded by LaserContainer before its bounds check.
 */
public interface MotionEventObserver {
  void onMotionEvent(MotionEvent event);
}
