package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.oi2;

/**
 * Produces the oi2 passed to the player factory. Its only input is a context, which is resolved
 * again on each get() call.
 */
public final class CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory implements ag3<oi2> {
    private final d48<Context> contextProvider;

    public CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory(d48<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public oi2 get() {
        return proxyProvideFfmpegExtensionRenderersFactory(contextProvider.get());
    }

    public static CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory create(
            d48<Context> contextProvider) {
        return new CareVideoExoPlayerModule_ProvideFfmpegExtensionRenderersFactoryFactory(contextProvider);
    }

    public static oi2 proxyProvideFfmpegExtensionRenderersFactory(Context context) {
        return gx7.e(CareVideoExoPlayerModule.INSTANCE.provideFfmpegExtensionRenderersFactory(context));
    }
}
