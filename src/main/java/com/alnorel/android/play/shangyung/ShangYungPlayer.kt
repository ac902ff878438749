/*
 * Plays a remote camera stream and can record what it shows. The manager is started with
 * `streamCallback`: video frames go into `frameSubject`, are converted from YV12 or NV21 to
 * bitmaps on a computation thread, and are then drawn scaled and rotated onto the `SurfaceView`.
 * While recording is active, the same frame is also drawn onto the recorder's persistent input
 * surface. Received G711 audio is decoded into `audioProcess`, and `updateAudioState` switches the
 * capture and speak paths. Listener and error callbacks are posted to the main looper; `playVideo`
 * must run before `startRecording2`, which reads the view's size.
 */
package com.alnorel.android.play.shangyung

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.media.CamcorderProfile
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.symetec.PlottLogger
import com.hl.symetec.callback.ISYDataCallBack
import com.hl.symetec.connection.SYunManager
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import com.hl.symetec.util.YUVUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import com.alnorel.android.play.shangyung.media.SYAudioDataProcess
import com.alnorel.android.play.shangyung.media.SYSpeakDataProcess
import com.alnorel.android.screens.play.NativeWindowTransform
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Holds per-stream state (`transform`, counters, `clearBackground`). Frame code writes this state
 * on the computation thread and the public methods read it.
 */
