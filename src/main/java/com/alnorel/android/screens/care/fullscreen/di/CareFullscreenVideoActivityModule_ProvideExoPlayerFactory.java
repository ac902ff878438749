package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.hh2;
import com.symetec.oi2;
import com.symetec.sg2;
import com.symetec.ub3;

/**
 * Last step of the player chain. The hh2 built on the cache data source factory, the sg2 and the
 * oi2 are combined with the context into a ub3.
 */
public final class CareFullscreenVideoActivityModule_ProvideExoPlayerFactory implements ag3<ub3> {
    private final d48<Context> contextProvider;

    private final d48<hh2> mediaSourceFactoryProvider;

    private final d48<sg2> loadControlProvider;

    private final d48<oi2> renderersFactoryProvider;

    public CareFullscreenVideoActivityModule_ProvideExoPlayerFactory(
            d48<Context> contextProvider,
            d48<hh2> mediaSourceFactoryProvider,
            d48<sg2> loadControlProvider,
            d48<oi2> renderersFactoryProvider) {
        this.contextProvider = contextProvider;
        this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
        this.loadControlProvider = loadControlProvider;
        this.renderersFactoryProvider = renderersFactoryProvider;
    }

    /**
     * Each call resolves all four providers and asks the module again, so whether one player is
     * reused is decided outside this class.
     */
    @Override
    public ub3 get() {
        return proxyProvideExoPlayer(contextProvider.get(), mediaSourceFactoryProvider.get(), loadControlProvider.get(), renderersFactoryProvider.get());
    }

    public static CareFullscreenVideoActivityModule_ProvideExoPlayerFactory create(
            d48<Context> contextProvider,
            d48<hh2> mediaSourceFactoryProvider,
            d48<sg2> loadControlProvider,
            d48<oi2> renderersFactoryProvider) {
        return new CareFullscreenVideoActivityModule_ProvideExoPlayerFactory(contextProvider, mediaSourceFactoryProvider, loadControlProvider, renderersFactoryProvider);
    }

    public static ub3 proxyProvideExoPlayer(Context context, hh2 mediaSourceFactory, sg2 loadControl, oi2 renderersFactory) {
        return gx7.e(CareFullscreenVideoActivityModule.INSTANCE.provideExoPlayer(context, mediaSourceFactory, loadControl, renderersFactory));
    }
}
