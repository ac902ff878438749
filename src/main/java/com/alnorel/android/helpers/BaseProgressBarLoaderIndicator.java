/*
 * Shared loader indicator that finds a progress bar by a subclass-supplied id inside a root view
 * and toggles its visibility. bindView must run before show or hide, since both use the stored
 * bar. hide sets INVISIBLE, so the bar keeps its layout space.
 */
package com.alnorel.android.helpers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

abstract class BaseProgressBarLoaderIndicator implements LoaderIndicator {

    ProgressBar progressBar;

    @Override
    public void bindView(@NonNull View rootView) {
        if (rootView == null) {
            throw new IllegalArgumentException("Root view can't be null");
        }

        ProgressBar progressBar = (ProgressBar) rootView.findViewById(getProgressBarId());
        // A layout without that id fails here at binding, not later on show.
        if (progressBar == null) {
            throw new IllegalArgumentException("View doesn't contain progress bar");
        }
        this.progressBar = progressBar;
    }

    @Override
    public void hide() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @IdRes
    protected abstract int getProgressBarId();
}
