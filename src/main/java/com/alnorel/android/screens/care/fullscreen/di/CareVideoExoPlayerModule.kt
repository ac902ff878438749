/*
 * Builds ExoPlayer's loading chain. One HttpDataSource.Factory feeds a DefaultDataSource.Factory,
 * which becomes the upstream of a CacheDataSource.Factory over an injected Cache. The media source
 * factory reads through that cache and uses a DRM provider built on the same HTTP factory. The
 * module also supplies the renderers factory and the buffering policy. Every provider is scoped
 * with PerActivity, so each piece exists once per component.
 */
package com.alnorel.android.screens.care.fullscreen.di

import android.content.Context
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import dagger.Lazy
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.alnorel.android.di.PerActivity
import dagger.Module
import dagger.Provides

@Module
object CareVideoExoPlayerModule {
    @PerActivity
    @Provides
    fun provideCacheDataSourceFactoryBuilder(upstreamDataSourceFactory: DataSource.Factory, cache: Lazy<Cache>): CacheDataSource.Factory =
            CacheDataSource.Factory()
                    .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
                    .setCache(cache.get())
                    .setFlags(2)

    @PerActivity
    @Provides
    fun provideMediaSourceFactory(cacheDataSourceFactory: CacheDataSource.Factory, drmSessionManagerProvider: DrmSessionManagerProvider): DefaultMediaSourceFactory =
            DefaultMediaSourceFactory(cacheDataSourceFactory)
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
    /**
     * Receives the same scoped HttpDataSource.Factory instance as the upstream factory below, so both share one
     * configuration.
     */
    @PerActivity
    @Provides
    fun provideDrmSessionManagerProvider(httpDataSourceFactory: HttpDataSource.Factory): DrmSessionManagerProvider =
            DefaultDrmSessionManagerProvider().apply {
                setDrmHttpDataSourceFactory(httpDataSourceFactory)
            }
    @PerActivity
    @Provides
    fun provideRenderersFactory(context: Context): RenderersFactory =
            DefaultRenderersFactory(context)
                    .setExtensionRendererMode(2)
                    .setEnableDecoderFallback(true)

    @PerActivity
    @Provides
    fun provideHttpDataSourceFactory(): HttpDataSource.Factory = DefaultHttpDataSource.Factory()

    @PerActivity
    @Provides
    fun provideLoadControl(): DefaultLoadControl =
            DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                            50000,
                            50000,
                            1000,
                            1000
                    )
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()

    /**
     * Wraps that same scoped HttpDataSource.Factory; it is the upstream passed into the caching builder above.
     */
    @PerActivity
    @Provides
    fun provideUpstreamDataSourceFactory(
            context: Context,
            httpDataSourceFactory: HttpDataSource.Factory
    ): DataSource.Factory = DefaultDataSource.Factory(context, httpDataSourceFactory)
}
