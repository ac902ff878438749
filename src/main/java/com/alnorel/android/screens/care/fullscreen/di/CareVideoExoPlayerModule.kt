package com.alnorel.android.screens.care.fullscreen.di

import android.content.Context
import com.google.android.exoplayer2.drm.i
import com.symetec.bq0
import com.symetec.cf5
import com.symetec.ch3
import com.symetec.dg2
import com.symetec.g52
import com.symetec.hh2
import com.symetec.oi2
import com.symetec.pq4
import com.symetec.sc2
import com.symetec.sg2
import com.symetec.zp0
import com.symetec.zz2
import com.alnorel.android.di.PerActivity
import dagger.Module
import dagger.Provides

@Module
object CareVideoExoPlayerModule {
    /**
     * cache.get() runs when this builder is first provided, and the scope means that happens once
     * per component.
     */
    @PerActivity
    @Provides
    fun provideCacheDataSourceFactoryBuilder(upstreamDataSourceFactory: g52.a, cache: cf5<zp0>): bq0.c =
            bq0.c()
                    .f(upstreamDataSourceFactory)
                    .d(cache.get())
                    .e(2)

    @PerActivity
    @Provides
    fun provideMediaSourceFactory(cacheDataSourceFactory: bq0.c, drmSessionManagerProvider: zz2): hh2 =
            hh2(cacheDataSourceFactory)
                    .c(drmSessionManagerProvider)
    /**
     * Receives the same scoped pq4.b instance as the upstream factory below, so both share one
     * configuration.
     */
    @PerActivity
    @Provides
    fun provideDrmSessionManagerProvider(httpDataSourceFactory: pq4.b): zz2 =
            i().apply {
                c(httpDataSourceFactory)
            }
    @PerActivity
    @Provides
    fun provideRenderersFactory(context: Context): oi2 =
            ch3(context)
                    .k(2)
                    .j(true)

    @PerActivity
    @Provides
    fun provideHttpDataSourceFactory(): pq4.b = dg2.b()

    @PerActivity
    @Provides
    fun provideLoadControl(): sg2 =
            sg2.a()
                    .b(
                            50000,
                            50000,
                            1000,
                            1000
                    )
                    .c(true)
                    .a()

    /**
     * Wraps that same scoped pq4.b; it is the upstream passed into the caching builder above.
     */
    @PerActivity
    @Provides
    fun provideUpstreamDataSourceFactory(
            context: Context,
            httpDataSourceFactory: pq4.b
    ): g52.a = sc2.a(context, httpDataSourceFactory)
}