class ShangYungPlayer(
    private val yunManager: SYunManager,
    private val audioProcess: SYAudioDataProcess,
    private val speakProcess: SYSpeakDataProcess,
    private val context: Context,
) {

    /**
     * `LibraryException` comes from error statuses in `info_cb`. `TransformationException` is a
     * single shared instance, raised after `MAX_CORRUPTED_FRAMES` failed conversions.
     */
    sealed class PlayerException(message: String) : Exception(message) {
        class LibraryException(message: String) : PlayerException(message)
        data object TransformationException :
            PlayerException("More than $MAX_CORRUPTED_FRAMES frames were not transformed (error happened), aborting.")
    }

    interface Listener {
        fun onFrameInfo(frameRate: Int)
        /**
         * Receives the unrotated bitmap size, and only when the orientation of a frame differs
         * from the previous one.
         */
        fun onResolutionChanged(width: Int, height: Int)
        fun onFirstFrame()
    }

    enum class AudioState { TALK, LISTEN, BOTH, NONE }

    /**
     * Read on the drawing thread, but every call on it is posted through `mainHandler`.
     */
    var listener: Listener? = null
    var errorHandler: ((PlayerException) -> Unit)? = null

    /**
     * Comes from the latest frame's `xRes`, set before that frame is converted.
     */
    var videoWidth: Int = 0
        private set

    var videoHeight: Int = 0
        private set

    private var surfaceView: SurfaceView? = null

    /**
     * Wall-clock milliseconds of the last drawn frame, used to work out the frame rate.
     */
    private var lastFrameTime = 0L

    /**
     * Replaced by each newly converted bitmap, and the previous one is recycled. A reference kept
     * from here becomes unusable once the next frame arrives.
     */
    var lastBitmap: Bitmap? = null
        private set

    private var mediaRecorder: MediaRecorder? = null

    /**
     * Non-null only while recording. `drawFrame` draws into it, so it is swapped only under
     * `recordingLock`.
     */
    private var inputSurface: Surface? = null

    // Guards the recording surface between locking and posting its canvas
    private val recordingLock = Any()

    private var streamDisposable: Disposable? = null

    // Set once the orientation changes mid-stream, so stale pixels get cleared before drawing
    private var clearBackground: Boolean? = null

    /**
     * Set when a frame's orientation changes. `drawFrame` clears it after firing
     * `onResolutionChanged` once.
     */
    private var transformChanged: Boolean = false

    /**
     * Starts as identity, so a first frame with any other orientation also sets
     * `transformChanged`.
     */
    var transform: NativeWindowTransform = NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_IDENTITY
        private set

    /**
     * Counts drawn frames, not received ones. Zero means the next drawn frame is reported as the
     * first.
     */
    var frameCount = AtomicLong(0)
        private set

    /**
     * Set false by `surfaceDestroyed`. Frames are still converted but are dropped before drawing.
     */
    private var surfaceReady = true

    /**
     * Hot subject fed by `video_frame_cb`; frames sent while nothing is subscribed are lost.
     */
    private val frameSubject = PublishSubject.create<FrameData>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * TALK stops the `audioProcess` path and starts the speak path. LISTEN does the opposite:
     * `stopListening` calls `onAudioFramePtStop` and `stopSpeak`, then starts the `audioProcess`
     * path. BOTH starts both paths and NONE stops both.
     */
    fun updateAudioState(uid: String, audioState: AudioState) {
        PlottLogger.debug(TAG) { "toggleAudio: $audioState" }
        when (audioState) {
            AudioState.TALK -> {
                stopAudioCapture()
                startSpeaking(uid)
            }
            AudioState.LISTEN -> {
                stopListening(uid)
                startAudio()
            }
            AudioState.BOTH -> {
                startAudio()
                startSpeaking(uid)
            }
            AudioState.NONE -> {
                stopAudioCapture()
                stopListening(uid)
            }
        }
    }

    /**
     * Resets counters before `StreamStart`, so the first frame of this stream is counted from
     * zero. Frames are then drawn on the computation thread through the subscribed flow.
     */
    fun playVideo(
        uid: String,
        initString: String,
        callId: String,
        surfaceView: SurfaceView,
    ) {
        PlottLogger.debug(TAG) { "playVideo: uid=$uid, initString=$initString, callId=$callId" }
        surfaceView.holder.addCallback(surfaceCallback)
        // Set here because `addCallback` on a view whose surface already exists does not call
        // `surfaceCreated`.
        surfaceReady = true

        this.surfaceView = surfaceView
        frameCount.set(0)
        corruptedFrameCount.set(0)

        yunManager.StreamStart(context, uid, initString, callId, streamCallback)

        streamDisposable = buildFrameFlow()
            .filter { surfaceReady }
            .subscribe({ data ->
                drawFrame(data)
            }, { throwable ->
                PlottLogger.error(TAG, throwable) { "Frames subscription error" }
            })
    }

    /**
     * Format, bitrate, codec and frame rate come from the 720p profile, but the video size is the
     * view's size, matching the canvas `drawFrame` scales to. A missing view throws inside
     * `runCatching` and goes to the cleanup below.
     */
    fun startRecording2(outputFilePath: String): Unit = with(TAG) {
        PlottLogger.info(this) { "startRecording()" }
        runCatching {
            inputSurface = MediaCodec.createPersistentInputSurface()
            mediaRecorder = MediaRecorder()
            requireNotNull(mediaRecorder).apply {
                setInputSurface(requireNotNull(inputSurface))
                setVideoSource(MediaRecorder.VideoSource.SURFACE)

                val profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
                setOutputFormat(profile.fileFormat)
                setVideoEncodingBitRate(profile.videoBitRate)
                setVideoEncoder(profile.videoCodec)
                PlottLogger.debug(this@with) { "setting video size: ${profile.videoFrameWidth}x${profile.videoFrameHeight}" }
                setVideoSize(requireNotNull(surfaceView).width, requireNotNull(surfaceView).height)
                setVideoFrameRate(profile.videoFrameRate)

                setOutputFile(outputFilePath)
                setOnErrorListener { _, what, extra ->
                    PlottLogger.error(this@with, RuntimeException("error=[$what, $extra]")) { "video recording error" }
                }
                // Once `start` returns, `inputSurface` is non-null, so the next `drawFrame` also
                // draws into it.
                prepare()
                start()
            }
        }.onFailure { throwable ->
            PlottLogger.error(this, throwable) { "video recording error" }
            // The recorder is dropped first; the surface is released under the lock so a draw in
            // progress finishes posting before the surface goes away.
            mediaRecorder?.release()
            mediaRecorder = null
            synchronized(recordingLock) {
                inputSurface?.release()
                inputSurface = null
            }
        }
    }

    /**
     * `MediaRecorder.stop` can throw (for example if no data was recorded). The `finally` block
     * still resets and releases the recorder and the surface.
     */
    fun stopRecording2(): Unit = with(TAG) {
        PlottLogger.info(this) { "stopRecording()" }
        runCatching {
            try {
                mediaRecorder?.stop()
            } finally {
                mediaRecorder?.apply {
                    reset()
                    release()
                }
                synchronized(recordingLock) {
                    inputSurface?.release()
                    inputSurface = null
                }
            }
        }.onFailure { throwable ->
            PlottLogger.error(this, throwable) { "stopping video recording error" }
        }
    }

    /**
     * The view reference is cleared first so a frame already in flight returns early in
     * `drawFrame`. The subscription is then disposed before the stream is stopped.
     */
    fun stopVideo(uid: String) {
        PlottLogger.debug(TAG) { "stopVideo: uid=$uid" }
        surfaceView = null
        streamDisposable?.takeIf { !it.isDisposed }?.dispose()
        streamDisposable = null
        clearBackground = null
        yunManager.StreamStop(uid)
    }

    /**
     * Only drops references and stops nothing, so `stopVideo` and `stopRecording2` belong before
     * it.
     */
    fun release() {
        surfaceView = null
        mediaRecorder = null
        lastBitmap = null
    }

    private fun startAudio() {
        audioProcess.start2(context)
        yunManager.onAudioStart()
    }

    /**
     * Shuts things down in the reverse order of `startAudio`.
     */
    private fun stopAudioCapture() {
        yunManager.onAudioStop()
        audioProcess.stop(context)
    }

    /**
     * The callback is installed before `startSpeak`, so the first captured chunk already has
     * somewhere to go. Its `uid` parameter shadows the method's argument.
     */
    private fun startSpeaking(uid: String) {
        speakProcess.setCallBack { uid, audioData ->
            PlottLogger.debug(TAG) { "speakSendDataCallback: uid=$uid, audioDataLength=${audioData.size}" }
            yunManager.onAudioFramePt(uid, 16000, 2, audioData, audioData.size)
        }
        speakProcess.startSpeak(uid)
        yunManager.startSpeak(context, uid)
    }

    private fun stopListening(uid: String) {
        yunManager.onAudioFramePtStop(uid)
        SYSpeakDataProcess.stopSpeak()
    }

    /**
     * LATEST keeps only the newest frame when drawing lags behind. `observeOn` delivers frames one
     * at a time on one worker, so the previous bitmap's `drawFrame` has returned before the next
     * frame recycles it. Orientation is read before conversion so that `drawFrame` sees the
     * matching transform.
     */
    private fun buildFrameFlow(): Flowable<BitmapData> {
        return frameSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(Schedulers.computation())
            .doOnNext { frameData ->
                val newTransform = NativeWindowTransform.fromOrientation(frameData.orientation)
                if (transform != newTransform) {
                    transformChanged = true
                    // Example: after 10 drawn frames, a rotation sets `clearBackground` to true.
                    // It stays true until `stopVideo` sets it back to null, so every later frame
                    // is cleared first. A change before any frame is drawn does not set it.
                    if (frameCount.get() > 0 && clearBackground == null) {
                        clearBackground = true
                    }
                }
                transform = newTransform
                videoWidth = frameData.xRes
                videoHeight = frameData.yRes
            }
            .map { frameData ->
                if (yunManager.isColorFormatForYv12) {
                    BitmapData(YUVUtils.MergeYv12ToBitmap(context, frameData.data, frameData.xRes, frameData.yRes))
                } else {
                    BitmapData(YUVUtils.MergeNv21ToBitmap(context, frameData.data, frameData.xRes, frameData.yRes))
                }
            }
            .doOnNext { bitmapData ->
                bitmapData.bitmap?.let { newBitmap ->
                    lastBitmap?.recycle()
                    lastBitmap = newBitmap
                }
            }
            .doOnError { throwable ->
                // Report to the error handler once per MAX_CORRUPTED_FRAMES failed transformations
                if (corruptedFrameCount.incrementAndGet() >= MAX_CORRUPTED_FRAMES) {
                    corruptedFrameCount.set(0)
                    val error = PlayerException.TransformationException
                    PlottLogger.error(TAG, throwable) { "ShangYung error" }
                    PlottLogger.error(TAG, error) { "ShangYung error" }
                    mainHandler.post { errorHandler?.invoke(error) }
                }
            }
            // Resubscribe to a fresh flow so one broken frame does not end the stream
            .onErrorResumeNext { throwable: Throwable ->
                PlottLogger.warn(TAG, throwable) {
                    "Error during frame transformation, ${corruptedFrameCount.get()} frame(s) corrupted for this stream!"
                }
                // The failing frame is dropped. The new chain reads from the same hot subject, and
                // the filter and subscriber from `playVideo` stay attached.
                buildFrameFlow()
            }
    }

    /**
     * `postRotate` turns the image about the origin and pushes it off-screen; these translations
     * bring it back. At 90°, point (x,y) becomes (−y,x), so x spans [−width,0], and adding width
     * moves it to [0,width].
     */
    private fun applyRotation(matrix: Matrix, width: Float, height: Float) {
        when (transform) {
            NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_IDENTITY -> {}
            NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_90 -> matrix.postTranslate(width, 0f)
            NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_180 -> matrix.postTranslate(width, height)
            NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_270 -> matrix.postTranslate(0f, height)
        }
    }

    /**
     * Both canvases are locked and posted inside `recordingLock`, so `inputSurface` cannot be
     * released between `lockCanvas` and `unlockCanvasAndPost`.
     */
    private fun drawFrame(bitmapData: BitmapData) {
        val bitmap = bitmapData.bitmap ?: return
        val surfaceView = surfaceView ?: return

        synchronized(recordingLock) {
            val canvas: Canvas? = surfaceView.holder.surface.lockHardwareCanvas()
            val sameSizeCanvas: Canvas? = inputSurface?.lockCanvas(null)

            canvas?.let { canvas ->
                val surfaceWidth = if (isSideways) surfaceView.height else surfaceView.width
                val surfaceHeight = if (isSideways) surfaceView.width else surfaceView.height

                val sx = surfaceWidth.toFloat() / bitmap.width
                val sy = surfaceHeight.toFloat() / bitmap.height

                val matrix = Matrix().apply {
                    postScale(sx, sy)

                    if (transform != NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_IDENTITY) {
                        postRotate(transform.rotationDegrees())
                        applyRotation(this, surfaceView.width.toFloat(), surfaceView.height.toFloat())
                    }
                }

                // Clears the pixels left from the previous orientation before the new image is
                // drawn.
                if (clearBackground == true) {
                    canvas.drawPaint(clearPaint)
                    sameSizeCanvas?.drawPaint(clearPaint)
                }

                canvas.drawBitmap(bitmap, matrix, null)

                // The recording gets the same scale but no rotation or translation.
                sameSizeCanvas?.let {
                    val sameSizeMatrix = Matrix().apply {
                        postScale(sx, sy)
                    }

                    it.drawBitmap(bitmap, sameSizeMatrix, null)
                }

                surfaceView.holder.surface.unlockCanvasAndPost(canvas)
                inputSurface?.unlockCanvasAndPost(sameSizeCanvas)

                // Frame timing runs only while a listener is set.
                listener?.let { listener ->
                    if (frameCount.get() == 0L) {
                        mainHandler.post { listener.onFirstFrame() }
                        lastFrameTime = System.currentTimeMillis()
                    } else {
                        val currentFrameTime = System.currentTimeMillis()
                        val frameTimeDelta = currentFrameTime - lastFrameTime
                        lastFrameTime = currentFrameTime
                        // Example: 40 ms between frames reports 1000/40 = 25. A zero delta is
                        // skipped, which avoids dividing by zero.
                        if (frameTimeDelta > 0) {
                            mainHandler.post {
                                listener.onFrameInfo((1000 / frameTimeDelta).toInt())
                            }
                        }
                    }
                    if (transformChanged) {
                        mainHandler.post { listener.onResolutionChanged(bitmap.width, bitmap.height) }
                        transformChanged = false
                    }
                }
                // Counted only when the view's canvas was obtained.
                frameCount.incrementAndGet()
            }
        }
    }

    /**
     * At 90° and 270° the frame's width maps onto the view's height.
     */
    private val isSideways: Boolean
        get() = transform == NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_90
            || transform == NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_270

    private val streamCallback = object : ISYDataCallBack {
        override fun audio_frame_cb(
            samplingRate: Int,
            format: Int,
            audioData: ByteArray?,
            audioDataLength: Int,
        ) {
            PlottLogger.verbose(TAG) { "audioFrameCallback: samplingRate=$samplingRate, format=$format, audioDataLength=$audioDataLength" }

            // Decodes the whole `audioData` array; `audioDataLength` is only logged.
            val outBuffer: ByteArray = audioProcess.decodeG711(audioData)
            audioProcess.pushPcmData(outBuffer)
        }

        override fun info_cb(code: Int, message: String) {
            // Unknown codes map to `ERROR`, so any unlisted code is reported as a
            // `LibraryException`.
            val status = ConnectionStatus.fromCode(code)
            PlottLogger.info(TAG) { "infoCallback: status=$code, message=$message" }

            if (status.isError) {
                val error = PlayerException.LibraryException("ShangYung error: status=$status, message=$message")
                PlottLogger.error(TAG, error) { "ShangYung error" }
                mainHandler.post { errorHandler?.invoke(error) }
            }
        }

        override fun video_frame_cb(
            frameData: ByteArray,
            orientation: Int,
            frameDataLength: Int,
            xRes: Int,
            yRes: Int,
        ) {
            PlottLogger.verbose(TAG) { "videoFrameCallback: frameDataLength=${frameData.size}, orientation=$orientation, xRes=$xRes, yRes=$yRes" }
            // Wraps the library's array as is; `frameDataLength` is not used.
            frameSubject.onNext(FrameData(frameData, orientation, xRes, yRes))
        }
    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            PlottLogger.debug(TAG) { "surfaceChanged()" }
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            PlottLogger.debug(TAG) { "surfaceCreated()" }
            // Lets frames through to drawing again.
            surfaceReady = true
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            PlottLogger.debug(TAG) { "surfaceDestroyed()" }
            surfaceReady = false
        }
    }

    enum class ConnectionStatus {
        CONNECTING,
        CONNECT_MODEL,
        CONNECTING_SUCCESS,
        READY,
        READY_ERROR,
        STOP,
        ERROR,
        ;

        val isError: Boolean
            get() = this == READY_ERROR || this == ERROR

        companion object {

            /**
             * Example: 1001 and 1003 both give `CONNECT_MODEL`, while 0 or 6 give `ERROR`.
             */
            fun fromCode(value: Int): ConnectionStatus = when (value) {
                1 -> CONNECTING
                2 -> CONNECTING_SUCCESS
                3 -> READY
                4 -> READY_ERROR
                5 -> STOP
                1001, 1003 -> CONNECT_MODEL
                else -> ERROR
            }
        }
    }

    /**
     * CLEAR mode sets every pixel to fully transparent, whatever was drawn before.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    class FrameData(
        val data: ByteArray,
        val orientation: Int,
        val xRes: Int,
        val yRes: Int,
    )

    /**
     * A null bitmap is skipped by both `lastBitmap` and `drawFrame`.
     */
    class BitmapData(
        val bitmap: Bitmap?,
    )

    /**
     * Counts failed conversions. It is reset on every `playVideo` and whenever it reaches the
     * limit.
     */
    private val corruptedFrameCount = AtomicInteger(0)
}

private const val TAG = "ShangYungPlayer"
/**
 * Number of failed conversions that triggers one `TransformationException`.
 */
private const val MAX_CORRUPTED_FRAMES = 120
