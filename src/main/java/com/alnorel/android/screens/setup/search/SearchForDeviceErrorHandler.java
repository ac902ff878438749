/*
 * Holds a non-null Context for the search screen; passing null to the constructor throws
 * IllegalArgumentException.
 */
package com.alnorel.android.screens.setup.search;

import android.content.Context;

class SearchForDeviceErrorHandler {

    final Context context;

    SearchForDeviceErrorHandler(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }
}
