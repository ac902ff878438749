/*
 * View binding that keeps a ConstraintLayout root and two buttons, primary and secondary, all
 * passed in by the caller; getRoot returns the root layout.
 */
package com.alnorel.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentEnableSmartDetectionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;

    /**
     * Takes views that have already been found and neither looks them up nor checks them, so the
     * caller must pass non-null views from the matching layout.
     */
    public FragmentEnableSmartDetectionBinding(@NonNull ConstraintLayout rootLayout,
                                               @NonNull Button primaryButton,
                                               @NonNull Button secondaryButton) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
