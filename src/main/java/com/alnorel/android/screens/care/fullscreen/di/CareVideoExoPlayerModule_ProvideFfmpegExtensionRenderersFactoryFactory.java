/*
 * Hands a context to the module's provideRenderersFactory and returns the RenderersFactory it
 * builds, raising a NullPointerException instead of returning null. The factory keeps no state
 * besides the context provider.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.exoplayer2.RenderersFactory;

/**
 * Produces the RenderersFactory passed to the player factory. Its only input is a context, which is resolved
 * again on each get() call.
 */
public final class CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory implements Factory<RenderersFactory> {
    private final Provider<Context> contextProvider;

    public CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RenderersFactory get() {
        return proxyProvideFfmpegExtensionRenderersFactory(contextProvider.get());
    }

    public static CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory create(
            Provider<Context> contextProvider) {
        return new CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory(contextProvider);
    }

    /**
     * Usable without a factory instance. Given the same context it still calls the module anew, so
     * any reuse of the RenderersFactory has to come from scoping around this class.
     */
    public static RenderersFactory proxyProvideFfmpegExtensionRenderersFactory(Context context) {
        return Preconditions.checkNotNullFromProvides(CareVideoExoPlayerModule.INSTANCE.provideRenderersFactory(context));
    }
}
