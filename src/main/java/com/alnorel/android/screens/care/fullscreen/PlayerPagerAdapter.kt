/*
 * Pages through fullscreen video items in a RecyclerView, with every page sharing one ExoPlayer
 * instance. bindItem only sets up the static page UI: thumbnail, date, navigation buttons,
 * autoplay toggle and the double-tap seek zones. Playback is attached separately:
 * bindPlayerForPosition hands the shared player to one holder, and that holder first detaches the
 * PlayerView recorded in the adapter's playerView field. Player events come back through each
 * holder's Player.Listener and are forwarded to Listener. rememberPlayback stores a position and a
 * play state that only the next bindPlayer call applies.
 */
package com.alnorel.android.screens.care.fullscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.source.ConcatenatingMediaSource2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.symetec.PlottLogger
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ExoPlayer
import com.alnorel.android.BuildConfig
import com.alnorel.android.databinding.ExoPlayerControlViewBinding
import com.alnorel.android.databinding.ItemCareFullscreenVideoBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * The same exoPlayer and listener are passed into every holder created in onCreateViewHolder, so
 * all pages drive one player.
 */
internal class PlayerPagerAdapter(
    private val exoPlayer: ExoPlayer,
    private val listener: Listener
) : ListAdapter<PlayerPagerAdapter.Item, PlayerPagerAdapter.VideoViewHolder>(DiffCallback) {

    /**
     * One formatter serves every holder; the pattern gives a 12-hour clock with an AM/PM marker,
     * for example "Tue, March 5, 03:07 PM" in an English locale.
     */
    private val dateFormat = SimpleDateFormat("EEE, MMMM d, hh:mm a", Locale.getDefault())

    /**
     * Records the PlayerView that currently shows the shared player, so the next bindPlayer can
     * detach it first; unbind sets it back to null.
     */
    private var playerView: PlayerView? = null

    /**
     * Null means nothing is pending; bindPlayer uses these two values and then resets them.
     */
    private var lastPosition: Long? = null
    private var wasPlaying: Boolean? = null

    /**
     * For example, rememberPlayback(42000, false) makes the next bindPlayer seek to 42 s and stay
     * paused; later binds fall back to the default start position and to playing.
     */
    fun rememberPlayback(position: Long, playing: Boolean) {
        lastPosition = position
        wasPlaying = playing
    }

    /**
     * The position arguments come from bindingAdapterPosition, which is RecyclerView.NO_POSITION
     * (-1) while the holder is not bound to an item.
     */
    interface Listener {
        fun onPrevious(adapterPos: Int)
        fun onNext(adapterPos: Int)
        fun onClose()
        fun onAutoplayChanged(isEnabled: Boolean)
        fun shouldPause(position: Int): Boolean
        fun onPlaybackError(contentId: Long, position: Int, errorMessage: String?)
        fun onFirstFrame()
        fun onPositionChanged(contentId: Long, newPosition: Int)
    }

    /**
     * Declared inner so it can read and write the adapter's playerView, lastPosition, wasPlaying
     * and dateFormat.
     */
    inner class VideoViewHolder(
        private val exoPlayer: ExoPlayer,
        private val listener: Listener,
        private val binding: ItemCareFullscreenVideoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val controlsBinding: ExoPlayerControlViewBinding
        /**
         * Stays null for the Loading item, so the error and position callbacks below send nothing
         * to the listener.
         */
        private var contentId: Long? = null
        /**
         * bindItem resets this, so onFirstFrame fires at most once for each bound item.
         */
        private var firstFrameShown: Boolean = false

        init {
            // The control views are looked up in the same item root view, so both bindings refer
            // to one hierarchy.
            controlsBinding = ExoPlayerControlViewBinding.bind(binding.root)

            // Each button sends this holder's current adapter position: the fullscreen button
            // calls onNext and the settings button calls onPrevious.
            controlsBinding.thumbnail.setOnClickListener { listener.onClose() }
            controlsBinding.fullscreenButton.setOnClickListener {
                listener.onNext(bindingAdapterPosition)
            }
            controlsBinding.settingsButton.setOnClickListener {
                listener.onPrevious(bindingAdapterPosition)
            }
        }

        /**
         * bindPlayer adds this listener, and unbind removes it; bindPlayer also removes it before
         * adding it again, so this holder never registers it twice.
         */
        private val exoPlayerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                PlottLogger.debugLazy(TAG) {
                    "onPlaybackStateChanged playbackState-$playbackState"
                }
                // 3 and 4 are ExoPlayer's STATE_READY and STATE_ENDED; the idle and buffering
                // states are ignored.
                when (playbackState) {
                    3 -> {
                        hideThumbnail()
                        // Until the first frame has rendered, the controller is kept hidden so it
                        // does not appear over the thumbnail while the video starts.
                        if (!firstFrameShown) {
                            binding.playerView.hideController()
                        }
                    }
                    4 -> {
                        // When the whole concatenated source ends, the listener decides whether to
                        // pause on this page.
                        if (listener.shouldPause(bindingAdapterPosition)) {
                            exoPlayer.pause()
                        }
                    }
                }
            }

            override fun onRenderedFirstFrame() {
                PlottLogger.debugLazy(TAG) { "onRenderedFirstFrame contentId-$contentId" }
                // The thumbnail is hidden on every first-frame event, but the listener hears about
                // it only once per bound item.
                hideThumbnail()
                if (!firstFrameShown) {
                    listener.onFirstFrame()
                    binding.playerView.hideController()
                    firstFrameShown = true
                }
            }

            override fun onPlayerError(exception: PlaybackException) {
                PlottLogger.errorLazy(TAG, exception) { "Playback error" }
                hideThumbnail()
                binding.playerView.hideController()
                // Reports the player's current media item index, not the adapter position.
                contentId?.let { listener.onPlaybackError(it, exoPlayer.currentMediaItemIndex, exception.message) }
            }

            // Fires for seeks and transitions between clips and passes the new item index to the
            // listener.
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                PlottLogger.debugLazy(TAG) { "onPositionDiscontinuity index=${exoPlayer.currentMediaItemIndex}" }
                contentId?.let {
                    listener.onPositionChanged(it, exoPlayer.currentMediaItemIndex)
                }
            }
        }

        /**
         * setChecked runs before the listener is replaced, and the listener forwards only changes
         * made while the button is pressed. Programmatic updates from binds and payloads therefore
         * never reach onAutoplayChanged.
         */
        fun setAutoplayEnabled(isEnabled: Boolean) {
            controlsBinding.toggle.apply {
                setChecked(isEnabled)
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        listener.onAutoplayChanged(isChecked)
                    }
                }
            }
        }

        /**
         * Called only when BuildConfig.SHORTCUTS_ENABLED is set.
         */
        private fun showDebugVideoId(videoId: Long) {
            binding.titleText.setVisibleOrGone(true)
            binding.titleText.text = "ID: $videoId"
        }

        private fun showLoading() {
            binding.group.setVisibleOrGone(true)
            binding.playerView.hideController()
        }

        /**
         * Sums the clip durations in ms to cap the forward seek. For example, clips of 30000 and
         * 45000 give 75000; a null list gives 0.
         */
        private fun bindVideo(video: Item.Video) {
            loadThumbnail(video.playerData.thumbnail)
            controlsBinding.infoText.text = dateFormat.format(video.playerData.date)
            controlsBinding.fullscreenButton.isEnabled = video.playerData.hasPrevious
            controlsBinding.settingsButton.isEnabled = video.playerData.hasNext
            setAutoplayEnabled(video.isAutoplayEnabled)
            var fullDuration = 0L
            video.playerData.videos?.forEach {
                fullDuration += it.duration
            }
            setupRewindForwardControls(fullDuration)
        }

        private fun hideThumbnail() {
            binding.group.setVisibleOrGone(false)
            binding.thumbnail.setVisibleOrGone(false)
            binding.overlayView.setVisibleOrGone(false)
        }

        /**
         * With no URL, the group view is shown with no image or overlay. Otherwise Glide loads the
         * image, and both success and failure hide the group. Returning false lets Glide go on to
         * update the target as usual.
         */
        private fun loadThumbnail(thumbnail: String?) {
            if (thumbnail == null) {
                binding.thumbnail.setVisibleOrGone(false)
                binding.overlayView.setVisibleOrGone(false)
                binding.group.setVisibleOrGone(true)
                return
            }
            binding.thumbnail.setVisibleOrGone(true)
            binding.overlayView.setVisibleOrGone(true)
            Glide.with(itemView.context)
                .load(thumbnail)
                .fitCenter()
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.group.setVisibleOrGone(false)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.group.setVisibleOrGone(false)
                        return false
                    }
                })
                .into(binding.thumbnail)
        }

        /**
         * Joins the clips in list order into one progressive source. Each clip's duration is
         * passed as its placeholder duration until the real one is known.
         */
        private fun buildMediaSource(
            videos: List<PlayerVideo>,
            dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory
        ): ConcatenatingMediaSource2 {
            val builder = ConcatenatingMediaSource2.Builder()
                .setMediaSourceFactory(ProgressiveMediaSource.Factory(dataSourceFactory))
            videos.forEach {
                builder.add(MediaItem.fromUri(it.uri), it.duration)
            }

            return builder.build()
        }

        // Double tap on the bottom frame rewinds, on the top frame skips forward, 10 seconds each
        private fun setupRewindForwardControls(fullDuration: Long) {
            // A single tap is confirmed only after the double-tap timeout and is then forwarded as
            // a click on the player view. A double tap rewinds 10 s, clamped at 0: at 4000 ms,
            // max(0, -6000) seeks to 0.
            val bottomViewGestureDetector =
                GestureDetectorCompat(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        binding.playerView.performClick()
                        return true
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        // Both frames stay unclickable while the 1200 ms fade runs. The end
                        // listener restores visibility, alpha and clickability so the next double
                        // tap starts from a full-opacity overlay.
                        controlsBinding.bottomFrame.isClickable = false
                        controlsBinding.topFrame.isClickable = false
                        controlsBinding.sideLayout.visibility = View.VISIBLE
                        val finalPos = max(0L, (exoPlayer.currentPosition - 10000))
                        exoPlayer.seekTo(finalPos)
                        controlsBinding.sideLayout.animate()
                            .alpha(0f)
                            .setDuration(1200)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    controlsBinding.sideLayout.visibility = View.INVISIBLE
                                    controlsBinding.sideLayout.alpha = 1f
                                    controlsBinding.bottomFrame.isClickable = true
                                    controlsBinding.topFrame.isClickable = true
                                }
                            })
                        return true
                    }
                })
            // Long press is turned off, so a held finger is never reported as a long press.
            bottomViewGestureDetector.setIsLongpressEnabled(false)
            // The touch is consumed only when the detector reports it as handled.
            controlsBinding.bottomFrame.setOnTouchListener { _, event ->
                bottomViewGestureDetector.onTouchEvent(event)
            }

            val topViewDetector =
                GestureDetectorCompat(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        binding.playerView.performClick()
                        return true
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        controlsBinding.bottomFrame.isClickable = false
                        controlsBinding.topFrame.isClickable = false
                        controlsBinding.topLayout.visibility = View.VISIBLE
                        // Forward seeks stop 100 ms before the end of all clips. For example, with
                        // fullDuration 75000 and a position of 70000, min(74900, 80000) seeks to
                        // 74900.
                        val finalValue = min(fullDuration - 100, (exoPlayer.currentPosition + 10000))
                        exoPlayer.seekTo(finalValue)
                        controlsBinding.topLayout.animate()
                            .alpha(0f)
                            .setDuration(1200)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    controlsBinding.topLayout.visibility = View.INVISIBLE
                                    controlsBinding.topLayout.alpha = 1f
                                    controlsBinding.bottomFrame.isClickable = true
                                    controlsBinding.topFrame.isClickable = true
                                }
                            })
                        return true

                    }
                })
            topViewDetector.setIsLongpressEnabled(false)
            controlsBinding.topFrame.setOnTouchListener { _, event ->
                topViewDetector.onTouchEvent(event)
            }
        }

        /**
         * Detaches the shared player from this view, drops this holder's listener and clears the
         * adapter's record of the attached view.
         */
        fun unbind() {
            binding.playerView.player = null
            exoPlayer.removeListener(exoPlayerListener)
            this@PlayerPagerAdapter.playerView =
                null
        }

        /**
         * Returns without touching the player unless the item is a Video with at least one clip.
         * Otherwise the player is detached from the previous view, stopped, cleared and loaded
         * with the new source. Any pending position and play state are then applied once.
         */
        fun bindPlayer(item: Item, dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory) {
            val videos = (item as? Item.Video)?.playerData?.videos
            if (item !is Item.Video || videos == null || videos.isEmpty()) return
            val playerView = this@PlayerPagerAdapter.playerView
            playerView?.player = null

            exoPlayer.removeListener(exoPlayerListener)
            val mediaSource = buildMediaSource(videos, dataSourceFactory)

            exoPlayer.addListener(exoPlayerListener)
            // Stopping and clearing the player first ensures the previous page's source no longer
            // plays once the new one is set.
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()

            // The seek runs after prepare, on the newly set source.
            lastPosition?.let {
                exoPlayer.seekTo(it)
                lastPosition = null
            }
            // Starts playback when no play state was remembered.
            exoPlayer.setPlayWhenReady(wasPlaying ?: true)
            wasPlaying = null
            binding.playerView.player = exoPlayer
            // Lets the time bar cover every window of the timeline instead of only the current
            // one.
            binding.playerView.setShowMultiWindowTimeBar(true)
            // Records this view so the next bindPlayer can detach the player from it.
            this@PlayerPagerAdapter.playerView = binding.playerView
        }

        /**
         * Resets the per-item state and binds only the UI; the player is attached separately
         * through bindPlayerForPosition.
         */
        fun bindItem(item: Item) {
            when (item) {
                Item.Loading -> {
                    contentId = null
                    firstFrameShown = false
                    showLoading()
                }
                is Item.Video -> {
                    contentId = item.playerData.id
                    firstFrameShown = false
                    bindVideo(item)
                    if (BuildConfig.SHORTCUTS_ENABLED) {
                        showDebugVideoId(item.playerData.id)
                    }
                }
            }
        }
    }

    sealed class Item {
        data object Loading : Item()
        data class Video(val playerData: PlayerData, val isAutoplayEnabled: Boolean) : Item()
    }

    /**
     * Only the first payload is checked. An AutoplayState payload updates just the toggle, and
     * anything else goes to the base implementation, which calls the two-argument
     * onBindViewHolder.
     */
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloads.firstOrNull()
        if (payload != null) {
            when (payload) {
                is Payload.AutoplayState -> {
                    holder.setAutoplayEnabled(payload.isEnabled)
                }
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = ItemCareFullscreenVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(exoPlayer, listener, binding)
    }

    /**
     * getItem requires the position to lie within the current list; the caller supplies the holder
     * that should receive the player.
     */
    fun bindPlayerForPosition(position: Int, holder: VideoViewHolder, dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory) {
        val item = getItem(position)
        holder.bindPlayer(item, dataSourceFactory)
    }

    companion object {
        /**
         * Log tag passed to PlottLogger for this adapter's messages.
         */
        private const val TAG = "PlayerPagerAdapter"
    }
}
