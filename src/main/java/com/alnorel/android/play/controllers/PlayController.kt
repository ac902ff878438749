/*
 * Runs one live media session at a time. startPlayback picks a streaming mode from the video
 * settings and starts either the shared VideoPlayer or the ShangYung player on the given
 * SurfaceView. stopStreaming2 tears the session down, and releaseResources frees audio, laser and
 * the current player at the end. All session state lives in the status value, which each step
 * replaces with a copy, and most queries branch on its streamingMode to reach the right player.
 * Player events arrive through one listener that rearms a frame-health timer, sends metrics and
 * posts the first-frame and size callbacks onto the view. Audio is set up lazily, on the first
 * setAudioSettings2 after startPlayback, and flags given earlier are held until startPlayback
 * applies them.
 */
package com.alnorel.android.play.controllers

import android.graphics.Bitmap
import android.view.SurfaceView
import com.symetec.FrameCounter
import com.symetec.RtcpStatisticProvider
import dagger.Lazy
import com.symetec.PlottLogger
import com.symetec.VideoMode
import com.symetec.VideoRequest
import com.google.gson.Gson
import com.alnorel.android.metrics.CallAudioStop
import com.alnorel.android.metrics.CallAudioUpdate
import com.alnorel.android.metrics.CallFirstFrame
import com.alnorel.android.metrics.CallMetricsFactory
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.metrics.MetricsEvent
import com.alnorel.android.petc.binding.entity.media.Codec
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo
import com.alnorel.android.play.controllers.audio.NgStreamingAudioPlayerController
import com.alnorel.android.play.controllers.audio.PJSIPAudioPlayerController
import com.alnorel.android.play.controllers.audio.PlayAudioController
import com.alnorel.android.play.controllers.audio.PlayerType
import com.alnorel.android.play.controllers.audio.ShangYungAudioPlayerController
import com.alnorel.android.play.helpers.NetworkHelper
import com.alnorel.android.play.helpers.findByDirection
import com.alnorel.android.play.laser.LaserController
import com.alnorel.android.play.laser.LaserUtils
import com.alnorel.android.play.model.StreamingMode
import com.alnorel.android.play.shangyung.ShangYungPlayer
import com.alnorel.android.screens.play.CallFlags
import com.alnorel.android.screens.play.NativeWindowTransform
import com.alnorel.player.PlayerListener
import com.alnorel.player.VideoPlayer
import java.util.Timer
import java.util.TimerTask

/**
 * Message builders for the PlottLogger calls below; each formats only the values passed to it and
 * keeps no state.
 */
private fun logRelease(): String = "release"

private fun logSoundDestination(audioStreamSettings: AudioStreamSettings): String =
    "Play sound destination: ${audioStreamSettings.remoteAddress}:${audioStreamSettings.remotePort}"

private fun logPlaySoundWithMessage(audioStreamSettings: AudioStreamSettings): String =
    "Play sound with: ${audioStreamSettings.payload}:${audioStreamSettings.ssrc}"

private fun logSoundLocalPort(audioStreamSettings: AudioStreamSettings): String =
    "Play sound local port: ${audioStreamSettings.localPort}"

private fun logVideoPayload(videoStreamSettings: VideoStreamSettings): String =
    "Play video with payload:ssrc: ${videoStreamSettings.payload}:${videoStreamSettings.ssrc}"

private fun logVideoPort(videoStreamSettings: VideoStreamSettings): String =
    "Play video with port : ${videoStreamSettings.localPort}"

private fun logStartAlnorelVideo(): String = "startAlnorelStreamingVideo()"

/**
 * Reads the mode from the controller's status when called, so inside startVideo2 it shows the mode
 * startPlayback has just stored.
 */
private fun logStartVideoMode(controller: PlayController): String =
    "startVideo: mode=${controller.status.streamingMode}"

private fun logStartVideoAndroid(): String = "ANDROID-2630: PlayController#startVideo()"

private fun logStopVideoRecording(): String = "stopVideoRecording()"

private fun logStopStreaming(): String = "stopStreaming"

private fun logSkipStopStreaming(): String = "Not playing, skip stopStreaming()"

private fun logStartVideoRecording(): String = "startVideoRecording()"

private fun logStartStreaming(): String = "startStreaming()"

private fun shangYungInitErrorMessage(): String = "Error during ShangYungLibrary initialization"

