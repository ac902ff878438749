package com.alnorel.android.helpers.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry point that Glide's annotation processor would generate for the app's Glide module,
 * written by hand because no annotation processor runs over this tree. It hands each call on to
 * {@link Glide}; requests get their options through the builder's own methods
 * (circleCrop, centerCrop, fitCenter...).
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle: an Activity or
     * FragmentActivity context gets its own, any other context the application's.
     */
    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}
