package com.alnorel.android.screens.care.fullscreen

import android.content.Context
import com.google.android.exoplayer2.drm.c
import com.hl.symetec.AnalyticsEventListener
import com.hl.symetec.AudioAttrs
import com.hl.symetec.BufferAllocator
import com.hl.symetec.BufferLoadControl
import com.hl.symetec.CachedSource
import com.hl.symetec.Checks
import com.hl.symetec.HttpSource
import com.hl.symetec.LoadControlSupplier
import com.hl.symetec.MediaCache
import com.hl.symetec.MediaSourceFactoryImpl
import com.hl.symetec.MediaSourceFactorySupplier
import com.hl.symetec.PlaybackEngine
import com.hl.symetec.PlayerControl
import com.hl.symetec.RenderersFactoryImpl
import com.hl.symetec.RenderersFactorySupplier
import com.hl.symetec.UpstreamSource
import kohii.v1.core.PlayerPool
import kohii.v1.exoplayer.ExoPlayerCache
import kohii.v1.media.Media

/**
 * Creates, resets and releases players for kohii. The media source factory is built once in init
 * and shared by every player.
 */
internal class ExoPlayerPool(
    private val ctx: Context,
    private val analyticsListener: AnalyticsEventListener
): PlayerPool<Any>() {
    private val exoPlayer: MediaSourceFactoryImpl

    init {
        val dataSourceFactory = HttpSource.Factory()

        // Takes kohii's LRU cache singleton, so players from every pool read one cache.
        val cache = ExoPlayerCache.lruCacheSingleton.get(ctx) as MediaCache

        val cacheDataSourceFactory = UpstreamSource.Factory(
            ctx,
            dataSourceFactory
        )

        val drmSessionManager = c()
        drmSessionManager.d = dataSourceFactory

        // Cached source over the LRU cache, falling back to the upstream factory built above.
        exoPlayer = CachedSource.Factory().run {
            this.cache = cache
            upstreamFactory = cacheDataSourceFactory
            flags = 2

            MediaSourceFactoryImpl(this)
        }

        exoPlayer.setDrmProvider(drmSessionManager)
    }

    override fun createPlayer(media: Media): Any {

        // Ordering rules for the load control: playback 1000 >= 0, rebuffer 1000 >= 0, min 50000
        // >= both, max 50000 >= min. Changing a constant so one breaks fails here.
        BufferLoadControl.assertGreaterOrEqual(DEFAULT_BUFFER_FOR_PLAYBACK_MS, 0, "bufferForPlaybackMs", "0")
        BufferLoadControl.assertGreaterOrEqual(1000, 0, "bufferForPlaybackAfterRebufferMs", "0")
        BufferLoadControl.assertGreaterOrEqual(DEFAULT_MIN_BUFFER_MS, DEFAULT_BUFFER_FOR_PLAYBACK_MS, "minBufferMs", "bufferForPlaybackMs")
        BufferLoadControl.assertGreaterOrEqual(DEFAULT_MIN_BUFFER_MS, 1000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        BufferLoadControl.assertGreaterOrEqual(DEFAULT_MAX_BUFFER_MS, DEFAULT_MIN_BUFFER_MS, "maxBufferMs", "minBufferMs")

        val allocator = BufferAllocator()
        val loadControl =
            BufferLoadControl(
                allocator,
                DEFAULT_MIN_BUFFER_MS,
                DEFAULT_MAX_BUFFER_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                1000,
                -1,
                true,
                0,
                false
            )

        return RenderersFactoryImpl(ctx).apply {
                extensionRendererMode = 2
                enableDecoderFallback = true
            }
            .let {
                // A fresh builder per player. Each supplier is set once before build().
                val builder = PlaybackEngine.Builder(ctx)
                // The builder may not be changed once it has been built
                Checks.checkState(!builder.buildCalled)
                builder.mediaSourceFactorySupplier = MediaSourceFactorySupplier(exoPlayer)
                Checks.checkState(!builder.buildCalled)
                builder.loadControlSupplier = LoadControlSupplier(loadControl)
                Checks.checkState(!builder.buildCalled)
                builder.renderersFactorySupplier = RenderersFactorySupplier(it)
                builder.build()
            }
            .also {
                // Every created player reports to the same analytics listener.
                it.analyticsCollector.addListener(analyticsListener)
            }
    }

    override fun destroyPlayer(player: Any) {
        (player as PlayerControl).release()
    }

    /**
     * Stops and empties the player before it goes back to the pool. Audio attributes are reset to
     * defaults only for a PlaybackEngine.
     */
    override fun resetPlayer(player: Any) {
        // Fails with ClassCastException for anything that is not a PlayerControl.
        player as PlayerControl
        super.resetPlayer(player)
        player.stop()
        player.clearMediaItems()
        if (player is PlaybackEngine) {
            player.setAudioAttributes(AudioAttrs.DEFAULT, true)
        }
    }
}
