/*
 * Supplies a DevicePreviewImageLoader from HomeModule.INSTANCE.bindDevicePreviewImageLoader with
 * no dependencies. create() hands out a single shared, stateless factory, and every get() asks the
 * module for a new loader, so DoubleCheck in the caller is what caches one.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.home.devicepreview.adapter.DevicePreviewImageLoader;

public final class HomeModule_ProvideDevicePreviewImageLoaderFactory implements Factory<DevicePreviewImageLoader> {

    /**
     * Lazy holder: INSTANCE is built during class initialization on the first create(), which the
     * JVM performs once.
     */
    private static final class InstanceHolder {
        private static final HomeModule_ProvideDevicePreviewImageLoaderFactory INSTANCE = new HomeModule_ProvideDevicePreviewImageLoaderFactory();

        static HomeModule_ProvideDevicePreviewImageLoaderFactory instance() {
            return INSTANCE;
        }
    }

    public static HomeModule_ProvideDevicePreviewImageLoaderFactory create() {
        return InstanceHolder.instance();
    }

    @Override
    public DevicePreviewImageLoader get() {
        return provideImageLoader();
    }

    public static DevicePreviewImageLoader provideImageLoader() {
        DevicePreviewImageLoader returnedImageLoader = HomeModule.INSTANCE.bindDevicePreviewImageLoader();
        // A null loader returned by the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(returnedImageLoader);
    }
}
