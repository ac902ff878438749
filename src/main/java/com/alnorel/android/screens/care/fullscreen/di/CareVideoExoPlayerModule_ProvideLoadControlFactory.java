/*
 * Supplies the DefaultLoadControl from the module's no-argument provideLoadControl, turning a null
 * result into a NullPointerException. Every create() returns the same factory instance, while each
 * get() calls the module again.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.android.exoplayer2.DefaultLoadControl;

public final class CareVideoExoPlayerModule_ProvideLoadControlFactory implements Factory<DefaultLoadControl> {
    @Override
    public DefaultLoadControl get() {
        return proxyProvideLoadControl();
    }

    public static CareVideoExoPlayerModule_ProvideLoadControlFactory create() {
        return InstanceHolder.getInstance();
    }

    public static DefaultLoadControl proxyProvideLoadControl() {
        return Preconditions.checkNotNullFromProvides(CareVideoExoPlayerModule.INSTANCE.provideLoadControl());
    }

    /**
     * Initialised only when getInstance first runs, giving one instance without explicit locking.
     */
    private static final class InstanceHolder {
        private static final CareVideoExoPlayerModule_ProvideLoadControlFactory INSTANCE = new CareVideoExoPlayerModule_ProvideLoadControlFactory();

        static CareVideoExoPlayerModule_ProvideLoadControlFactory getInstance() {
            return INSTANCE;
        }
    }
}
