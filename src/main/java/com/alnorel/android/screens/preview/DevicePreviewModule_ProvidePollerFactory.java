/*
 * Input-free factory for Poller that delegates to DevicePreviewModule.INSTANCE and rejects a null
 * result; the factory itself is one lazily created shared instance.
 */
package com.alnorel.android.screens.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.petc.usecases.Poller;

public final class DevicePreviewModule_ProvidePollerFactory implements Factory<Poller> {

    private static final class InstanceHolder {
        private static final DevicePreviewModule_ProvidePollerFactory INSTANCE = new DevicePreviewModule_ProvidePollerFactory();
    }
    public static DevicePreviewModule_ProvidePollerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Poller providePoller() {
        // Every call asks the module anew; the single Poller per component comes from the
        // component's DoubleCheck wrapper.
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.providePoller());
    }

    @Override
    public Poller get() {
        return providePoller();
    }

}
