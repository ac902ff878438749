package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.g52;
import com.symetec.gx7;
import com.symetec.pq4;

/**
 * Builds the g52.a that the cache data source factory wraps, from a context and the pq4.b. The
 * activity also receives a cf5 of g52.a directly.
 */
public final class CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory implements ag3<g52.a> {
    private final d48<Context> contextProvider;

    private final d48<pq4.b> httpDataSourceFactoryProvider;

    public CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory(
            d48<Context> contextProvider,
            d48<pq4.b> httpDataSourceFactoryProvider) {
        this.contextProvider = contextProvider;
        this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    }

    /**
     * Both providers are resolved on each call, and nothing is cached here.
     */
    @Override
    public g52.a get() {
        return proxyProvideUpstreamDataSourceFactory(contextProvider.get(), httpDataSourceFactoryProvider.get());
    }

    public static CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory create(
            d48<Context> contextProvider,
            d48<pq4.b> httpDataSourceFactoryProvider) {
        return new CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory(contextProvider, httpDataSourceFactoryProvider);
    }

    public static g52.a proxyProvideUpstreamDataSourceFactory(Context context, pq4.b httpDataSourceFactory) {
        return gx7.e(CareVideoExoPlayerModule.INSTANCE.provideUpstreamDataSourceFactory(context, httpDataSourceFactory));
    }
}
