package com.alnorel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnorel.android.libstyle.view.BottomButtonsView;

/**
 * Holds the views of the motion zones introduction screen.
 */
public final class FragmentMotionZonesIntroductionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final BottomButtonsView bottomButtons;

    /**
     * Views are stored as passed; no lookup or null check happens here.
     */
    public FragmentMotionZonesIntroductionBinding(@NonNull ConstraintLayout rootLayout,
                                                  @NonNull BottomButtonsView bottomButtons) {
        this.rootLayout = rootLayout;
        this.bottomButtons = bottomButtons;
    }

    /**
     * Returns the same ConstraintLayout as the public rootLayout field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
