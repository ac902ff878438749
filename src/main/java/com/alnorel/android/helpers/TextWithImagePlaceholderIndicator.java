/*
 * Adds an image view to the text placeholder; the image view is looked up in bindViews after the
 * parent class has found the placeholder and text views.
 */
package com.alnorel.android.helpers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;

final class TextWithImagePlaceholderIndicator
        extends TextPlaceholderIndicator {

    public ImageView imageView;

    public TextWithImagePlaceholderIndicator() {
    }

    @Override
    public final void bindViews(@NonNull View rootView) {
        // Calling super first keeps the null-root and placeholder checks, so a bad root fails
        // before the image lookup runs.
        super.bindViews(rootView);
        imageView = rootView.findViewById(R.id.image_view);
    }

    @Override
    public final void setImage(@Nullable Drawable image) {
        // A null drawable only hides the image with GONE and does not clear it, so the previous
        // drawable stays set while hidden.
        if (image != null) {
            imageView.setImageDrawable(image);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
