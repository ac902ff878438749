/*
 * Wraps a native video player held as a long handle, whose kind init() chooses from a VideoMode:
 * NG_STREAMING and ENET get their own native constructors and every other mode the PJSIP one.
 * play() pushes the settings of a VideoRequest into native code and starts playback, while the
 * getters read frame counts, orientation, screenshots and RTCP statistics back. Once registered as
 * delegate, native code calls the PlayerListener methods on this object, which forward each event
 * to the listener set through setStreamListener(). For ENET and NG_STREAMING, a persistent input
 * surface created in init() is shared between native code and the MediaRecorder used by the
 * recording methods.
 */
package com.alnorel.player;

import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.AudioMode;
import com.symetec.FrameCounter;
import com.symetec.PlayerLogger;
import com.symetec.VideoMode;
import com.symetec.VideoRequest;
import com.symetec.RtcpStatisticProvider;
import com.alnorel.player.data.RtcpStatistic;

import java.io.IOException;
import java.util.Locale;

public class VideoPlayer implements FrameCounter, RtcpStatisticProvider, PlayerListener {

    private static final String LOG_TAG = "VideoPlayer";
    @Nullable
    private MediaRecorder mVideoRecorder;
    /**
     * Persistent input surface, created only for ENET and NG_STREAMING players; stays null for
     * other modes and is released by delete().
     */
    private Surface mSurface;

