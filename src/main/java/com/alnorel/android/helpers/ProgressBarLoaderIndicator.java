/*
 * Loader indicator whose progress bar is the view with id loader_circle.
 */
package com.alnorel.android.helpers;

import com.alnorel.android.R;

class ProgressBarLoaderIndicator extends BaseProgressBarLoaderIndicator {

    @Override
    protected int getProgressBarId() {
        return R.id.loader_circle;
    }

}
