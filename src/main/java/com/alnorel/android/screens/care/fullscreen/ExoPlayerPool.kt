/*
 * Kohii player pool that creates, resets and releases ExoPlayer instances. The init block builds
 * one media source factory that every player shares. It reads through the ExoPlayerCache cache,
 * with HTTP-backed upstream and DRM licence requests. createPlayer gives each player its own
 * allocator, load control and renderers.
 */
package com.alnorel.android.screens.care.fullscreen

import android.content.Context
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kohii.v1.core.PlayerPool
import kohii.v1.exoplayer.ExoPlayerCache
import kohii.v1.media.Media

internal class ExoPlayerPool(
    private val ctx: Context,
    private val analyticsListener: AnalyticsListener
): PlayerPool<Any>() {
    /**
     * Despite its name, this holds the shared media source factory, not a player.
     */
    private val exoPlayer: DefaultMediaSourceFactory

    init {
        val dataSourceFactory = DefaultHttpDataSource.Factory()

        val cache = ExoPlayerCache.lruCacheSingleton.get(ctx) as Cache

        // This is the upstream used on cache misses. DefaultDataSource serves local URIs itself
        // and falls back to the HTTP factory for network ones.
        val cacheDataSourceFactory = DefaultDataSource.Factory(
            ctx,
            dataSourceFactory
        )

        val drmSessionManager = DefaultDrmSessionManagerProvider()
        drmSessionManager.setDrmHttpDataSourceFactory(dataSourceFactory)

        exoPlayer = CacheDataSource.Factory().run {
            setCache(cache)
            setUpstreamDataSourceFactory(cacheDataSourceFactory)
            setFlags(2)

            DefaultMediaSourceFactory(this)
        }

        exoPlayer.setDrmSessionManagerProvider(drmSessionManager)
    }

    override fun createPlayer(media: Media): Any {

        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        // Minimum and maximum buffer are both 50000 ms, so buffering aims at one fixed level.
        // Playback starts, or resumes after a rebuffer, once 1000 ms is buffered, and no back
        // buffer is kept.
        val loadControl =
            DefaultLoadControl.Builder().setAllocator(
                allocator).setBufferDurationsMs(
                DEFAULT_MIN_BUFFER_MS,
                DEFAULT_MAX_BUFFER_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                1000).setTargetBufferBytes(
                -1).setPrioritizeTimeOverSizeThresholds(
                true).setBackBuffer(
                0,
                false
            ).build()

        return DefaultRenderersFactory(ctx).apply {
                setExtensionRendererMode(2)
                setEnableDecoderFallback(true)
            }
            .let {
                val builder = ExoPlayer.Builder(ctx)
                // The builder may not be changed once it has been built
                builder.setMediaSourceFactory(exoPlayer)
                builder.setLoadControl(loadControl)
                builder.setRenderersFactory(it)
                builder.build()
            }
            .also {
                // Every pooled player reports to this same analyticsListener.
                it.analyticsCollector.addListener(analyticsListener)
            }
    }

    override fun destroyPlayer(player: Any) {
        (player as Player).release()
    }

    /**
     * The cast throws ClassCastException for anything but a Player and smart-casts player for the
     * calls below. Restoring default audio attributes with audio focus handling undoes attributes
     * set while the player was in use.
     */
    override fun resetPlayer(player: Any) {
        player as Player
        super.resetPlayer(player)
        player.stop()
        player.clearMediaItems()
        if (player is ExoPlayer) {
            player.setAudioAttributes(AudioAttributes.DEFAULT, true)
        }
    }
}
