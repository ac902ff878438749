/*
 * Static setters that write HomeFragment's injected members straight into its fields. None of them
 * checks for null, and each call replaces the field's previous value.
 */
package com.alnorel.android.screens.home;

import dagger.Lazy;
import javax.inject.Provider;
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler;
import com.alnorel.android.screens.home.devicepreview.adapter.DevicePreviewImageLoader;
import com.alnorel.android.superapp.SuperappManager;

public final class HomeFragment_MembersInjector {
    /**
     * Stores the Provider itself, so no HomeViewModel is built until the fragment calls get() on
     * it.
     */
    public static void injectViewModel(HomeFragment instance, Provider<HomeViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }

    public static void injectImageLoader(HomeFragment instance, DevicePreviewImageLoader imageLoader) {
        instance.devicePreviewImageLoader = imageLoader;
    }

    /**
     * Kept as a Lazy rather than a resolved SuperappManager.
     */
    public static void injectSuperappManager(HomeFragment instance, Lazy<SuperappManager> superappManagerLazy) {
        // Nothing is resolved here. The SuperappManager is obtained only when the fragment first
        // calls get() on this Lazy.
        instance.superappManagerLazy = superappManagerLazy;
    }

    public static void injectDeeplinkHandler(HomeFragment instance, AlnorelDeeplinkHandler deeplinkHandler) {
        instance.alnorelDeeplinkHandler = deeplinkHandler;
    }
}
