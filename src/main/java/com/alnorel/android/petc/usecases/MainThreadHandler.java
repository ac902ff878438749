/*
 * Handler on the main Looper, so posted work runs on the main thread.
 */
package com.alnorel.android.petc.usecases;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {

    MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
