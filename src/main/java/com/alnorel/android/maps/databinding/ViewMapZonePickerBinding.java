/*
 * Holds direct references to the views of a zone picker layout so callers can reach them without
 * looking them up again. The constraint layout passed in as root is what getRoot returns, and all
 * five fields are final, so a binding always points at the same view instances.
 */
package com.alnorel.android.maps.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ViewMapZonePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View hoverOverlay;

    @NonNull
    public final View selectionBorder;

    @NonNull
    public final ImageView zoneImage;

    @NonNull
    public final MaterialTextView zoneName;

    /**
     * Parameter order differs from field order: the image and the name come before the two overlay
     * views, so positional arguments must follow this signature.
     */
    public ViewMapZonePickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView zoneImage,
            @NonNull MaterialTextView zoneName, @NonNull View hoverOverlay,
            @NonNull View selectionBorder) {
        this.rootView = rootView;
        this.hoverOverlay = hoverOverlay;
        this.selectionBorder = selectionBorder;
        this.zoneImage = zoneImage;
        this.zoneName = zoneName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