private fun alreadyPlayingMessage(): String = "Already playing. Try to previous stop renderer"

/**
 * Unified wrapper over the video player (PJSIP, ENet, NG streaming) and the Shang Yung player.
 */
class PlayController(
    private val playHandler: PlayHandler,
    private val videoPlayerProvider: Lazy<VideoPlayer>,
    private val laserController: LaserController,
    private val shangYungPlayerProvider: Lazy<ShangYungPlayer>,
    private val audioController: PlayAudioController,
    private val metricsConsumer: MetricsConsumer,
    private val callMetricsFactory: CallMetricsFactory,
    private val callFlags: CallFlags
) : FrameCounter {

    /**
     * Receives ShangYung failures: the library initialization failure found in startPlayback and
     * the errors the player passes to its errorHandler.
     */
    private var playerExceptionListener: ((ShangYungPlayer.PlayerException) -> Unit)? = null
    /**
     * Called on the health Timer's own thread, not the UI thread, once each time an armed health
     * timer runs out without being rearmed or cancelled.
     */
    var frameHealthListener: ((Unit) -> Unit)? = null
    /**
     * Run through surfaceView.post after the first frame, just before ENET stats polling starts;
     * nothing runs if no view is attached at that moment.
     */
    var firstFrameCallback: (() -> Unit)? = null
    /**
     * Posted to the view the same way as firstFrameCallback, with the new width and height.
     */
    var sizeChangedCallback: ((Int, Int) -> Unit)? = null

    /**
     * One instance serves both paths: startVideo2 registers it on the VideoPlayer, and the
     * ShangYung listener built in startShangYungVideo forwards to it.
     */
    private val playersListener = AlnorelPlayersListener()

    /**
     * Read anew each time a timer is armed, so a changed session health config applies to the next
     * timer; a config of 5 seconds gives a delay of 5000 ms.
     */
    private val frameHealthTimeoutMs: Long
        get() = frameHealthTimeoutSeconds * 1000

    private val frameHealthTimeoutSeconds: Long
        get() = callFlags.getSessionHealthConfig()

    /**
     * Set only by startPlayback; in non-ShangYung modes getVideoWidth, getVideoHeight and
     * startVideo2 read it, and a read before the first startPlayback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoStreamSettings: VideoStreamSettings

    /**
     * Whether it is initialized tells setAudioSettings2 if startPlayback has run;
     * isTwoWayAudioSupported throws before then.
     */
    private lateinit var audioSettings: AudioStreamSettings

    // Audio flags set before startPlayback gave the audio settings; applied once it has.
    private var pendingAudioFlags: BooleanArray? = null

    /**
     * dagger.Lazy builds the player on the first get and returns the same instance afterwards, so
     * each getter shares one player per provider.
     */
    private val shangYungPlayer: ShangYungPlayer
        get() = shangYungPlayerProvider.get()

    private val videoPlayer: VideoPlayer
        get() = videoPlayerProvider.get()

    /**
     * Set in startPlayback before the start calls, which need its surface, and cleared by
     * stopStreaming2; while it is null, first-frame and size callbacks are not posted.
     */
    private var surfaceView: SurfaceView? = null
    private var statsTimer: Timer? = null
    private var frameHealthTimer: Timer? = null
    /**
     * Replaced by copies, never changed in place; setAudioSettings2 relies on this, keeping the
     * status from before its change as the previous state for reportAudioStateChange.
     */
    var status = PlayControllerStatus.EMPTY
        private set

    fun setPlayerExceptionListener(listener: ((ShangYungPlayer.PlayerException) -> Unit)?) {
        playerExceptionListener = listener
    }

    /**
     * Maps the session mode to an audio player type, with ENET sharing the PJSIP audio path, and
     * gives the audio controller a factory that builds the stream data for that type. The
     * ShangYung branch needs shangYunStreamSettings to be non-null, or requireNotNull throws
     * IllegalArgumentException.
     */
    private fun switchAudioPlayer(streamingMode: StreamingMode, audioStreamSettings: AudioStreamSettings) {
        val playerType = when (streamingMode) {
            StreamingMode.SHANG_YUN -> PlayerType.SHANG_YUNG
            StreamingMode.ENET, StreamingMode.PJSIP -> PlayerType.PJSIP
            StreamingMode.NG_STREAMING -> PlayerType.NG_STREAMING
        }
        audioController.initialize(playerType) { playerType ->
            when (playerType) {
                PlayerType.PJSIP -> PJSIPAudioPlayerController.StreamData(
                    audioStreamSettings.remoteAddress,
                    audioStreamSettings.remotePort,
                    audioStreamSettings.localPort,
                    audioStreamSettings.payload,
                    audioStreamSettings.ssrc,
                    audioStreamSettings.codecs,
                    NetworkHelper.isIpv6Address(audioStreamSettings.remoteAddress)
                )
                PlayerType.SHANG_YUNG -> ShangYungAudioPlayerController.StreamData(
                    requireNotNull(videoStreamSettings.shangYunStreamSettings).did
                )
                // NG streaming audio takes nothing from the audio settings.
                PlayerType.NG_STREAMING -> NgStreamingAudioPlayerController.StreamData
            }
        }
    }

    /**
     * Does nothing while no session is playing. A recording already running is stopped first, so a
     * second call switches to the new output path.
     */
    @Synchronized
    fun startRecording(outputFilePath: String) {
        if (!status.isPlaying) return
        if (status.isRecording) stopRecording()
        PlottLogger.info("PlayController") { logStartVideoRecording() }
        status = status.copy(isRecording = true)
        if (status.streamingMode == StreamingMode.SHANG_YUN) {
            shangYungPlayer.startRecording2(outputFilePath)
        } else {
            videoPlayer.startVideoRecording(outputFilePath)
        }
    }

    /**
     * Returns early when not recording, so extra calls do nothing; the player is chosen by the
     * current mode.
     */
    @Synchronized
    fun stopRecording() {
        if (!status.isRecording) return
        PlottLogger.info("PlayController") { logStopVideoRecording() }
        status = status.copy(isRecording = false)
        if (status.streamingMode == StreamingMode.SHANG_YUN) {
            shangYungPlayer.stopRecording2()
        } else {
            videoPlayer.stopVideoRecording()
        }
    }

    /**
     * Reads the VideoPlayer's statistics in every mode and is false both when no statistic exists
     * yet and when the packet count is zero.
     */
    fun hasReceivedPackets(): Boolean {
        val stat = videoPlayer.streamStatistic
        return stat != null && stat.packetsReceived != 0L
    }

    fun sendLaserPoint(x: Float, y: Float) {
        laserController.moveTo(LaserUtils.scaleToPoint(x, y))
    }

    /**
     * Counts from whichever player the current mode uses; the ShangYung count is read through its
     * frameCount holder.
     */
    override fun getFramesCount(): Long {
        return if (status.streamingMode == StreamingMode.SHANG_YUN) {
            shangYungPlayer.frameCount.get()
        } else {
            videoPlayer.framesCount
        }
    }

    /**
     * The flag goes to playHandler.setVideoEnabled unchanged.
     */
    fun setPrivacyMode(enablePrivacyMode: Boolean) {
        playHandler.setVideoEnabled(enablePrivacyMode)
    }

    /**
     * Uses the same playHandler.setAudioEnabled call that dispatchStreamStatus and
     * setInitialLaserEnabled use.
     */
    fun setHandlerEnabled(enable: Boolean) {
        playHandler.setAudioEnabled(enable)
    }

    fun getAudioPlayerName(): String? {
        return audioController.debugInfo
    }

    /**
     * @return bitrate in Mbps
     */
    fun getBitrateMbps(): Float? {
        // Only PJSIP reports a real value; the other modes and a missing statistic give 0. The
        // kbps figure is divided by 1000, so 2500 kbps becomes 2.5.
        return when {
            status.streamingMode == StreamingMode.SHANG_YUN
                    || status.streamingMode == StreamingMode.NG_STREAMING
                    || status.streamingMode == StreamingMode.ENET -> 0f
            videoPlayer.streamStatistic == null -> 0f
            else -> videoPlayer.streamStatistic?.bitrateKbs?.div(1000f)
        }
    }

    /**
     * ShangYung reports the height from its player; the other modes return the height from the
     * stream settings given to startPlayback.
     */
    fun getVideoHeight(): Int {
        return when (status.streamingMode) {
            StreamingMode.SHANG_YUN -> shangYungPlayer.videoHeight
            else -> videoStreamSettings.height
        }
    }

    /**
     * Follows the same rule as getVideoHeight, for the width.
     */
    fun getVideoWidth(): Int {
        return when (status.streamingMode) {
            StreamingMode.SHANG_YUN -> shangYungPlayer.videoWidth
            else -> videoStreamSettings.width
        }
    }

    /**
     * JvmName gives Java callers getWindowTransform instead of the default getter name;
     * non-ShangYung modes derive the transform from the VideoPlayer's orientation.
     */
    val nativeWindowTransform: NativeWindowTransform
        @JvmName("getWindowTransform") get() {
        return when (status.streamingMode) {
            StreamingMode.SHANG_YUN -> shangYungPlayer.transform
            else -> NativeWindowTransform.fromOrientation(videoPlayer.orientation)
        }
    }

    /**
     * ShangYung gives its last bitmap and the other modes the VideoPlayer screenshot; either may
     * be null.
     */
    fun getScreenshot2(): Bitmap? {
        return when (status.streamingMode) {
            StreamingMode.SHANG_YUN -> shangYungPlayer.lastBitmap
            else -> videoPlayer.screenshot
        }
    }

    /**
     * Turns player events into changes to status, timers, metrics and the UI callbacks.
     */
    private inner class AlnorelPlayersListener : PlayerListener {

        /**
         * Every frame rearms the health timer and pushes the deadline back, so frameHealthListener
         * fires only after a full timeout with no frame.
         */
        override fun onFrame() {
            startFrameHealthCheck()
        }

        /**
         * Runs in this order: the health timer is rearmed, preFirstFrame is cleared, and then any
         * laser value stored by setInitialLaserEnabled is applied. After this point
         * setInitialLaserEnabled applies its value directly.
         */
        override fun onFirstFrame() {
            onFrame()
            status = status.copy(isPreFirstFrame = false)
            dispatchStreamStatus()
            // The first-frame metric is sent at once on the calling thread, while the user
            // callback waits for the view's UI thread.
            reportFirstFrame()
            surfaceView?.post { invokeFirstFrameCallback() }
        }

        override fun onSizeChanged(width: Int, height: Int) {
            surfaceView?.post { invokeSizeChangedCallback(width, height) }
            // Metrics are sent right away even when no view is attached; the last argument is
            // false only for ShangYung.
            metricsConsumer.sendCallUpdate(width, height, status.streamingMode != StreamingMode.SHANG_YUN)
        }

        override fun onFrameInfo(frameRate: Int) {
            // Only the frame rate in status changes.
            status = status.copy(frameRate = frameRate)
        }

        override fun onLogReceive(tag: String, message: String) {
            PlottLogger.verboseWithThrowable(tag, null, message)
        }

        override fun onMetricsReceive(type: String?, values: String?) {
            // call_start and call_end are dropped here, and other events need both a type and
            // values. Gson parses the JSON into a generic structure of maps, lists and primitives.
            if (type != null && values != null && type != "call_start" && type != "call_end") {
                val metrics = Gson().fromJson(values, Any::class.java)
                metricsConsumer.putEvent(MetricsEvent(type, metrics!!, MetricsEvent.Category.CALL_NATIVE))
            }
        }

        /**
         * Runs on the UI thread through post. Stats polling begins only here, and only for ENET.
         */
        private fun invokeFirstFrameCallback() {
            firstFrameCallback?.invoke()
            startStatsPolling()
        }

        private fun invokeSizeChangedCallback(width: Int, height: Int) {
            sizeChangedCallback?.invoke(width, height)
        }
    }

    /**
     * The mode is picked by priority: ShangYung settings win if present, then isNgStreaming, then
     * isEnet, else PJSIP. For example, settings with both isNgStreaming and isEnet set run as
     * NG_STREAMING. The health timer is armed and the laser attached before the ShangYung check,
     * and both stay that way if the check fails.
     */
    fun startPlayback(
        view: SurfaceView,
        videoStreamSettings: VideoStreamSettings,
        audioStreamSettings: AudioStreamSettings
    ) {
        PlottLogger.debug("PlayController") { logStartStreaming() }
        PlottLogger.debug("PlayController") { logSoundLocalPort(audioStreamSettings) }
        PlottLogger.debug("PlayController") { logSoundDestination(audioStreamSettings) }
        PlottLogger.debug("PlayController") { logPlaySoundWithMessage(audioStreamSettings) }
        startFrameHealthCheck()
        laserController.attach(playHandler)
        val mode = when {
            videoStreamSettings.shangYunStreamSettings != null -> StreamingMode.SHANG_YUN
            videoStreamSettings.isNgStreaming -> StreamingMode.NG_STREAMING
            videoStreamSettings.isEnet -> StreamingMode.ENET
            else -> StreamingMode.PJSIP
        }
        if (mode == StreamingMode.SHANG_YUN) {
            // Builds the ShangYung player early, so a library failure is reported to
            // playerExceptionListener as LibraryException and startPlayback returns before status,
            // settings or view change.
            runCatching {
                shangYungPlayerProvider.get()
            }.exceptionOrNull()?.let {
                val e = ShangYungPlayer.PlayerException.LibraryException(
                    it.message ?: "ShangYungLibrary initialization exception"
                )
                PlottLogger.error("PlayController", e) { shangYungInitErrorMessage() }
                playerExceptionListener?.invoke(e)
                return
            }
        }
        // A session still marked playing is torn down with its own mode and settings, before the
        // new ones and the new view are stored, because stopStreaming2 sets surfaceView to null.
        // The health check it cancels is armed again for the new stream.
        if (status.isPlaying) {
            PlottLogger.warn("PlayController") { alreadyPlayingMessage() }
            stopStreaming2()
            startFrameHealthCheck()
        }
        this.videoStreamSettings = videoStreamSettings
        this.audioSettings = audioStreamSettings
        // Status gets the new mode before the start calls below, which read it.
        this.status = status.copy(
            mediaRoute = PlayControllerStatus.MediaRoute.fromType(this.videoStreamSettings.mediaRoute),
            videoState = "${this.videoStreamSettings.width}x${this.videoStreamSettings.height}@${this.videoStreamSettings.fps}",
            streamingMode = mode
        )
        surfaceView = view
        when (mode) {
            StreamingMode.ENET -> startVideo2()
            StreamingMode.PJSIP -> {
                // Only PJSIP registers the VideoPlayer as the RTCP statistics source;
                // stopStreaming2 clears it again through syncRtcpStatistics.
                setStatisticProvider(videoPlayer)
                startVideo2()
            }
            StreamingMode.SHANG_YUN -> startShangYungVideo()
            StreamingMode.NG_STREAMING -> startVideo2()
        }
        // isPlaying is set only after the start call returns, so a start that throws leaves status
        // not playing.
        status = status.copy(isPlaying = true)
        // Flags stored before the settings existed are applied now, in the order localSpeaker,
        // localMic, remoteSpeaker, remoteMic; the field is cleared first, so they apply only once.
        pendingAudioFlags?.let { pendingAudioFlags = null; setAudioSettings2(it[0], it[1], it[2], it[3]) }
    }

    /**
     * Connects the ShangYung callbacks to playersListener. That listener gets no per-frame event
     * here, so the timer that onFirstFrame rearms is cancelled straight after, and no frame-health
     * check runs for the rest of a ShangYung session.
     */
    private fun startShangYungVideo() {
        shangYungPlayer.apply {
            listener = object : ShangYungPlayer.Listener {
                override fun onResolutionChanged(width: Int, height: Int) {
                    playersListener.onSizeChanged(width, height)
                }

                override fun onFirstFrame() {
                    playersListener.onFirstFrame()
                    frameHealthTimer?.cancel()
                }

                override fun onFrameInfo(frameRate: Int) {
                    playersListener.onFrameInfo(frameRate)
                }
            }
            // Player errors reach playerExceptionListener; stopStreaming2 removes this handler and
            // the listener.
            errorHandler = { notifyPlayerException(it) }
            // surfaceView is set just before this runs; requireNotNull throws
            // IllegalArgumentException if it or the ShangYung settings are missing.
            playVideo(
                requireNotNull(videoStreamSettings.shangYunStreamSettings).did,
                requireNotNull(videoStreamSettings.shangYunStreamSettings).initString,
                videoStreamSettings.callId.toString(),
                requireNotNull(surfaceView)
            )
        }
    }

    private fun notifyPlayerException(it: ShangYungPlayer.PlayerException) {
        playerExceptionListener?.invoke(it)
    }

    /**
     * Reached only for ENET, PJSIP and NG streaming; the mode comes from status, which
     * startPlayback updated just before.
     */
    private fun startVideo2() {
        PlottLogger.info("PlayController") { logStartVideoAndroid() }
        val videoPlayerMode = when (status.streamingMode) {
            StreamingMode.ENET -> VideoMode.ENET
            StreamingMode.PJSIP -> VideoMode.PJSIP
            StreamingMode.NG_STREAMING -> VideoMode.NG_STREAMING
            StreamingMode.SHANG_YUN -> throw IllegalStateException(
                "This function shouldn't be called for SY streaming!"
            )
        }
        // The player is initialized and given the listener only when it is not alive, so a player
        // that is still alive keeps the mode from its earlier init.
        if (!videoPlayer.isAlive()) {
            PlottLogger.debug("PlayController") { logStartVideoMode(this) }
            videoPlayer.init(videoPlayerMode)
            videoPlayer.setStreamListener(playersListener)
        }
        PlottLogger.debug("PlayController") { logStartAlnorelVideo() }
        PlottLogger.debug("PlayController") { logVideoPort(videoStreamSettings) }
        PlottLogger.debug("PlayController") { logVideoPayload(videoStreamSettings) }
        val request = when (videoPlayerMode) {
            VideoMode.PJSIP, VideoMode.ENET -> {
                videoStreamSettings.let {
                    // Both the local port and the payload must be nonzero; if either is 0, this
                    // throws IllegalArgumentException with "Invalid payload or localPort".
                    require(!(it.localPort == 0 || it.payload == 0)) { "Invalid payload or localPort" }
                    val surface = requireNotNull(surfaceView).holder.surface
                    // The IP version comes from the audio remote address, which startPlayback
                    // stored before calling here.
                    val isIpv6 = NetworkHelper.isIpv6Address(audioSettings.remoteAddress)
                    VideoRequest.Rtp(
                        surface, it.localPort, it.payload, it.width, it.height,
                        it.fps, "", 0, isIpv6, it.ssrc, it.callId
                    )
                }
            }
            VideoMode.NG_STREAMING -> {
                // NG streaming needs only the surface and the call id; ports and payload are not
                // checked.
                val surface = requireNotNull(surfaceView).holder.surface
                VideoRequest.NgStreaming(surface, videoStreamSettings.callId)
            }
        }
        videoPlayer.play(request)
        VideoPlayerLogger.reportCounter()
    }

    /**
     * The health timer stops even when nothing is playing. Stats polling stops before the RTCP
     * sync, so ENET reports a final frame count first; the audio controller goes to NONE for
     * ShangYung, ENET and PJSIP, but not for NG streaming.
     */
    fun stopStreaming2() {
        stopFrameHealthCheck()
        if (!status.isPlaying) {
            PlottLogger.warn("PlayController") { logSkipStopStreaming() }
            return
        }
        PlottLogger.debug("PlayController") { logStopStreaming() }
        stopStatsPolling()
        // Statistics are synced while the provider is still set, and the provider is cleared
        // afterwards.
        syncRtcpStatistics()
        when (status.streamingMode) {
            StreamingMode.SHANG_YUN -> {
                audioController.toggleAudio(PlayAudioController.State.NONE)
                shangYungPlayer.stopVideo(requireNotNull(videoStreamSettings.shangYunStreamSettings).did)
                // Clearing listener and errorHandler drops the links set in startShangYungVideo.
                shangYungPlayer.listener = null
                shangYungPlayer.errorHandler = null
            }
            StreamingMode.ENET, StreamingMode.PJSIP -> {
                audioController.toggleAudio(PlayAudioController.State.NONE)
                videoPlayer.stop()
            }
            StreamingMode.NG_STREAMING -> videoPlayer.stop()
        }
        // With the view gone, events that post to it show nothing until the next startPlayback.
        surfaceView = null
        status = status.copy(isPlaying = false)
    }

    /**
     * Frees audio if it was initialized, then the laser and the player of the current mode, then
     * sends the call deinit metric; it neither stops streaming nor changes status. Every
     * non-ShangYung mode deletes the VideoPlayer.
     */
    fun releaseResources() {
        PlottLogger.debug("PlayController") { logRelease() }
        if (audioController.isInitialized()) {
            audioController.dispose()
        }
        laserController.release()
        if (status.streamingMode == StreamingMode.SHANG_YUN) {
            shangYungPlayer.release()
        } else {
            videoPlayer.delete()
        }
        metricsConsumer.sendCallDeinit()
    }

    /**
     * Synchronized with the recording methods. Until startPlayback stores audio settings, the four
     * flags go to pendingAudioFlags, and only the last call's flags are kept.
     */
    @Synchronized
    fun setAudioSettings2(
        localSpeakerEnabled: Boolean,
        localMicEnabled: Boolean,
        remoteSpeakerEnabled: Boolean,
        remoteMicEnabled: Boolean
    ) {
        if (!::audioSettings.isInitialized) {
            pendingAudioFlags = booleanArrayOf(localSpeakerEnabled, localMicEnabled, remoteSpeakerEnabled, remoteMicEnabled)
            return
        }
        // Inside this block "this" is the status before the change, so the logged
        // audioPlayerStreaming and the previous state given to reportAudioStateChange are the old
        // values.
        with(status) {
            val message = "setAudioSettings(): "
                .plus("localSpeakerEnabled=$localSpeakerEnabled, localMicEnabled=$localMicEnabled, ")
                .plus("remoteSpeakerEnabled=$remoteSpeakerEnabled, remoteMicEnabled=$remoteMicEnabled, ")
                .plus("isAudioPlayerStreaming=${audioPlayerStreaming}, ")
                .plus("isTwoWayAudioSupported=${isTwoWayAudioSupported()}")
            PlottLogger.debugWithThrowable("PlayController", null, message)

            // The audio player is set up on first use, with the mode and audio settings of the
            // current session.
            if (!audioController.isInitialized()) switchAudioPlayer(streamingMode, audioSettings)
            var newStatus: PlayControllerStatus =
                copy(audioPlaying = localSpeakerEnabled, micActive = localMicEnabled)

            // With both local flags off, audio goes to NONE and streaming is marked stopped.
            if (!localSpeakerEnabled && !localMicEnabled) {
                audioController.toggleAudio(PlayAudioController.State.NONE)
                newStatus = newStatus.copy(audioPlayerStreaming = false)
            } else if (!newStatus.audioPlayerStreaming || (isTwoWayAudioSupported() && newStatus.audioPlayerStreaming)) {
                // With two-way audio, speaker and mic give BOTH, speaker only gives LISTEN and mic
                // only gives TALK; for example, speaker on and mic off gives LISTEN. One-way audio
                // always uses BOTH.
                if (isTwoWayAudioSupported()) {
                    when {
                        localSpeakerEnabled && localMicEnabled -> {
                            audioController.toggleAudio(PlayAudioController.State.BOTH)
                        }
                        localSpeakerEnabled -> {
                            audioController.toggleAudio(PlayAudioController.State.LISTEN)
                        }
                        localMicEnabled -> {
                            audioController.toggleAudio(PlayAudioController.State.TALK)
                        }
                    }
                } else {
                    audioController.toggleAudio(PlayAudioController.State.BOTH)
                }
                newStatus = newStatus.copy(audioPlayerStreaming = true)
            }

            // Remote flags are passed on in every branch, including the NONE case.
            playHandler.setControlsEnabled(remoteSpeakerEnabled, remoteMicEnabled)
            reportAudioStateChange(this, newStatus)
            status = newStatus
        }
    }

    fun isTwoWayAudioSupported() = audioSettings.isTwoWayAudioSupported

    private fun reportAudioStateChange(
        previousStatus: PlayControllerStatus,
        updatedStatus: PlayControllerStatus
    ) {
        // ShangYung sessions send no audio metrics. Audio counts as playing when either the
        // speaker or the mic is on.
        if (updatedStatus.streamingMode == StreamingMode.SHANG_YUN) return
        val wasPlaying = previousStatus.audioPlaying || previousStatus.micActive
        val currentlyPlaying = updatedStatus.audioPlaying || updatedStatus.micActive
        // Going from on to fully off sends a stop event. Staying on or turning on with either flag
        // changed sends an update; for example, speaker on and mic off, then both on, sends an
        // update.
        if (wasPlaying && !currentlyPlaying) {
            metricsConsumer.putEvent(
                CallAudioStop(callMetricsFactory.getCallAudioStopValue())
            )
        } else if (
            currentlyPlaying && (previousStatus.micActive != updatedStatus.micActive
                    || previousStatus.audioPlaying != updatedStatus.audioPlaying)
        ) {
            val snd: MediaAudioCodecInfo<Codec>?
            val rcv: MediaAudioCodecInfo<Codec>?
            val codecs = audioSettings.codecs
            // A single codec serves both directions; with more than one, receive and send are
            // looked up by direction; with none, both are null.
            if (codecs.size == 1) {
                rcv = codecs[0]
                snd = codecs[0]
            } else if (codecs.size > 1) {
                rcv = codecs.findByDirection(1)
                snd = codecs.findByDirection(2)
            } else {
                rcv = null
                snd = null
            }
            metricsConsumer.putEvent(
                CallAudioUpdate(callMetricsFactory.getCallAudioUpdateValue(
                    updatedStatus.audioPlaying,
                    updatedStatus.micActive,
                    rcv,
                    snd,
                    audioSettings.remoteAddress.plus(":").plus(
                        audioSettings.remotePort
                    ),
                    NetworkHelper.isIpv6Address(audioSettings.remoteAddress),
                    audioSettings.localPort
                ))
            )
        }
    }

    /**
     * Acts only for ENET with a running timer: it cancels polling and reports the frame count one
     * last time.
     */
    private fun stopStatsPolling() {
        if (status.streamingMode == StreamingMode.ENET && statsTimer != null) {
            statsTimer?.cancel()
            statsTimer = null
            reportFramesCount()
        }
    }

    /**
     * Applies the stored isInitiallyActiveLaser value through playHandler.setAudioEnabled; when it
     * is null, nothing was stored and nothing is sent.
     */
    private fun dispatchStreamStatus() {
        status.isInitiallyActiveLaser?.let {
            playHandler.setAudioEnabled(it)
        }
    }

    /**
     * Cancels any previous timer and arms a one-shot one, so only one deadline is pending; the
     * task runs on the Timer's thread after frameHealthTimeoutMs and calls frameHealthListener
     * with Unit.
     */
    private fun startFrameHealthCheck() {
        frameHealthTimer?.cancel()
        frameHealthTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    PlottLogger.debug("PlayController") {
                        "checkFrameHealth: not healthy (no frame for $frameHealthTimeoutSeconds seconds)"
                    }
                    frameHealthListener?.invoke(Unit)
                }
            }, frameHealthTimeoutMs)
        }
    }

    /**
     * Used by stopStreaming2; the next startFrameHealthCheck creates a fresh Timer.
     */
    private fun stopFrameHealthCheck() {
        frameHealthTimer?.cancel()
        frameHealthTimer = null
    }

    /**
     * Sends the VideoPlayer frame count to playHandler.setTimeLeft; ENET polling calls it, and so
     * does the final report at stop.
     */
    private fun reportFramesCount() {
        val framesCount = videoPlayer.framesCount
        playHandler.setTimeLeft(framesCount)
    }

    private fun syncRtcpStatistics() {
        metricsConsumer.syncRtcpStatistic()
        setStatisticProvider(null)
    }

    /**
     * Sent once for each first-frame event, with the value from callMetricsFactory.
     */
    private fun reportFirstFrame() {
        metricsConsumer.putEvent(
            CallFirstFrame(callMetricsFactory.getCallFirstFrameValue())
        )
    }

    private fun setStatisticProvider(statProvider: RtcpStatisticProvider?) {
        metricsConsumer.setRtcpStatisticProvider(statProvider)
    }

    /**
     * ENET only: reports frames at once, then every 5000 ms on the Timer's thread; an earlier
     * timer is cancelled first.
     */
    private fun startStatsPolling() {
        if (status.streamingMode == StreamingMode.ENET) {
            statsTimer?.cancel()
            statsTimer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        reportFramesCount()
                    }
                }, 0, 5000L)
            }
        }
    }

    // Before the first frame the value is only stored and applied later by dispatchStreamStatus().
    fun setInitialLaserEnabled(enable: Boolean) {
        val isPreFirstFrame = status.isPreFirstFrame
        if (isPreFirstFrame) {
            status = status.copy(isInitiallyActiveLaser = enable)
        } else {
            // After the first frame, the stored value is cleared and the flag goes straight to
            // playHandler.setAudioEnabled.
            status = status.copy(isInitiallyActiveLaser = null)
            playHandler.setAudioEnabled(enable)
        }
    }
}
