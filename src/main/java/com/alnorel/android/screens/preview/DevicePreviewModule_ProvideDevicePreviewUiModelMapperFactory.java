/*
 * Input-free factory for DevicePreviewUiModelMapper that delegates to DevicePreviewModule.INSTANCE
 * and rejects a null result with a NullPointerException.
 */
package com.alnorel.android.screens.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper;

public final class DevicePreviewModule_ProvideDevicePreviewUiModelMapperFactory implements Factory<DevicePreviewUiModelMapper> {

    /**
     * Lazy holder: the JVM initializes this class, and with it the shared factory, once on the
     * first create() call, so no locking is needed.
     */
    private static final class InstanceHolder {
        private static final DevicePreviewModule_ProvideDevicePreviewUiModelMapperFactory INSTANCE = new DevicePreviewModule_ProvideDevicePreviewUiModelMapperFactory();
    }
    public static DevicePreviewModule_ProvideDevicePreviewUiModelMapperFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DevicePreviewUiModelMapper provideDevicePreviewUiModelMapper() {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.provideDevicePreviewUiModelMapper());
    }

    @Override
    public DevicePreviewUiModelMapper get() {
        // Builds a new mapper on every call; the component's DoubleCheck is what keeps one mapper
        // per component.
        return provideDevicePreviewUiModelMapper();
    }

}
