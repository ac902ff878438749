/*
 * View binding for the motion zones introduction layout. inflate builds the view tree, bind finds
 * the bottom buttons child by its id, and the instance keeps both the root and that child. inflate
 * always passes its result through bind, so bind is the one place where the layout is checked.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;

import com.alnorel.android.libstyle.view.BottomButtonsView;

public final class FragmentMotionZonesIntroductionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final BottomButtonsView bottomButtons;

    public FragmentMotionZonesIntroductionBinding(@NonNull ConstraintLayout rootLayout,
                                                  @NonNull BottomButtonsView bottomButtons) {
        this.rootLayout = rootLayout;
        this.bottomButtons = bottomButtons;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMotionZonesIntroductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards, so the returned root is
        // the inflated layout and not the parent; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_motion_zones_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMotionZonesIntroductionBinding bind(@NonNull View rootView) {
        int id = R.id.bottom_buttons;
        BottomButtonsView bottomButtons = ViewBindings.findChildViewById(rootView, id);
        // A missing child fails at once with a NullPointerException whose message ends with the
        // full resource name of bottom_buttons.
        if (bottomButtons == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new FragmentMotionZonesIntroductionBinding((ConstraintLayout) rootView, bottomButtons);
    }
}
