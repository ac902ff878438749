/*
 * Placeholder indicator that finds a placeholder view and a text view inside a given root and
 * toggles their visibility. bindViews must run before any other method, because both fields stay
 * null until it does.
 */
package com.alnorel.android.helpers;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;

class TextPlaceholderIndicator
        implements PlaceholderIndicator {

    public TextView textView;
    public View placeholderView;

    public TextPlaceholderIndicator() {
    }

    @Override
    public final View getView() {
        return placeholderView;
    }

    @Override
    public final void show() {
        placeholderView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        // Uses INVISIBLE rather than GONE, so the placeholder keeps its layout space while hidden.
        placeholderView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindViews(@NonNull View rootView) {
        if (rootView == null) {
            throw new IllegalArgumentException("Root view cant be null");
        }

        // A root without the placeholder id is rejected at once, so show and hide never act on a
        // null view after a successful bind.
        placeholderView = rootView.findViewById(R.id.view_placeholder);
        if (placeholderView == null) {
            throw new IllegalArgumentException("View doesn't contain placeholder view");
        }
        // The text view is not checked here, so a layout that lacks it passes bindViews and only
        // fails once setText uses it.
        textView = rootView.findViewById(R.id.text_view);
    }

    @Override
    public final void setText(@Nullable String text) {
        // Null and "" both hide the text with GONE, which also gives up its space; any other
        // string, including one made of spaces, is set and shown.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setImage(@Nullable Drawable image) {
        // The text-only indicator has no image view
        throw null;
    }
}
