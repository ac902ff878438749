/*
 * Supplies a DevicePreviewUiModelMapper through HomeModule.INSTANCE.bindDevicePreviewUiModelMapper
 * without inputs. The factory is stateless, so create() shares one instance, but each get() calls
 * the module again, and caching is left to the caller's DoubleCheck.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper;

public final class HomeModule_ProvideDevicePreviewUiModelMapperFactory implements Factory<DevicePreviewUiModelMapper> {

    /**
     * INSTANCE is built once, on the first create(), under the JVM's class-initialization
     * guarantee.
     */
    private static final class InstanceHolder {
        private static final HomeModule_ProvideDevicePreviewUiModelMapperFactory INSTANCE = new HomeModule_ProvideDevicePreviewUiModelMapperFactory();

        static HomeModule_ProvideDevicePreviewUiModelMapperFactory instance() {
            return INSTANCE;
        }
    }

    public static HomeModule_ProvideDevicePreviewUiModelMapperFactory create() {
        return InstanceHolder.instance();
    }

    @Override
    public DevicePreviewUiModelMapper get() {
        return provideUiModelMapper();
    }

    public static DevicePreviewUiModelMapper provideUiModelMapper() {
        DevicePreviewUiModelMapper returnedUiModelMapper = HomeModule.INSTANCE.bindDevicePreviewUiModelMapper();
        // A null mapper returned by the module throws NullPointerException rather than reaching
        // the view model.
        return Preconditions.checkNotNullFromProvides(returnedUiModelMapper);
    }
}
