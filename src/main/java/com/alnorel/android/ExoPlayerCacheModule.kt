/*
 * Builds the disk cache for ExoPlayer media: a SimpleCache in an exoplayer_cache folder under the
 * app's cache directory that evicts the least recently used content beyond 24 MiB and keeps its
 * index in a standalone database.
 */
package com.alnorel.android

import android.content.Context

import com.alnorel.android.di.PerApplication
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File

// 24 MiB
private const val DEFAULT_MAX_CACHE_SIZE_BYTES = 24L * 1024 * 1024

object ExoPlayerCacheModule {

    /**
     * SimpleCache allows only one open instance per folder, so building a second one on this path
     * while the first is still open fails.
     */
    @PerApplication
    fun provideExoPlayerCache(
        context: Context
    ): Cache = SimpleCache(
        File(context.cacheDir, "exoplayer_cache"),
        LeastRecentlyUsedCacheEvictor(DEFAULT_MAX_CACHE_SIZE_BYTES),
        StandaloneDatabaseProvider(context)
    )
}
