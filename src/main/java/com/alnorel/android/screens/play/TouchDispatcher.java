/*
 * Callback that decides whether a forwarded touch event is consumed.
 */
package com.alnorel.android.screens.play;

import android.view.MotionEvent;

public interface TouchDispatcher {
    boolean dispatchTouch(MotionEvent event);
}