    static {
        // Devices at API level 26 (Android O) or above load the first native library, older ones
        // the second. Loading happens once, when the class is initialised, before any native
        // method can be called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            System.loadLibrary("playerAlnorel.0.0.32");
        } else {
            System.loadLibrary("playerAlnorelLegacy.0.0.32");
        }
    }

    /**
     * Native handle; 0 means no player, which is what isAlive() tests and what delete() restores.
     */
    private long mNativeCReference;
    /**
     * Null until the first init(), so initInfo() and deinitInfo() throw before init because null
     * is not NG_STREAMING; delete() leaves the last value in place.
     */
    private VideoMode playerType;

    @Nullable
    private PlayerListener mStreamListener;

    /**
     * Passes closing session info to the native player.
     * Only supported with the NG_STREAMING player type.
     */
    public void deinitInfo(
        float action,
        float networkType,
        float disconnectReason
    ) {
        // The type check comes before the liveness check, so a wrong player type throws even after
        // delete(), whereas a deleted NG_STREAMING player only logs.
        if (playerType != VideoMode.NG_STREAMING) {
            throw new IllegalStateException(
                    String.format(
                            Locale.getDefault(),
                            "deinitInfo is only supported with NG_STREAMING player type, current type is %s",
                            playerType
                    )
            );
        }

        PlayerLogger.info(
                LOG_TAG,
                "deinitInfo(): action=" + action
                        + " ntwGen=" + networkType
                        + " reason=" + disconnectReason
        );

        if (isAlive()) {
            nativeDeinitInfo(action, networkType, disconnectReason, mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "deinitInfo(): is not alive");
        }
    }

    public synchronized void delete() {
        PlayerLogger.info(LOG_TAG, "delete()");
        // The listener is dropped first, so from here on the forwarding methods only log instead
        // of reaching the caller's listener.
        mStreamListener = null;
        if (isAlive()) {
            // The delegate is cleared before the native object is freed and the handle zeroed so
            // later calls become no-ops; the surface is released only on this path, after the
            // native player is gone.
            nativeSetDelegate(null, mNativeCReference);
            nativeDelete(mNativeCReference);
            mNativeCReference = 0;
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        } else {
            PlayerLogger.info(LOG_TAG, "delete(): already deleted");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        delete();
        super.finalize();
    }

    @Override
    public synchronized @IntRange(from = 0)
    long getFramesCount() {
        // Returns 0 when not alive, which keeps the declared non-negative range.
        if (isAlive()) {
            return nativeGetFramesCount(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "getFramesCount(): is not alive");
        }

        return 0;
    }

    public int getOrientation() {
        PlayerLogger.debug(LOG_TAG, "getOrientation()");
        if (isAlive()) {
            return nativeGetOrientation(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "getOrientation(): is not alive");
        }
        return 0;
    }

    public synchronized @Nullable
    Bitmap getScreenshot() {
        PlayerLogger.info(LOG_TAG, "getScreenshot()");
        if (isAlive()) {
            // This native call takes no handle; it is reached only while a player exists.
            return nativeGetScreenshot();
        }
        PlayerLogger.warn(LOG_TAG, "getScreenshot(): is not alive");
        return null;
    }

    @Override
    public synchronized @Nullable
    RtcpStatistic getStreamStatistic() {
        if (isAlive()) {
            return nativeGetRtcpStatistic(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "getStreamStatistic(): is not alive");
        }
        return null;
    }

    public void init(VideoMode playerType) {
        PlayerLogger.info(LOG_TAG, "init(" + playerType + ")");
        // Calling init() while alive only logs, so an existing native player is never replaced;
        // after delete() it may be called again with any mode.
        if (isAlive()) {
            PlayerLogger.warn(LOG_TAG, "reinit(): player is still alive, do not init...");
            return;
        }
        // playerType is recorded before allocation, so it holds the requested mode even if the
        // zero check below throws.
        this.playerType = playerType;
        long cReference;

        switch (playerType) {
            case NG_STREAMING:
                cReference = nativeNewNgPlayer();
                break;
            case ENET:
                cReference = nativeNewEnetPlayer();
                break;
            default:
                cReference = nativeNewPjsipPlayer();
                break;
        }

        // A zero handle means allocation failed; the field stays 0 so the player remains not
        // alive.
        if (cReference == 0) {
            throw new IllegalArgumentException("cPointer can't be 0");
        }

        if (playerType == VideoMode.ENET || playerType == VideoMode.NG_STREAMING) {
            // A persistent input surface can be reused across MediaRecorder instances, so one
            // surface serves every recording; it is handed to native code before the handle is
            // stored and the delegate registered.
            mSurface = MediaCodec.createPersistentInputSurface();
            nativeSetRecordingSurface(mSurface);
        }

        mNativeCReference = cReference;
        nativeSetDelegate(this, cReference);
    }

    /**
     * In this method you can put initial player and stream info
     *
     * @param networkType network connection type
     */
    public void initInfo(@NonNull String networkType) {
        // As in deinitInfo(), the type is checked before liveness, so calling this on another
        // mode, or before any init(), throws.
        if (playerType != VideoMode.NG_STREAMING) {
            throw new IllegalStateException(
                    String.format(
                            Locale.getDefault(),
                            "initInfo is only supported with NG_STREAMING player type, current type is %s",
                            playerType
                    )
            );
        }

        PlayerLogger.info(LOG_TAG, "initInfo(): networkType=" + networkType);

        if (isAlive()) {
            nativeInitInfo(networkType, mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "initInfo(): is not alive");
        }
    }

    public boolean isAlive() {
        return mNativeCReference != 0;
    }

    @Override
    public void onFirstFrame() {
        PlayerLogger.info(LOG_TAG, "onFirstFrame()");
        // Each forwarding method copies the field into a local so the null check and the call use
        // the same listener even if delete() clears the field in between.
        PlayerListener listener = mStreamListener;
        if (listener != null) {
            listener.onFirstFrame();
        } else {
            PlayerLogger.warn(LOG_TAG, "onFirstFrame(): listener is absent");
        }
    }

    @Override
    public void onFrame() {
        // Per-frame events log at trace level, unlike the other callbacks.
        PlayerLogger.trace(LOG_TAG, "onFrame()");
        PlayerListener listener = mStreamListener;
        if (listener != null) {
            listener.onFrame();
        } else {
            PlayerLogger.warn(LOG_TAG, "onFrame(): listener is absent");
        }
    }

    @Override
    public void onFrameInfo(int frameRate) {
        PlayerLogger.trace(LOG_TAG, "onFrameInfo(): frameRate=" + frameRate);
        PlayerListener listener = mStreamListener;
        if (listener != null) {
            listener.onFrameInfo(frameRate);
        } else {
            PlayerLogger.warn(LOG_TAG, "onFrameInfo(): listener is absent");
        }
    }

    @Override
    public void onLogReceive(@NonNull String tag, @NonNull String message) {
        PlayerLogger.info(LOG_TAG, "onLogReceive(): tag=" + tag + " message=" + message);

        PlayerListener listener = mStreamListener;
        if (listener != null) {
            listener.onLogReceive(tag, message);
        } else {
            PlayerLogger.warn(LOG_TAG, "onLogReceive(): listener is absent");
        }
    }

    @Override
    public void onMetricsReceive(@Nullable String type, @Nullable String valFields) {
        PlayerLogger.info(LOG_TAG, "onMetricsReceive(): type=" + type + " valFields=" + valFields);

        PlayerListener listener = mStreamListener;
        if (listener != null) {
            listener.onMetricsReceive(type, valFields);
        } else {
            PlayerLogger.warn(LOG_TAG, "onMetricsReceive(): listener is absent");
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        PlayerLogger.info(LOG_TAG, "onSizeChanged(): width=" + width + " height=" + height);
        PlayerListener listener = mStreamListener;
        if (listener != null) {
            listener.onSizeChanged(width, height);
        } else {
            PlayerLogger.warn(LOG_TAG, "onSizeChanged(): listener is absent");
        }
    }

    /**
     * Only Rtp and NgStreaming requests start playback and return the native result; any other
     * VideoRequest subtype, a null request or a dead player returns false without touching native
     * code.
     */
    public boolean play(VideoRequest config) {
        PlayerLogger.info(LOG_TAG, "play() at java");
        PlayerLogger.info(LOG_TAG, "play() with config=" + config);
        if (isAlive()) {
            if (config instanceof VideoRequest.Rtp) {
                VideoRequest.Rtp cfg = (VideoRequest.Rtp) config;
                // Rtp passes surface, receive port, payload type, preferred size, fps,
                // destination, SSRC and call id before play, so playback starts with them;
                // nativeSetSurface takes no handle.
                nativeSetSurface(cfg.getSurface());
                nativeSetReceivePort(cfg.getReceivePort(), mNativeCReference);
                nativeSetPayloadType(cfg.getPayloadType(), mNativeCReference);
                nativeSetPreferredSize(cfg.getWidth(), cfg.getHeight(), mNativeCReference);
                nativeSetFps(cfg.getFps(), mNativeCReference);
                nativeSetDestinationAddress(cfg.getAddress(), cfg.getPort(), cfg.isIpV6(), mNativeCReference);
                nativeSetSsrc(cfg.getSsrc(), mNativeCReference);
                nativeSetCallId(cfg.getCallId(), mNativeCReference);
                return nativePlay(mNativeCReference);
            } else if (config instanceof VideoRequest.NgStreaming) {
                VideoRequest.NgStreaming cfg = (VideoRequest.NgStreaming) config;
                // NgStreaming needs only the surface and call id before play.
                nativeSetSurface(cfg.getSurface());
                nativeSetCallId(cfg.getCallId(), mNativeCReference);
                return nativePlay(mNativeCReference);
            }
        } else {
            PlayerLogger.warn(LOG_TAG, "play() at java: is not alive");
        }
        return false;
    }

    public void setStreamListener(@NonNull PlayerListener listener) {
        PlayerLogger.info(LOG_TAG, "setOnFirstFrameListener()");
        // The listener is stored only while a native player exists; one set before init() is
        // dropped, and since delete() clears it, it must be set again after each init().
        if (isAlive()) {
            mStreamListener = listener;
        } else {
            PlayerLogger.warn(LOG_TAG, "setOnFirstFrameListener(): is not alive");
        }
    }

    public void startVideoRecording(@NonNull String filePath) {
        PlayerLogger.info(LOG_TAG, "startVideoRecording(): filePath=" + filePath);
        if (isAlive()) {
            // Native recording starts first for every mode; ENET and NG_STREAMING additionally
            // record the shared surface through a MediaRecorder.
            nativeStartVideoRecording(filePath, mNativeCReference);
            if (playerType == VideoMode.ENET || playerType == VideoMode.NG_STREAMING) {
                try {
                    // A recorder left from an earlier start is released before a new one is made.
                    if (mVideoRecorder != null) {
                        mVideoRecorder.release();
                        mVideoRecorder = null;
                    }
                    mVideoRecorder = new MediaRecorder();
                    // Calls follow the MediaRecorder state order: input surface and video source
                    // before the output format, encoder settings and output file after it, and
                    // prepare() before start().
                    mVideoRecorder.setInputSurface(mSurface);
                    mVideoRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

                    // The 720p profile supplies container format, bit rate and encoder, while size
                    // and frame rate are fixed at 1280x720 and 15 fps.
                    final CamcorderProfile profile =
                            CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
                    mVideoRecorder.setOutputFormat(profile.fileFormat);
                    mVideoRecorder.setVideoEncodingBitRate(profile.videoBitRate);
                    mVideoRecorder.setVideoEncoder(profile.videoCodec);

                    mVideoRecorder.setVideoSize(1280, 720);
                    mVideoRecorder.setVideoFrameRate(15);

                    mVideoRecorder.setOutputFile(filePath);

                    // A recorder error stops both the MediaRecorder and native recording through
                    // stopVideoRecording().
                    mVideoRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                        @Override
                        public void onError(MediaRecorder mediaRecorder, int what, int extra) {
                            PlayerLogger.warn(LOG_TAG, "startVideoRecording(): error=[" + what + ", " + extra + "]");
                            stopVideoRecording();
                        }
                    });

                    mVideoRecorder.prepare();

                    mVideoRecorder.start();
                } catch (IOException | RuntimeException e) {
                    PlayerLogger.warn(LOG_TAG, "startVideoRecording(): " + e.getMessage());
                    if (mVideoRecorder != null) {
                        mVideoRecorder.release();
                    }
                    mVideoRecorder = null;
                }
            }
        } else {
            PlayerLogger.warn(LOG_TAG, "startVideoRecording(): is not alive");
        }
    }

    public void stop() {
        PlayerLogger.info(LOG_TAG, "stop() at java");
        if (isAlive()) {
            nativeStop(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "stop() at java: is not alive");
        }
    }

    public void stopVideoRecording() {
        PlayerLogger.info(LOG_TAG, "stopVideoRecording()");
        if (isAlive()) {
            // MediaRecorder teardown applies only to modes that create one; native recording is
            // stopped for every mode while alive.
            if (playerType == VideoMode.ENET || playerType == VideoMode.NG_STREAMING) {
                if (mVideoRecorder != null) {
                    try {
                        // stop() can throw RuntimeException, for example when no data was
                        // recorded; the finally block still releases the recorder and clears the
                        // field.
                        mVideoRecorder.stop();
                        mVideoRecorder.reset();
                    } catch (RuntimeException e) {
                        PlayerLogger.warn(LOG_TAG, "stopVideoRecording(): " + e.getMessage());
                    } finally {
                        mVideoRecorder.release();
                        mVideoRecorder = null;
                    }
                }
            }
            nativeStopVideoRecording(mNativeCReference);
        } else {
            PlayerLogger.warn(LOG_TAG, "stopVideoRecording(): is not alive");
        }
    }

    /**
     * Switches talk and listen audio of the player.
     * Only supported with the NG_STREAMING player type.
     */
    public void toggleAudio(AudioMode audio, int volumeTalk, int volumeStream, int volumeMusic, boolean vibrate) {
        // Unlike initInfo() and deinitInfo(), liveness is checked first here, so a deleted player
        // of any type only logs instead of throwing.
        if (!isAlive()) {
            PlayerLogger.warn(LOG_TAG, "toggleAudio(): player is not alive");
            return;
        } else if (playerType != VideoMode.NG_STREAMING) {
            throw new IllegalStateException(
                String.format(
                    Locale.getDefault(),
                    "Toggling audio is only supported with NG_STREAMING player type, current type is %s",
                    playerType
                )
            );
        }

        // The mode maps to two flags: TALK gives (true, false), LISTEN (false, true), BOTH (true,
        // true) and NONE (false, false); the three volumes and vibrate pass through unchanged. A
        // null mode throws NullPointerException at the switch.
        switch (audio) {
            case TALK:
                nativeToggleAudio(true, false, volumeTalk, volumeStream, volumeMusic, vibrate, mNativeCReference);
                break;
            case LISTEN:
                nativeToggleAudio(false, true, volumeTalk, volumeStream, volumeMusic, vibrate, mNativeCReference);
                break;
            case BOTH:
                nativeToggleAudio(true, true, volumeTalk, volumeStream, volumeMusic, vibrate, mNativeCReference);
                break;
            case NONE:
                nativeToggleAudio(false, false, volumeTalk, volumeStream, volumeMusic, vibrate, mNativeCReference);
                break;
        }
    }

    /**
     * Native entry points; those taking a handle take it as the last argument.
     */
    private static native void nativeDelete(long cReference);

    private static native long nativeGetFramesCount(long cReference);

    private static native int nativeGetOrientation(long cReference);

    private static native Bitmap nativeGetScreenshot();

    private static native RtcpStatistic nativeGetRtcpStatistic(long cReference);

    private static native long nativeNewNgPlayer();

    private static native long nativeNewEnetPlayer();

    private static native long nativeNewPjsipPlayer();

    private static native void nativeSetDelegate(VideoPlayer jObject, long cReference);

    private static native void nativeSetSurface(Surface surface);

    private static native void nativeSetRecordingSurface(Surface surface);

    private static native void nativeSetReceivePort(int receivePort, long cReference);

    private static native void nativeSetPayloadType(int payloadType, long cReference);

    private static native void nativeSetPreferredSize(int width, int height, long cReference);

    private static native void nativeSetFps(int fps, long cReference);

    private static native void nativeSetDestinationAddress(String address, int port, boolean ipV6, long cReference);

    private static native void nativeSetSsrc(long ssrc, long cReference);

    private static native void nativeSetCallId(long callId, long cReference);

    private static native void nativeToggleAudio(
            boolean volumeTalk,
            boolean volumeStream,
            int volumeMusic,
            int micVia,
            int vibrate,
            boolean mute,
            long cReference
    );

    /**
     * nativePlay and nativeStop return a boolean; play() passes it on while stop() discards it.
     */
    private static native boolean nativePlay(long cReference);

    private static native boolean nativeStop(long cReference);

    private static native void nativeDeinitInfo(
            float action,
            float ntwGen,
            float ntwLoss,
            long cReference
    );

    private static native void nativeInitInfo(String networkType, long cReference);

    private static native void nativeStartVideoRecording(
            @NonNull String filePath,
            long cReference
    );

    private static native void nativeStopVideoRecording(long cReference);

    /**
     * Private constructor: the only instance is created by VideoPlayerHolder on its first access.
     */
    private VideoPlayer() {
    }

    static final class VideoPlayerHolder {
        static final VideoPlayer instance = new VideoPlayer();
    }
}
