/*
 * Contract for a placeholder overlay: bindViews must run first to locate the views, and only then
 * can show, hide, setText and setImage act on them. The Factory hands out the text-with-image
 * implementation.
 */
package com.alnorel.android.helpers;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PlaceholderIndicator {

    View getView();

    void show();

    void hide();

    void bindViews(@NonNull View rootView);

    void setImage(@Nullable Drawable drawable);

    void setText(@Nullable String text);

    class Factory {

        public static PlaceholderIndicator create() {
            return new TextWithImagePlaceholderIndicator();
        }
    }
}
