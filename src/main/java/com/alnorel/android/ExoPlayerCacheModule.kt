package com.alnorel.android

import android.content.Context

import com.alnorel.android.di.PerApplication
import com.symetec.CacheDatabaseProvider
import com.symetec.CacheSizeLimit
import com.symetec.ExoPlayerCache
import com.symetec.PlayerDiskCache

import java.io.File

// 24 MiB
private const val DEFAULT_MAX_CACHE_SIZE_BYTES = 24L * 1024 * 1024

object ExoPlayerCacheModule {

    /**
     * One cache per application scope, under cacheDir/exoplayer_cache and capped at 24 MiB (24 ×
     * 1024 × 1024 = 25,165,824 bytes).
     */
    @PerApplication
    fun provideExoPlayerCache(
        context: Context
    ): ExoPlayerCache = PlayerDiskCache(
        cacheDirectory = File(context.cacheDir, "exoplayer_cache"),
        size = CacheSizeLimit(DEFAULT_MAX_CACHE_SIZE_BYTES),
        databaseProvider = CacheDatabaseProvider(context)
    )
}
