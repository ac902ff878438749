/*
 * Sets the activity's injected fields through static methods that each just store their argument
 * straight into a field, so those fields must stay visible to this package and not be private.
 * Each setter must run before the activity first reads its field.
 */
package com.alnorel.android.screens.care.fullscreen;

import android.content.SharedPreferences;

import com.alnorel.android.di.LocalPreferences;
import dagger.Lazy;
import com.google.android.exoplayer2.upstream.DataSource;
import javax.inject.Provider;
import com.google.android.exoplayer2.ExoPlayer;

public final class CareFullscreenVideoActivity_MembersInjector {
    public static void injectExoPlayerLazy(CareFullscreenVideoActivity instance, Lazy<ExoPlayer> exoPlayerLazy) {
        instance.exoPlayerLazy = exoPlayerLazy;
    }

    public static void injectExoPlayerDataSourceFactory(CareFullscreenVideoActivity instance, Lazy<DataSource.Factory> exoPlayerDataSourceFactory) {
        instance.exoPlayerDataSourceFactory = exoPlayerDataSourceFactory;
    }

    public static void injectViewModelProvider(CareFullscreenVideoActivity instance, Provider<CareFullscreenVideoViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }

    public static void injectAppPreferences(CareFullscreenVideoActivity instance, SharedPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    /**
     * Both preference fields have the same SharedPreferences type, and this qualifier is the only
     * thing in this class that sets the local binding apart from the app preferences one.
     */
    @LocalPreferences
    public static void injectLocalPreferences(CareFullscreenVideoActivity instance, SharedPreferences localPreferences) {
        instance.localPreferences = localPreferences;
    }
}
