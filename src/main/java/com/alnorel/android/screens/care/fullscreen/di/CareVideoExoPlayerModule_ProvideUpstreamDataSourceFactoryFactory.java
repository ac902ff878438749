/*
 * Resolves a context and an HttpDataSource.Factory on each get(), in that order, and passes them
 * to the module's provideUpstreamDataSourceFactory, rejecting a null result. The DRM provider
 * factory consumes the same http factory type, so media loading and DRM depend on the same binding
 * type. Nothing is cached between calls.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.android.exoplayer2.upstream.DataSource;
import javax.inject.Provider;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Builds the DataSource.Factory that the cache data source factory wraps, from a context and the HttpDataSource.Factory. The
 * activity also receives a Lazy of DataSource.Factory directly.
 */
public final class CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory implements Factory<DataSource.Factory> {
    private final Provider<Context> contextProvider;

    /**
     * This is the same dependency type the DRM provider factory takes. Whether both receive one
     * instance depends on how the http factory is scoped.
     */
    private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

    public CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory(
            Provider<Context> contextProvider,
            Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
        this.contextProvider = contextProvider;
        this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    }

    @Override
    public DataSource.Factory get() {
        return proxyProvideUpstreamDataSourceFactory(contextProvider.get(), httpDataSourceFactoryProvider.get());
    }

    public static CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory create(
            Provider<Context> contextProvider,
            Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
        return new CareVideoExoPlayerModule_ProvideUpstreamDataSourceFactoryFactory(contextProvider, httpDataSourceFactoryProvider);
    }

    /**
     * Static path for callers that already have both objects; it still goes through the module and
     * its null check.
     */
    public static DataSource.Factory proxyProvideUpstreamDataSourceFactory(Context context, HttpDataSource.Factory httpDataSourceFactory) {
        return Preconditions.checkNotNullFromProvides(CareVideoExoPlayerModule.INSTANCE.provideUpstreamDataSourceFactory(context, httpDataSourceFactory));
    }
}
