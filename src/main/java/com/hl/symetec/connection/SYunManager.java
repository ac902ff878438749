/*
 * Runs one camera stream as a process-wide singleton. StreamStart creates an H.264 MediaCodec in
 * async mode, re-initialises the PPCS P2P layer and starts a ConnectTask thread. Its connect
 * callback wraps each received frame in a VideoInfoModel and appends it to videoInfoModelCache. A
 * VideoThread drains that queue at a paced rate and skips backlog up to the next I-frame.
 * dispatchVideoInfo holds frames back until the first I-frame, feeds them to the AsyncDecoder
 * queue and reports frame sizes through a Handler to the ISYDataCallBack. StreamStop and reset
 * tear down the decoder, thread and connection, and talk-back audio goes to the P2pAVClient
 * registered for the uid.
 */
package com.hl.symetec.connection;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.symetec.AsyncDecoder;
import com.symetec.CommandDispatcher;
import com.symetec.CommandResultListener;
import com.symetec.ConnectCallback;
import com.symetec.ConnectionController;
import com.symetec.DecoderCallbackAdapter;
import com.hl.symetec.bean.CamDataInfo;
import com.hl.symetec.bean.CommandInfo;
import com.hl.symetec.bean.FrameHeadInfo;
import com.hl.symetec.bean.VideoInfoModel;
import com.hl.symetec.callback.ISYDataCallBack;
import com.hl.symetec.util.SYLogUtils;
import com.p2p.pppp_api.PPCS_APIs;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SYunManager {

    static String TAG = "SYunManager";
    /**
     * Built in setSurface on the caller's Looper; size reports from the decoder callback are
     * posted through it so the app callback runs on that thread.
     */
    private static Handler sv_handle;
    /**
     * The app's listener from the last StreamStart. Every use is null-checked, because frames and
     * status can arrive before it is set.
     */
    ISYDataCallBack iChannelCallBack;
    boolean isAudioDataLoop = false;
    ConnectionController connect;
    CommandDispatcher commandTreatment;
    private boolean isStartLoop = false;
    /**
     * Cleared by StreamStop and reset, so each new stream again drops frames until an I-frame
     * arrives.
     */
    private boolean hasFirstIFrame = false;

    private AsyncDecoder asyncDecoder = new AsyncDecoder();
    private VideoInfoModel videoInfoModel;
    private volatile VideoThread videoThread;
    /**
     * Shared between the connect callback, which appends frames, and VideoThread, which polls
     * them; a concurrent queue lets both sides work without locking.
     */
    private volatile ConcurrentLinkedQueue<VideoInfoModel> videoInfoModelCache;
    /**
     * Counts frames dispatched since the last reset. The first 120 of them get their FPS forced to
     * 30.
     */
    private long dispatchCount;

    /**
     * Overwritten by onAudioFramePt with its channels and bytes arguments.
     */
    int mSampleRate = 16000;
    int mSampleBit = AudioFormat.ENCODING_PCM_16BIT;


    private SYunManager() {
        connect = P2pAVModel.getInstance();
        // The listener passed to this dispatcher overrides nothing.
        commandTreatment = new CommandDispatcher(new CommandResultListener() {
        });
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    public static class SingletonHolder {
        public final static SYunManager instance = new SYunManager();
    }

    public static final SYunManager getInstance() {
        return SingletonHolder.instance;
    }




    /**
     * Consumer loop for videoInfoModelCache. Only the thread held in videoThread keeps running, so
     * a replaced or stopped thread ends by itself.
     */
    public class VideoThread extends Thread {

        /**
         * Keeps the same queue object when one exists, so the connect callback's reference stays
         * valid.
         */
        public void resetDataQueue() {
            if (null != videoInfoModelCache) {
                videoInfoModelCache.clear();
            } else {
                videoInfoModelCache = new ConcurrentLinkedQueue<>();
            }
            SYLogUtils.e(TAG, "resetDataQueue init-》");
        }

        @Override
        public void run() {
            // The loop ends once stopLoopThread clears isStartLoop or this is no longer the
            // current thread. The current iteration finishes first.
            while (isStartLoop && videoThread == this) {
                try {
                    // The default pause of 45 ms between frames is the playback pace; it drops to
                    // 10 ms while a backlog builds.
                    long sleepTime = 45;
                    VideoInfoModel videoInfoModelTmp = null;
                    videoInfoModelTmp = videoInfoModelCache.poll();
                    // Empty queue: wait 10 ms and poll again, without touching dispatchCount.
                    if (null == videoInfoModelTmp) {
                        Thread.sleep(10);
                        continue;
                    }

                    // The size is taken after this frame was polled. Example: 50 frames queued
                    // gives 49 left, so the skip below runs.
                    if (videoInfoModelCache.size() >= 5) {
                        if (videoInfoModelCache.size() > 45) {//数据缓冲超过45帧，丢帧直到I帧
                            boolean isGotIFrame = false;
                            // Discards frames until one is an I-frame or the queue runs dry, in
                            // which case videoInfoModelTmp is null and nothing is dispatched.
                            while (!isGotIFrame) {
                                videoInfoModelTmp = videoInfoModelCache.poll();
                                isGotIFrame = videoInfoModelTmp == null || videoInfoModelTmp.isIFrame();
                            }
                            if (null != iChannelCallBack) {
                                // Audio is flushed as well, so sound does not lag behind the video
                                // after the skip.
                                iChannelCallBack.audio_clear_buff();
                            }
                            if (null != videoInfoModelTmp) {
                                videoInfoModelTmp.getFrameHeadInfo().setFPS(30);
                                dispatchVideoInfo(videoInfoModelTmp);
                            }
                            // Restarts at once, with no sleep, to work off what remains.
                            continue;
                        }
                        // With 5 to 45 frames waiting, the count restarts so the frame gets FPS 30
                        // below, and the 10 ms pause drains the queue faster.
                        dispatchCount = 0;
                        sleepTime = 10;
                    }
                    dispatchCount++;
                    //先解码120帧
                    if (dispatchCount <= 120) {
                        videoInfoModelTmp.getFrameHeadInfo().setFPS(30);
                    }
                    // True when an I-frame's timestamp is 2 s or more ahead of the wall clock; the
                    // count then restarts and the next 120 frames again get FPS 30.
                    boolean clearDispatchCount = dispatchVideoInfo(videoInfoModelTmp);
                    if (clearDispatchCount) {//释放缓存计数器
                        dispatchCount = 0;
                    }
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    SYLogUtils.e(TAG, e.getLocalizedMessage());
                }
            }
            SYLogUtils.e(TAG, "VideoThread end");
            // A thread that was replaced must not clear the queue its successor is using. After
            // stopLoopThread, videoThread is null, so the exiting thread clears it.
            if (null == videoThread || videoThread == this) {
                resetDataQueue();
            }
            super.run();
        }
    }


    /**
     * Called for every received frame. It starts the consumer lazily, and a thread that has died
     * is discarded and replaced by a single recursive call. isStartLoop is set before start, so
     * the new thread's loop condition holds.
     */
    private void checkLoopThread() {
        if (null == videoThread) {
            videoThread = new VideoThread();
            isStartLoop = true;
            videoThread.resetDataQueue();
            videoThread.start();
        } else if (videoThread.getState() == Thread.State.TERMINATED) {
            videoThread.resetDataQueue();
            videoThread = null;
            checkLoopThread();
        }
    }

    /**
     * Returns whether the caller should reset dispatchCount. Frames before the first I-frame are
     * logged and dropped, since the decoder needs a key frame to begin.
     */
    private boolean dispatchVideoInfo(VideoInfoModel videoInfoModel) {
        boolean clearDispatchCount = false;
        FrameHeadInfo frameHeadInfo = videoInfoModel.getFrameHeadInfo();
        if (videoInfoModel.isIFrame()) {//如果是关键帧
            // Positive when the frame is stamped ahead of the local clock. Example: 12,500 ms
            // minus 10,000 ms is 2,500, which is at least 2000, so the result becomes true.
            long deltaTime = videoInfoModel.getVideoDataTimestamp() - System.currentTimeMillis();
            if (deltaTime >= 2000) {
                clearDispatchCount = true;
            }
        }

        if (!hasFirstIFrame) {
            if (!videoInfoModel.isIFrame()) {
                SYLogUtils.e(TAG, "unReceive first I Frame ");
                SYLogUtils.e(TAG, "data->" + frameHeadInfo.getFlags() + " num->" + frameHeadInfo.getFrame_num());
                return clearDispatchCount;
            }
            SYLogUtils.e(TAG, "Receive first I Frame ");
            hasFirstIFrame = true;
            if (null != iChannelCallBack) {
                // Code 3 with "PLAYING" is reported once per stream. Audio queued before the video
                // started is flushed.
                iChannelCallBack.info_cb(3, "PLAYING");
                iChannelCallBack.audio_clear_buff();
            }
        }

        SYLogUtils.video(TAG, "videoInfo  frameHeadInfo resolution" + frameHeadInfo.getResolution());
        SYLogUtils.video(TAG, "videoInfo  frameHeadInfo orientation" + frameHeadInfo.getOrientation());

        // 送入解码队列
        byte[] videoData = videoInfoModel.getVideoData();
        if (frameHeadInfo.getOrientation() == -76) {//180度以有符号字节表示为-76
            asyncDecoder.orientation = 180;
        } else {
            // Any other orientation byte is passed on unchanged.
            asyncDecoder.orientation = frameHeadInfo.getOrientation();
        }
        SYLogUtils.video("AsyncDecoder", "putData queue size " + asyncDecoder.dataQueue.size());
        // Caps the decoder input at 1000 frames by dropping the oldest before adding the new one.
        if (asyncDecoder.dataQueue.size() >= 1000) {
            asyncDecoder.dataQueue.poll();
        }
        // The offer is an argument expression, so it runs whether or not video logging is on. The
        // clone keeps the decoder's copy apart from the frame's own array.
        SYLogUtils.video("AsyncDecoder", "putData queue offer " + asyncDecoder.dataQueue.offer(videoData.clone()));
        // Runs for every dispatched frame, and only when a surface and size callback exist.
        // Resolution codes 1 to 8 map to fixed sizes, for example 3 gives 1280x720; other codes
        // report nothing.
        if (null != asyncDecoder.decoderSizeCallback && null != asyncDecoder.surface) {
            int orientation = asyncDecoder.orientation;
            switch (frameHeadInfo.getResolution()) {
                case 1:
                    asyncDecoder.decoderSizeCallback.onSizeChanged(orientation, 1920, 1080);
                    break;
                case 2:
                    asyncDecoder.decoderSizeCallback.onSizeChanged(orientation, 640, 360);
                    break;
                case 3:
                    asyncDecoder.decoderSizeCallback.onSizeChanged(orientation, 1280, 720);
                    break;
                case 4:
                    asyncDecoder.decoderSizeCallback.onSizeChanged(orientation, 1024, 576);
                    break;
                case 5:
                    asyncDecoder.decoderSizeCallback.onSizeChanged(orientation, 800, 600);
                    break;
                case 6:
                    asyncDecoder.decoderSizeCallback.onSizeChanged(orientation, 640, 480);
                    break;
                case 7:
                    asyncDecoder.decoderSizeCallback.onSizeChanged(orientation, 320, 240);
                    break;
                case 8:
                    asyncDecoder.decoderSizeCallback.onSizeChanged(orientation, 320, 180);
                    break;
                default:
                    break;
            }
        }
        return clearDispatchCount;
    }

    /**
     * True when PPCS_Connect returns a session handle, which is closed again. A null connect
     * gives false.
     */
    public boolean GetOnlineStatus(String uid) {
        if (null != connect) {
            P2pAVModel p2pAVModel = (P2pAVModel) connect;
            // The probe opens a full session on the caller's thread with the flag byte 127 and a
            // second argument of 0.
            int ret = PPCS_APIs.PPCS_Connect(uid, (byte) 127, 0);
            if (ret >= 0) {
                PPCS_APIs.PPCS_ForceClose(ret);
            }
            return ret >= 0;
        } else {
            SYLogUtils.e(TAG, "sendSpeakData connect is null");
        }
        return false;
    }

    /**
     * 开启视频流
     *
     * @param ctx         上下文
     * @param uid         设备uid
     * @param cloudServer 初始化P2P所用的服务器参数
     * @param pass        连接参数
     * @param ishandle    数据回调
     */
    public void StreamStart(Context ctx, String uid, String cloudServer,  String pass,   ISYDataCallBack ishandle) {
        // Talk-back for this uid is stopped before the stream is rebuilt.
        iChannelCallBack = ishandle;
        ((P2pAVModel) connect).stopSpeak(uid);

        // 创建解码器
        try {
            // Any previous codec is released so that each start gets a fresh decoder.
            if (null != asyncDecoder.mediaCodec) {
                asyncDecoder.mediaCodec.release();
            }
            asyncDecoder.mediaCodec = MediaCodec.createDecoderByType("video/avc");
            // 1280x720 only seeds the format; the real frame size is taken from the stream, and
            // size reports come from the frame headers.
            asyncDecoder.mediaFormat = MediaFormat.createVideoFormat("video/avc", 1280, 720);
            asyncDecoder.colorFormat = asyncDecoder.selectColorFormat(asyncDecoder.mediaCodec.getCodecInfo(), "video/avc");
            SYLogUtils.i("AsyncDecoder", "colorFormat " + asyncDecoder.colorFormat);
            asyncDecoder.mediaFormat.setInteger("color-format", asyncDecoder.colorFormat);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 启动解码器
        asyncDecoder.dataQueue.clear();
        asyncDecoder.mediaCodec.setCallback(new DecoderCallbackAdapter(asyncDecoder));
        // With a surface the decoder renders to it; without one, decoded output stays in codec
        // buffers.
        if (null != asyncDecoder.surface) {
            asyncDecoder.mediaCodec.configure(asyncDecoder.mediaFormat, asyncDecoder.surface, null, 0);
        } else {
            asyncDecoder.mediaCodec.configure(asyncDecoder.mediaFormat, null, null, 0);
        }
        asyncDecoder.mediaCodec.start();

        // 反初始化P2P
        SYLogUtils.d("P2pAVModel ", "deInit  isInitialised=" + P2pAVModel.initialised);
        // Clears the model's static instance, while connect still holds the object fetched in the
        // constructor.
        P2pAVModel.instance = null;
        if (P2pAVModel.initialised) {
            int deInitResult = PPCS_APIs.PPCS_DeInitialize();
            SYLogUtils.d("P2pAVModel ", "deInit avDeInitialize =" + deInitResult);
            if (deInitResult >= 0) {
                SYLogUtils.d("P2pAVModel ", "deInit deInitializeTOTC =" + deInitResult);
            } else {
                SYLogUtils.e("P2pAVModel ", "deInit avDeInitialize error=" + deInitResult);
            }
            // lastInitResult carries the de-init code, or -1 when P2P was never initialised, into
            // the initialise step below.
            P2pAVModel.lastInitResult = deInitResult;
        } else {
            P2pAVModel.lastInitResult = -1;
        }

        // Bridges client reports to the app callback and the frame queue; it is handed both to the
        // model and to any new client and connect task.
        ConnectCallback connectCallback = new SYunManagerCallback(this, uid) {
            @Override
            public void onInfo(int code, String message) {
                if (null != iChannelCallBack) {
                    iChannelCallBack.info_cb(code, message);
                }
            }

            @Override
            public void onVideo(CamDataInfo camDateInfo) {
                // Frames without data are ignored, and receiving a frame also starts or revives
                // VideoThread.
                if (null != camDateInfo.getData()) {
                    SYLogUtils.video(TAG, "onReceiveVideo" + camDateInfo.getLength());
                    checkLoopThread();
                    videoInfoModel = new VideoInfoModel();
                    videoInfoModel.setFrameHeadInfo(camDateInfo.getFrameHeadInfo());
                    videoInfoModel.setVideoData(camDateInfo.getData());
                    // Normally already made by resetDataQueue; this covers a frame that arrives
                    // while the queue reference is null.
                    if (null == videoInfoModelCache) {
                        SYLogUtils.i(TAG, "videoInfoModelCache resetDataQueue init-》");
                        videoInfoModelCache = new ConcurrentLinkedQueue<>();
                    }
                    videoInfoModelCache.add(videoInfoModel);

                }
            }

            @Override
            public void onCmdResult(boolean b, int i, CommandInfo commandInfo) {
                SYLogUtils.cmd(TAG, "onSendCMDResult isSuccess = " + b + " code= " + i + "cmd " + commandInfo.toString());
            }
        };

        // 创建P2P连接
        P2pAVModel p2pAVModel = (P2pAVModel) connect;
        p2pAVModel.callback = connectCallback;
        SYLogUtils.i("P2pAVModel ", "createP2PAV uid:" + uid);
        SYLogUtils.i("P2pAVModel ", "scloudAddress:" + cloudServer);
        // An existing client for this uid is reused: only the model's callback is swapped and no
        // new connection is started.
        if (null != P2pAVModel.clients.get(uid)) {
            SYLogUtils.i("P2pAVModel ", "createP2PAV connection exist");
        } else {
            // Initialisation runs only when the initialised flag is still set. A result of -2
            // counts as success (0); -1 triggers one full de-init and a retry.
            if (P2pAVModel.initialised) {
                P2pAVModel.lastInitResult = PPCS_APIs.PPCS_Initialize(cloudServer.getBytes());
                if (P2pAVModel.lastInitResult == -2) {
                    P2pAVModel.lastInitResult = 0;
                }
                if (P2pAVModel.lastInitResult == -1) {
                    P2pAVModel.deInitialize();
                    P2pAVModel.lastInitResult = PPCS_APIs.PPCS_Initialize(cloudServer.getBytes());
                    if (P2pAVModel.lastInitResult == -2) {
                        P2pAVModel.lastInitResult = 0;
                    }
                }
                SYLogUtils.d("P2pAVModel ", "createP2PAV getiOTC_Initialize_reulst  initResult=" + P2pAVModel.lastInitResult);
            }
            int initResult = P2pAVModel.lastInitResult;
            // The flag is set only for a non-negative result. When the initialise step was
            // skipped, initResult is still the -1 set above.
            if (initResult >= 0) {
                P2pAVModel.initialised = true;
            }
            // Code 1 with "CONNECTING" reaches the app before the connect thread starts.
            connectCallback.onInfo(1, "CONNECTING");
            SYLogUtils.i("P2pAVModel ", "instance initialize(10) ===>" + initResult);
            P2pAVClient client = new P2pAVClient(connectCallback);
            // The connection is made on its own thread, so StreamStart returns without waiting for
            // it.
            Thread thread = new Thread(new ConnectTask(p2pAVModel, client, uid, cloudServer, ctx, pass, connectCallback));
            thread.setName("createP2PAV createTUTK thread");
            thread.start();
        }

        // Set at the end of StreamStart and kept until the next start; each size is posted as what
        // 1, arg1 width, arg2 height and obj orientation.
        asyncDecoder.decoderSizeCallback = new AsyncDecoder.DecoderSizeCallback() {
            @Override
            public void onSizeChanged(int orientation, int width, int height) {
                if (null != sv_handle) {
                    sv_handle.obtainMessage(1, width, height, orientation).sendToTarget();
                }
            }
        };
    }


    public void StreamStop(String uid) {

        // Stops decoding and the consumer thread before closing the link. videoInfoModelCache is
        // emptied by the exiting VideoThread, because stopLoopThread nulls videoThread first.
        hasFirstIFrame = false;
        asyncDecoder.stop();
        asyncDecoder.dataQueue.clear();
        stopLoopThread();
        if (null != connect) {

            ((P2pAVModel) connect).stopSpeak(uid);
            ((P2pAVModel) connect).stop(uid);
        } else {
            SYLogUtils.e(TAG, "StreamStop connect is null");
        }
    }

    /**
     * Does not wait for the thread. It ends after its current iteration and then clears the frame
     * queue.
     */
    private void stopLoopThread() {
        SYLogUtils.e(TAG, "stopLoopThread 停止视频数据轮询线程");
        if (null != videoThread) {
            isStartLoop = false;
            videoThread = null;
        }
    }

    /**
     * 清理显示队列
     */
    public void clearVideo() {
        asyncDecoder.dataQueue.clear();
    }


    /**
     * Same teardown as StreamStop, except that it empties videoInfoModelCache here and does not
     * stop talk-back.
     */
    public void reset(String uid) {
        hasFirstIFrame = false;
        asyncDecoder.stop();
        asyncDecoder.dataQueue.clear();
        stopLoopThread();
        if (null != videoInfoModelCache) {
            videoInfoModelCache.clear();
        }

        if (null != connect) {

            ((P2pAVModel) connect).stop(uid);
        } else {
            SYLogUtils.e(TAG, "reset connect is null");
        }
    }



    public void sendData(CommandInfo commandInfo) {
        if (null != connect) {
            ((P2pAVModel) connect).sendData(commandInfo);
        } else {
            SYLogUtils.e(TAG, "sendData connect is null");
        }
    }


    public void setAudioLoop(boolean audioDataLoop) {
        this.isAudioDataLoop = audioDataLoop;
        // Turning the loop off asks the app to flush its buffered audio.
        if (!isAudioDataLoop) {
            if (null != iChannelCallBack) {
                iChannelCallBack.audio_clear_buff();
            }
        }
    }

    public boolean getAudioLoop() {
        return isAudioDataLoop;
    }

    /**
     * Sets process-wide static switches in SYLogUtils, so the choice applies to every logger.
     */
    public void debugLog(boolean enable, boolean audio, boolean video, boolean speak, boolean cmd) {
        SYLogUtils.isUseLog = enable;
        SYLogUtils.isAudioDebugON = audio;
        SYLogUtils.isVideoDebugON = video;
        SYLogUtils.isSpeakDebugON = speak;
        SYLogUtils.isCMDDebugON = cmd;
    }


    /**
     * Must be called on a thread with a Looper, such as the main thread, because the Handler binds
     * to the caller's Looper. The surface takes effect at the next StreamStart's configure, and it
     * also enables size reports.
     */
    public void setSurface(Surface surface) {
        sv_handle = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    if (null != iChannelCallBack) {
                        iChannelCallBack.video_frame_cb_sv((int) msg.obj, msg.arg1, msg.arg2);
                    }
                }
                // Returning false lets Handler.handleMessage run after this callback.
                return false;
            }
        });
        asyncDecoder.surface = surface;
    }


    public void onAudioStart() {
        setAudioLoop(true);
    }

    public void onAudioStop() {
        setAudioLoop(false);
    }

    public void onAudioFramePt(String uid, int channels, int bytes, byte[] pt, int length) {
        // The values arrive as channels and bytes and are stored in the sample-rate and sample-bit
        // fields as they are.
        mSampleRate = channels;
        mSampleBit = bytes;
        if (null != connect) {
            P2pAVModel p2pAVModel = (P2pAVModel) connect;
            SYLogUtils.speak("P2pAVModel ", "sendSpeakData");
            P2pAVClient client = P2pAVModel.clients.get(uid);
            // When no client exists for the uid, the audio is dropped without a log.
            if (null != client) {
                client.sendSpeakData(client.getSpeakChannelIndex(), pt);
            }
        } else {
            SYLogUtils.e(TAG, "sendSpeakData connect is null");
        }
    }

    public void onAudioFramePtStop(String uid) {
        if (null != connect) {
            ((P2pAVModel) connect).stopSpeak(uid);
        } else {
            SYLogUtils.e(TAG, "stopSpeak connect is null");
        }
    }

    public boolean startSpeak(Context ctx, String uid) {
        boolean ret = false;
        if (null != connect) {
            ret = ((P2pAVModel) connect).startSpeak(uid);
        } else {
            SYLogUtils.e(TAG, "startSpeak connect is null");
        }
        // False when there is no model, otherwise whatever the model's startSpeak returns.
        return ret;
    }


    public boolean isColorFormatForYv12() {
        // 19 is MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar, as chosen by
        // selectColorFormat in StreamStart.
        return null != asyncDecoder && asyncDecoder.colorFormat == 19;
    }

    /**
     * The connect callback that the clients and connect tasks report to. It knows the manager and
     * the uid it was made for, and turns the clients' status, video and command reports into the
     * ConnectCallback calls that StreamStart implements.
     */
    public abstract static class SYunManagerCallback implements ConnectCallback {

        public final SYunManager manager;
        public final String uid;

        public SYunManagerCallback(SYunManager manager, String uid) {
            this.manager = manager;
            this.uid = uid;
        }

        /**
         * A state of the stream (connecting, connected, stopped) for the app.
         */
        public void setCallBack(int code, String message) {
            onInfo(code, message);
        }

        /**
         * A connection status or PPCS error code from a client thread.
         */
        public void onConnectStatus(int code, String message) {
            onInfo(code, message);
        }

        /**
         * Every received frame passes through here to onVideo, which queues it for VideoThread.
         */
        public void onReceiveVideo(CamDataInfo camDataInfo) {
            onVideo(camDataInfo);
        }

        /**
         * Carries the command outcome to onCmdResult, which StreamStart's callback only logs.
         */
        public void onCommandResult(boolean isSuccess, int code, CommandInfo commandInfo) {
            onCmdResult(isSuccess, code, commandInfo);
        }
    }
}
