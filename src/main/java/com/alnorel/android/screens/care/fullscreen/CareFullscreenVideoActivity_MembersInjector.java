package com.alnorel.android.screens.care.fullscreen;

import android.content.SharedPreferences;

import com.alnorel.android.di.LocalPreferences;
import com.symetec.cf5;
import com.symetec.d48;
import com.symetec.g52;
import com.symetec.j66;
import com.symetec.ub3;

/**
 * Writes each dependency straight into the activity's field, so those fields must stay non-private
 * and reachable from this package.
 */
public final class CareFullscreenVideoActivity_MembersInjector implements j66<CareFullscreenVideoActivity> {
    public static void injectExoPlayerLazy(CareFullscreenVideoActivity instance, cf5<ub3> exoPlayerLazy) {
        instance.exoPlayerLazy = exoPlayerLazy;
    }

    public static void injectExoPlayerDataSourceFactory(CareFullscreenVideoActivity instance, cf5<g52.a> exoPlayerDataSourceFactory) {
        instance.exoPlayerDataSourceFactory = exoPlayerDataSourceFactory;
    }

    public static void injectViewModelProvider(CareFullscreenVideoActivity instance, d48<CareFullscreenVideoViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }

    public static void injectAppPreferences(CareFullscreenVideoActivity instance, SharedPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    /**
     * Both preference setters take SharedPreferences, and only this annotation tells them apart,
     * so the compiler will not catch swapped arguments.
     */
    @LocalPreferences
    public static void injectLocalPreferences(CareFullscreenVideoActivity instance, SharedPreferences localPreferences) {
        instance.localPreferences = localPreferences;
    }
}
