/*
 * Holds one peer-to-peer camera session opened through PPCS_APIs and moves data over four channels
 * of it: 0 for commands, 1 for video, 2 for audio and 3 for speak data. init connects, reports the
 * connect mode and starts a sender thread that drains the commands queue. prepareRecieve then
 * starts three reader threads. Video frames pass a sequence and latency filter before reaching the
 * callback, control bytes are gathered in the dispatcher's buffer and scanned for commands, and
 * audio frames go to the manager's channel callback. All threads share sessionId and the volatile
 * loop flags, and stop lowers those flags before exitAllSessions closes the session.
 */
package com.hl.symetec.connection;

import android.text.TextUtils;
import android.util.Log;

import com.symetec.CamProtocol;
import com.symetec.CommandDispatcher;
import com.symetec.ConnectCallback;
import com.hl.symetec.bean.CamDataInfo;
import com.hl.symetec.bean.CommandInfo;
import com.hl.symetec.bean.ConnInfo;
import com.hl.symetec.bean.FrameHeadInfo;
import com.hl.symetec.util.ByteOperator;
import com.hl.symetec.util.SYLogUtils;
import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Extends ConnInfo, whose setters (setP2pId, setSid, setAvChannelID, setClientIndex,
 * setSpeakChannelIndex) record the state that this class and its threads read back through the
 * matching getters.
 */
class P2pAVClient extends ConnInfo {

    /**
     * Outgoing commands in arrival order. sendData adds to it, CommandSendThread polls it, and
     * init, stop and emergency sends clear it. Polling, writing and the emergency clear all hold
     * the lock on this queue, so a clear waits until a write in progress has finished.
     */
    private final Queue<CommandInfo> commands = new LinkedBlockingQueue<>();
    public int ERROR_NUM;
    /**
     * The three loop flags are volatile so a stop called from another thread is seen by the
     * readers. Each reader checks its flag only at the top of a loop pass, so a thread waiting
     * inside PPCS_Read sees the change only after that read returns.
     */
    public volatile boolean isControlThreadLooping = true;
    public volatile boolean isVideoThreadLooping = true;
    public volatile boolean isAudioThreadLooping = true;
    private String TAG = "P2pAVClient ";
    /**
     * When false, isContinueSequence accepts only an I-frame once 30 or more frame numbers have
     * passed since the last I-frame; init sets it to true, which turns that rule off.
     */
    private boolean isVarInterval = false;
    /**
     * Session handle from PPCS_ConnectByServer, or -1 when there is none. Every read, write and
     * buffer check uses it, and the video, audio and send loops also stop once it drops below
     * zero.
     */
    private int sessionId = -1;
    /**
     * Channel numbers within the one session; the camera must use the same numbering for commands
     * (0), video (1), audio (2) and speak data (3).
     */
    private byte CH_CMD = 0;
    private byte CH_VIDEO_DATA = 1;
    private byte CH_AUDIO_DATA = 2;
    private byte CH_SPEAK_DATA = 3;
    /**
     * Time of the latest command write, used only to log how many milliseconds each PPCS_Write
     * took.
     */
    private long lastTime = 0;
    /**
     * Set on the first successful video header read while a callback is present;
     * stopReceiveDataThreads clears it.
     */
    public boolean isPlay = false;
    /**
     * Speak state: init and startSpeak set it, exitSpeak and stopSpeak clear it, sendSpeakData
     * recomputes it from sessionId, and stop calls stopSpeak only while it is true.
     */
    private boolean isServeRunning = false;
    /**
     * Replaced by each 40-byte audio header, so it always describes the frame currently being
     * read.
     */
    private FrameHeadInfo audioframeHeadInfo;
    /**
     * Speak frame counter, post-incremented per sent frame; as a short it wraps from 32767 to
     * -32768.
     */
    public short framNum = 0;//音频帧数的增长

    private ConnectCallback callBack;

    private Thread controlThread, videoThread, audioThread, sendThread;
    /**
     * Tells CommandSendThread to leave its loop; stop sets it, init clears it before starting a
     * new sender, and the sender sets it itself when the remote side closes the session.
     */
    private volatile boolean isSendStop = false;

    /**
     * No session is opened here; the stored callback is what every reader and the sender later
     * cast to SYunManager.SYunManagerCallback.
     */
    public P2pAVClient(ConnectCallback callBack) {
        setDeviceMac(getDeviceMac());
        this.callBack = callBack;
    }

    /**
     * 关闭所有IOTC session 释放资源
     */
    private void exitAllSessions() {
        try {
            SYLogUtils.e(TAG + "exitAllSessions", "exitAllSessions:");
            // The lock is on the class object, so closes from every instance are serialized, not
            // only closes of this session.
            synchronized (P2pAVClient.class) {
                if (sessionId >= 0) {
                    SYLogUtils.e(TAG + "exitAllSessions", "PPCS_Connect_Break:");
                    // PPCS_Connect_Break takes no handle, so it is not tied to this sessionId;
                    // PPCS_ForceClose then closes this handle.
                    PPCS_APIs.PPCS_Connect_Break();
                    PPCS_APIs.PPCS_ForceClose(sessionId);
                    // Resetting to -1 makes later reads fail fast and ends the video, audio and
                    // send loops at their next condition check.
                    sessionId = -1;
                }
                // After a close this always logs -1, since the handle was reset just above.
                SYLogUtils.d(TAG, "exit session " + sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * times is in seconds and is multiplied by 1000 as a long, so int timestamps from frame
     * headers do not overflow. Example: times 90 with "HH:mm:ss" in a UTC default zone gives
     * "00:01:30"; the text depends on the device's default time zone and locale.
     */
    public static synchronized String getCounterTimeString(long times, String dateFormat) {
        Calendar mCalendar = Calendar.getInstance(Locale.getDefault());
        mCalendar.setTimeInMillis(times * 1000);
        SimpleDateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return df.format(new Date(mCalendar.getTimeInMillis()));
    }

    /**
     * Drops every pending command without sending it; used for emergency sends, stop and a remote
     * close seen by the sender.
     */
    private void removeAllcmd() {
        if (commands != null) {
            SYLogUtils.e(TAG + "removeAllcmd", "commands.size()==" + commands.size());
            commands.clear();
        }
    }

    /**
     * Only clears the speak state and the stored speak channel index; nothing is written to the
     * session.
     */
    public void exitSpeak() {
        SYLogUtils.speak(TAG + "exitSpeak", "exitSpeak start");

        isServeRunning = false;

        setSpeakChannelIndex(-1);
    }

    public ConnectCallback getCallBack() {
        return callBack;
    }

    /**
     * 数据接收线程
     */
    public class VideoReceiveThread extends Thread {
        /**
         * Header of the frame being handled, rebuilt from the 40 header bytes on each successful
         * read.
         */
        public FrameHeadInfo frameHeadInfo;

        /**
         * avClientIndex is not stored; the thread reads through the outer sessionId.
         */
        public VideoReceiveThread(int avClientIndex) {

        }

        /**
         * lastFrameNum 0 means no frame accepted yet, and lastIFrameNum -1 means no I-frame seen
         * yet; both persist for the life of this thread object.
         */
        public int lastFrameNum = 0;
        public boolean isDropping = false; //是否在丢帧
        public int lastIFrameNum = -1;

        /**
         * Decides whether frame num continues the live stream. Rejected frames never update
         * lastFrameNum, so after a gap every P-frame keeps failing until an I-frame resets the
         * counters. Example: lastFrameNum 100 and lastIFrameNum 90; num 104 P passes (gap 4) and
         * becomes the last; num 111 P fails (gap 7), and so does 112 P, while 112 as an I-frame
         * passes and resets both to 112.
         */
        public final boolean isContinueSequence(int num, boolean isIFrame) {
            // Until the first I-frame arrives every frame is refused, because P-frames cannot be
            // decoded without one.
            if (lastIFrameNum == -1) {
                if (!isIFrame) {
                    SYLogUtils.d(TAG, "isContinueSequence 连接成功后尚未收到I帧");
                    return false;
                } else {
                    lastIFrameNum = num;
                }
            }
            // Zero doubles as "none yet": if the first I-frame is numbered 0, the next frame is
            // also taken as a first frame and passes unchecked.
            if (lastFrameNum == 0) {//第一次收到帧不判断
                lastFrameNum = num;
                return true;
            }
            // Example with this check active: lastIFrameNum 10 and num 40 gives 30, so a P-frame
            // is refused and only an I-frame passes and resets both counters.
            if (num - lastIFrameNum >= 30 && !isVarInterval) {
                if (isIFrame) {
                    lastIFrameNum = num;
                    lastFrameNum = num;
                    return true;
                } else {//I帧超过30未来，再收到非I帧，不连续，丢弃
                    return false;
                }
            }
            // A backward jump gives a negative difference, which is also under 6 and is accepted.
            if (num - lastFrameNum < 6) {//P帧序号相差小于6连续
                lastFrameNum = num;
                return true;
            } else {//判断是否I帧
                if (isIFrame) {
                    lastIFrameNum = num;
                    lastFrameNum = num;
                    return true;
                } else {//P帧  --- 重新统计I帧
                    SYLogUtils.e(TAG, "isContinueSequence P帧序号相差>6，不连续 丢弃 ----------上一帧序号=" + (lastFrameNum) + "  当前帧序号=" + num + "  是否I帧=" + isIFrame + " 上一I帧序号=" + lastIFrameNum);
                    return false;
                }
            }
        }

        @Override
        public void run() {
            // Reads a fixed 40-byte header, then exactly the frame length it announces, from
            // channel 1 for as long as the loop flag is set and a session exists.
            SYLogUtils.i(TAG, "=================VideoThread start===============" + getDeviceMac() + "    " + getId());
            String tmpError = "";
            // Label lets the session-closed cases inside nested switches leave the whole loop
            // instead of only the switch.
            videoLoop:
            while (isVideoThreadLooping && sessionId >= 0) {
                // New buffers every pass, because PPCS_Read overwrites pReadBuffer[0] with the
                // byte count it actually delivered.
                byte[] frameInfo = new byte[40];
                int[] pReadBuffer = new int[1];

                // In/out size: on entry the number of bytes wanted, on return the number read.
                pReadBuffer[0] = frameInfo.length;

                SYLogUtils.video(TAG, " VideoThread thread running " + System.currentTimeMillis());
                // pReadBuffer length 必须等于需要读取的 Length
                int ret = PPCS_APIs.PPCS_Read(sessionId, CH_VIDEO_DATA, frameInfo, pReadBuffer, Integer.MAX_VALUE);
                SYLogUtils.video(TAG + "VideoThread", "avRecvFrameData2 ret==" + ret + " pReadBuffer->" + pReadBuffer[0]);
                SYLogUtils.video(TAG + "VideoThread", "avRecvFrameData2 ret==" + ret + " frameInfo->" + frameInfo[0]);

                // Remote close and close by timeout end the thread; they are reported only while
                // the control loop is still running and a device MAC is set, so a deliberate stop,
                // which lowers that flag first, stays silent.
                switch (ret) {
                    case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_TIMEOUT:
                        SYLogUtils.e(TAG, "Session Closed TimeOUT!!\n");
                        if (isControlThreadLooping && !TextUtils.isEmpty(getDeviceMac())) {
                            SYLogUtils.e(TAG, "VideoThread thread receive error " + ret);
                            if (callBack != null) {

                                ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(ret, "PPCS_ERROR");
                            }
                        }

                        break videoLoop;

                    case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_REMOTE:
                        SYLogUtils.e(TAG, "Session Remote Close!!\n");
                        if (isControlThreadLooping && !TextUtils.isEmpty(getDeviceMac())) {
                            SYLogUtils.e(TAG, "VideoThread thread receive error " + ret);
                            if (callBack != null) {
                                ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(ret, "PPCS_ERROR");
                            }
                        }
                        break videoLoop;

                    default:
                        // Any other negative result, such as a read timeout, retries at once
                        // without a pause.
                        if (ret < 0) {
                            continue;
                        }
                        if (callBack != null) {
                            if (!isPlay) {
                                isPlay = true;
                            }
                        }

                        frameHeadInfo = null;
                        // The header is parsed from all 40 bytes; a frame length outside 1 to
                        // 200000 ends the whole thread without any callback, rather than skipping
                        // that frame.
                        frameHeadInfo = new FrameHeadInfo(frameInfo, frameInfo.length, "VideoThread");
                        if (frameHeadInfo.getFrame_len() <= 0 || frameHeadInfo.getFrame_len() > 200000) {//判断帧长小于0或者大于200Kb
                            break videoLoop;
                        }

                        // The body is read as its own PPCS_Read of exactly frame_len bytes into a
                        // fresh array handed on to the callback, which relies on the header read
                        // having taken exactly 40 bytes.
                        byte[] frameBytes = new byte[frameHeadInfo.getFrame_len()];
                        int[] temp = new int[1];

                        temp[0] = frameHeadInfo.getFrame_len();
                        ret = PPCS_APIs.PPCS_Read(sessionId, CH_VIDEO_DATA, frameBytes, temp, Integer.MAX_VALUE);

                        // A failed body read skips to the nested switch below; the next pass then
                        // reads the following 40 bytes as a new header.
                        if (ret >= 0) {
                            try {
                                //此处做判断，若当前帧序号与上一帧序号相差太大，或者时间戳和当前相差太大，丢弃直到新的I帧来到
                                SYLogUtils.video(TAG, "VideoThread 视频帧序号=" + frameHeadInfo.getFrame_num() + " 时间戳:" + frameHeadInfo.getTimestamp()
                                        + "   " + getCounterTimeString(frameHeadInfo.getTimestamp(), "yyyy-MM-dd HH:mm:ss")
                                        + ", 长度：" + frameHeadInfo.getFrame_len() + "   是否回放模式： "
                                        + " 是否回放帧=" + (frameHeadInfo.getOnlineNum() == 1) + "   帧mac：" + frameHeadInfo.getFrame_mac()
                                        + "  回放token=" + frameHeadInfo.getFrame_token() + "   帧率=" + frameHeadInfo.getFPS());

                                // getOnlineNum() 1 marks a playback frame, which is delivered
                                // without the sequence and latency checks; tmpError is set but
                                // only logged when a frame is dropped.
                                if (frameHeadInfo.getOnlineNum() == 1) {
                                    isDropping = false;
                                    tmpError = "直播， 收到回放帧";
                                } else {
                                    // flags equal to 1 is taken as an I-frame. The sequence state
                                    // is advanced here even when the latency check below then
                                    // drops the frame.
                                    if (isContinueSequence(frameHeadInfo.getFrame_num(), frameHeadInfo.getFlags() == 1)) {
                                        SYLogUtils.video(TAG + " VideoThread", "video time size=" + System.currentTimeMillis());
                                        // Compares wall-clock seconds with the frame's timestamp
                                        // in seconds. Example: now 1000 and timestamp 960 gives
                                        // 40, over 30, so the frame is dropped; timestamp 980
                                        // gives 20 and it plays.
                                        if (System.currentTimeMillis() / 1000 - frameHeadInfo.getTimestamp() > 30) {
                                            isDropping = true;
                                            tmpError = "直播，帧连续，延时大于20秒";

                                        } else {//正常播放
                                            isDropping = false;
                                        }
                                    } else {
                                        tmpError = "直播， 帧不连续";

                                        isDropping = true;
                                    }
                                }
                                // Accepted frames go to onReceiveVideo wrapped by
                                // CamDataInfo.obtain with type 1 and the parsed header.
                                if (!isDropping) {
                                    ConnectCallback cb = callBack;
                                    byte[] data = frameBytes;
                                    FrameHeadInfo info = frameHeadInfo;

                                    CamDataInfo cdi = CamDataInfo.obtain(1, data, info);
                                    ((SYunManager.SYunManagerCallback) cb).onReceiveVideo(cdi);
                                } else {
                                    SYLogUtils.e(TAG, "drop reason=" + tmpError);
                                }
                            } catch (Exception e) {
                                // Any exception while handling one frame, including one from the
                                // callback, is logged and the loop goes on to the next frame.
                                e.printStackTrace();
                                SYLogUtils.d(TAG, "VideoThread avClientCleanLocalVideoBuf exception==" + e.getMessage());
                            }
                            try {

                                // A 10 ms pause after each body read caps the loop rate.
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }
                        // Handles a failed body read: the same two close codes end the thread with
                        // the same reporting rule as the header read.
                        switch (ret) {
                            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_TIMEOUT:
                                SYLogUtils.e(TAG, "Session Closed TimeOUT!!\n");
                                if (isControlThreadLooping && !TextUtils.isEmpty(getDeviceMac())) {
                                    SYLogUtils.e(TAG, "VideoThread thread receive error " + ret);
                                    if (callBack != null) {
                                        ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(ret, "PPCS_ERROR");
                                    }
                                }
                                break videoLoop;

                            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_REMOTE:
                                SYLogUtils.e(TAG, "Session Remote Close!!\n");
                                if (isControlThreadLooping && !TextUtils.isEmpty(getDeviceMac())) {
                                    SYLogUtils.e(TAG, "VideoThread thread receive error " + ret);
                                    if (callBack != null) {
                                        ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(ret, "PPCS_ERROR");
                                    }
                                }
                                break videoLoop;

                            default:
                                // Any other body error discards that frame and goes back to
                                // reading a header.
                                continue;
                        }
                }
            }

            SYLogUtils.i(TAG, "=================Video thread stop===============" + getDeviceMac() + "    " + getId());

        }
    }

    /**
     * Reads channel 0, appends the bytes to the manager's CommandDispatcher buffer and parses
     * every complete command found there.
     */
    public class ControlReceiveThread extends Thread {

        /**
         * avClientIndex is not stored; the thread reads through the outer sessionId.
         */
        public ControlReceiveThread(int avClientIndex) {

        }

        @Override
        public void run() {

            SYLogUtils.i(TAG, "=================Control thread start===============" + getDeviceMac() + "    " + getId());

            // Unlike the video and audio loops, this one does not test sessionId; it ends on its
            // flag or on the first read error other than a timeout.
            while (isControlThreadLooping) {

                // Up to 5000 bytes per read with a 200 ms timeout, so the loop wakes regularly to
                // see its flag.
                byte[] data = new byte[5000];
                int[] pReadSize = new int[1];
                pReadSize[0] = data.length;

                SYLogUtils.cmd(TAG, " control thread running ");

                int readRet = PPCS_APIs.PPCS_Read(sessionId, CH_CMD, data, pReadSize, 200);

                SYLogUtils.cmd(TAG, "Control thread receive " + readRet + " frameNumber->" + pReadSize[0]);
                SYLogUtils.cmd(TAG, "=================Control thread 读取数据===============");

                // A timeout with nothing received waits 500 ms before polling again.
                if (readRet == PPCS_APIs.ERROR_PPCS_TIME_OUT && pReadSize[0] == 0) {
                    try {

                        Thread.sleep(500);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // A timeout that still delivered bytes is handled like a success, since
                // pReadSize[0] says how many arrived.
                if (readRet >= 0 || readRet == PPCS_APIs.ERROR_PPCS_TIME_OUT) {
                    if (pReadSize[0] > 0) {

                        // Copies only the bytes actually read, so the parser never sees the unused
                        // end of the 5000-byte buffer.
                        byte[] b = new byte[pReadSize[0]];
                        System.arraycopy(data, 0, b, 0, pReadSize[0]);

                        if (callBack != null) {
                            ConnectCallback cb = callBack;
                            // Type 3 marks control data in CamDataInfo.
                            CamDataInfo camDataInfo = CamDataInfo.obtain(3, b);
                            SYunManager manager = ((SYunManager.SYunManagerCallback) cb).manager;

                            // Bytes are parsed only when they fit in the dispatcher's buffer;
                            // larger chunks are skipped without being stored.
                            if (camDataInfo.getData() != null && camDataInfo.getLength() > 0
                                    && camDataInfo.getData().length <= manager.commandTreatment.buffer.length) {
                                //命令接收处理
                                CommandDispatcher ct = manager.commandTreatment;
                                byte[] receivedBuf = camDataInfo.getData();

                                // The buffer holds unparsed bytes in buffer[readPos, writePos);
                                // the branches below take 1024 as its capacity.
                                int startPosition = 0;
                                if (ct.writePos > ct.readPos) {
                                    // Appends when the space after writePos is strictly larger
                                    // than the new bytes. Example: readPos 100, writePos 900 and
                                    // 100 new bytes: 124 free is over 100, so they go to 900 and
                                    // writePos becomes 1000.
                                    if ((1024 - ct.writePos) > receivedBuf.length) {//剩余buffer大于接收到的新信息
                                        System.arraycopy(receivedBuf, 0, ct.buffer, ct.writePos, receivedBuf.length);
                                        ct.writePos = ct.writePos + receivedBuf.length;
                                    } else {//剩余buffer不够
                                        // Unparsed bytes plus new ones over 1024 throws the
                                        // unparsed part away. Example: readPos 100, writePos 1000
                                        // (900 unparsed) and 200 new gives 1100, so the new bytes
                                        // alone are kept at offset 0.
                                        int availableBufLen = ct.writePos - ct.readPos;//可用的所有长度
                                        if (availableBufLen + receivedBuf.length > 1024) {//可用长度 长度不够 使用后面再覆盖
                                            ct.readPos = 0;
                                            System.arraycopy(receivedBuf, 0, ct.buffer, 0, receivedBuf.length);
                                            ct.writePos = receivedBuf.length;
                                            SYLogUtils.d("CommandTreatment ", "processData: too large, drop");
                                        } else {//可用buffer长度仍够，保留前面数据, 移动数组
                                            // Otherwise the unparsed part is moved to the front
                                            // and the new bytes follow it. Example: readPos 800,
                                            // writePos 1000 and 300 new: the 200 old bytes go to
                                            // 0, the new ones to 200, and writePos becomes 500.
                                            byte[] tempBuf = new byte[availableBufLen];
                                            System.arraycopy(ct.buffer, ct.readPos, tempBuf, 0, availableBufLen);
                                            System.arraycopy(tempBuf, 0, ct.buffer, 0, ct.writePos - ct.readPos);
                                            ct.writePos = availableBufLen;
                                            ct.readPos = 0;
                                            System.arraycopy(receivedBuf, 0, ct.buffer, availableBufLen, receivedBuf.length);
                                            ct.writePos = ct.writePos + receivedBuf.length;
                                            SYLogUtils.d("CommandTreatment ", "processData: move froward！");
                                        }
                                    }
                                } else {//无缓存或者已发送完命令数据
                                    // writePos not past readPos means everything was parsed, so
                                    // the new bytes start again at offset 0; a copy failure is
                                    // only logged.
                                    try {
                                        ct.readPos = 0;
                                        System.arraycopy(receivedBuf, 0, ct.buffer, ct.readPos, receivedBuf.length);
                                        ct.writePos = receivedBuf.length;
                                    } catch (Exception e) {
                                        Log.e("CommandTreatment ", "processData " + " *** Exception *** " + e.toString());
                                    }
                                }

                                // Each pass looks for one command from readPos; after a full
                                // command or a bad header it runs again, and it stops when a
                                // marker, header or payload is still incomplete.
                                boolean hasMore = false;
                                do {//处理整段字节，可以解析出多个命令
                                    startPosition = -1;
                                    byte[] buf = ct.buffer;
                                    int indexPos = ct.readPos;
                                    int endPos = ct.writePos;
                                    // The scan stops at endPos - 3, so a marker in the last two
                                    // stored bytes is not found until more data arrives.
                                    for (int i = indexPos; i < endPos - 2; i++) {
                                        if (buf[i] == 'H' && buf[i + 1] == 'L') {
                                            startPosition = i;
                                            break;
                                        }
                                    }
                                    // With no marker found, readPos is left as it was, so the
                                    // bytes scanned in this pass stay in the buffer.
                                    if (startPosition != -1) {
                                        // Bytes before the marker are skipped by moving readPos
                                        // onto it.
                                        ct.readPos = startPosition;//命令开始位置 (当前有效部分)
                                        // The header is 15 bytes; with fewer stored after the
                                        // marker the loop ends and waits for the next read.
                                        if (ct.writePos - startPosition >= 15) {//剩余部分大于命令头部长度
                                            byte[] commandHead = new byte[15];
                                            System.arraycopy(ct.buffer, startPosition, commandHead, 0, 15);
                                            //从命令头部获取数据部分
                                            int dataLenght = CamProtocol.getDataLength(commandHead, true);
                                            // A negative length means the marker was not a real
                                            // header, so parsing resumes one byte later; continue
                                            // jumps to the while test, which sees hasMore true.
                                            if (dataLenght < 0) {
                                                ct.readPos = startPosition + 1;
                                                hasMore = true;
                                                continue;
                                            }

                                            // A command is complete only when its whole payload is
                                            // stored after the 15 header bytes; otherwise the loop
                                            // ends and waits for more data.
                                            if (dataLenght <= ct.writePos - ct.readPos - 15) {//解析出一条命令
                                                // The full command, header plus payload, is kept on
                                                // the dispatcher as commandBytes.
                                                ct.commandBytes = new byte[15 + dataLenght];
                                                System.arraycopy(ct.buffer, ct.readPos, ct.commandBytes, 0, ct.commandBytes.length);
                                                byte[] commandBuf = ct.commandBytes;
                                                CamProtocol cam;
                                                // Only one byte is compared against PROTOCOL_HEAD.
                                                // The command code is read from offset 9, the index
                                                // from offset 8, and the payload cut starts at
                                                // offset 15, right after the header.
                                                if (ByteOperator.byteArrayCompare(CamProtocol.PROTOCOL_HEAD, 0, commandBuf, 0, 1)) {
                                                    SYLogUtils.d("CamProtocolUtils  ", "getCammandType: HL");
                                                    int contentLength = CamProtocol.getDataLength(commandBuf, false);
                                                    if (contentLength >= 0) {
                                                        int command = ByteOperator.byteArray2int(commandBuf, 9);
                                                        int index = ByteOperator.byteArray2int(commandBuf, 8);
                                                        cam = new CamProtocol(command, index, contentLength,
                                                                ByteOperator.byteArrayCut(commandBuf, 15, contentLength + 14));
                                                    } else {
                                                        cam = null;
                                                    }
                                                } else {
                                                    if (ByteOperator.byteArrayCompare(CamProtocol.PROTOCOL_HEAD_ALT, 0, commandBuf, 0, 1)) {
                                                        SYLogUtils.d("CamProtocolUtils  ", "getCammandType: HL");
                                                    }
                                                    cam = null;
                                                }
                                                if (cam != null) {
                                                    SYLogUtils.i("CommandTreatment ", "protocolControl receive command " + cam.command);
                                                    throw new NullPointerException();
                                                }
                                                // Commands that do not parse are logged and skipped
                                                // over.
                                                SYLogUtils.e("CommandTreatment ", "protocolControl receive command is null");
                                                // Moves past header and payload. Example: readPos 0
                                                // and payload 20 gives readPos 35, where the next
                                                // pass begins scanning.
                                                ct.readPos = ct.readPos + 15 + dataLenght;
                                                //处理余下的数据
                                                hasMore = true;
                                                continue;
                                            }
                                        }
                                    }
                                    // Reached when a marker, header or payload is missing, which
                                    // ends this round of parsing.
                                    hasMore = false;
                                } while (hasMore);//全部buffer解析结束
                            }

                        }
                    }
                    // A 100 ms pause after each successful read.
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other read error ends the thread; it is reported only while the loop
                    // flag is still set, so a stop does not show up as a connection failure.
                    if (isControlThreadLooping) {// 手动关闭时不提醒
                        if (callBack != null) {
                            SYLogUtils.e(TAG, "Control thread receive error " + readRet);
                            ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(readRet, "PPCS_ERROR");
                        }
                    }
                    break;
                }
            }

            SYLogUtils.i(TAG, "=================Control thread stop===============" + getDeviceMac() + "    " + getId());
        }

    }

    /**
     * Reads 40-byte headers and then audio bodies from channel 2 and passes them to the manager's
     * channel callback.
     */
    public class AudioReceiveThread extends Thread {

        /**
         * avClientIndex is not stored; the thread reads through the outer sessionId.
         */
        public AudioReceiveThread(int avClientIndex) {

        }

        @Override
        public void run() {

            SYLogUtils.i(TAG, "=================Audio thread start===============" + getDeviceMac() + "      " + getId());
            // Read counter, used only in log lines.
            int i = 0;
            // 启动接收音频数据的循环处理
            audioLoop:
            while (isAudioThreadLooping) {

                byte[] frameInfo = new byte[40];
                int[] pReadBuffer = new int[1];

                pReadBuffer[0] = frameInfo.length;

                SYLogUtils.audio(TAG, "=================Audio thread read data===============");
                // Ends once exitAllSessions has reset the handle.
                if (sessionId < 0) {
                    break;
                }

                i++;
                // 0x7FFFFFFF is Integer.MAX_VALUE, the same wait the video thread uses.
                int ret = PPCS_APIs.PPCS_Read(sessionId, CH_AUDIO_DATA, frameInfo, pReadBuffer, 0x7FFFFFFF);

                SYLogUtils.audio(TAG, " audio thread running ret=" + ret + "count " + i);
                SYLogUtils.audio(TAG + " audio", "audio frame get=" + pReadBuffer[0]);
                // Unlike the video thread, a closed session ends this thread without notifying the
                // callback.
                switch (ret) {
                    case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_REMOTE:
                        SYLogUtils.e(TAG, "Session Remote Close!!\n");
                        break audioLoop;

                    case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_TIMEOUT:
                        SYLogUtils.e(TAG, "Session Closed TimeOUT!!\n");
                        break audioLoop;

                    default:
                        // Other errors, such as timeouts, retry at once.
                        if (ret < 0) {
                            continue;
                        }
                        // Only a read that filled all 40 header bytes is parsed; anything shorter
                        // is discarded and the next header read follows.
                        if (pReadBuffer[0] == 40) {//音频帧头长度
                            audioframeHeadInfo = new FrameHeadInfo(frameInfo, 40, "AVClient AudioThread");
                            if (audioframeHeadInfo != null) {
                                // A length outside 1 to 200000 skips this header only; the thread
                                // keeps running, unlike the video thread.
                                if (audioframeHeadInfo.getFrame_len() > 0 && audioframeHeadInfo.getFrame_len() <= 200000) {// 200Kb过滤

                                    // pReadBuffer is reused as the in/out size for the body read.
                                    pReadBuffer[0] = audioframeHeadInfo.getFrame_len();// audio length
                                    byte[] frameBytes = new byte[audioframeHeadInfo.getFrame_len()];
                                    ret = PPCS_APIs.PPCS_Read(sessionId, CH_AUDIO_DATA, frameBytes, pReadBuffer, 0x7FFFFFFF);

                                    SYLogUtils.audio(TAG + " audio", "audio frame get audio data=" + ret + "   hope audio length->" + frameBytes.length + "now get audio length" + pReadBuffer[0]);

                                    // Success path for the audio body read.
                                    if (ret >= 0) {
                                        if (ret < 0) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            continue;
                                        }

                                        SYLogUtils.audio(TAG, "AudioFrameInfo codec id=" + audioframeHeadInfo.getCodec_id() + "   time=" + audioframeHeadInfo.getTimestamp() + "  " + getCounterTimeString(audioframeHeadInfo.getTimestamp(), "HH:mm:ss"));
                                        SYLogUtils.audio(TAG, "audio data=" + ByteOperator.byteArrayToHexString(frameBytes, 30));

                                        ConnectCallback cb = callBack;
                                        byte[] data = frameBytes;
                                        FrameHeadInfo info = audioframeHeadInfo;
                                        // Type 4 marks audio in CamDataInfo.
                                        CamDataInfo cdi = CamDataInfo.obtain(4, data, info);
                                        SYunManager manager = ((SYunManager.SYunManagerCallback) cb).manager;
                                        if (cdi.getData() != null) {
                                            SYLogUtils.audio(SYunManager.TAG, "onReceiveAudio" + cdi.getLength());
                                            byte[] audiodata = cdi.getData();
                                            if (audiodata != null && audiodata.length > 0) {
                                                // A copy of the bytes goes to audio_frame_cb with
                                                // the manager's sample rate and bit depth, and only
                                                // while isAudioDataLoop is set and a channel
                                                // callback exists.
                                                byte[] B_data = new byte[audiodata.length];
                                                System.arraycopy(audiodata, 0, B_data, 0, audiodata.length);
                                                if (manager.isAudioDataLoop && manager.iChannelCallBack != null) {
                                                    manager.iChannelCallBack.audio_frame_cb(manager.mSampleRate, manager.mSampleBit, B_data, B_data.length);
                                                }
                                            }
                                        }
                                    } else {
                                        // After a header, a closed session ends the thread; any
                                        // other error drops this frame.
                                        switch (ret) {
                                            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_REMOTE:
                                                SYLogUtils.e(TAG, "Session Remote Close!!\n");
                                                break audioLoop;

                                            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_TIMEOUT:
                                                SYLogUtils.e(TAG, "Session Closed TimeOUT!!\n");
                                                break audioLoop;
                                        }
                                    }
                                }
                            }
                        }
                        // Leaves only the switch; the loop goes on with the next header.
                        break;
                }
            }

            SYLogUtils.i(TAG, "=================Audio thread stop===============" + getDeviceMac() + "    " + getId());
        }
    }

    /**
     * Connects to uid with pwd, records the handle in ConnInfo, reports the connect mode and
     * starts the command sender. Returns the session handle, or a negative error after stop() has
     * run. Call it before prepareRecieve.
     */
    public int init(String uid, String pwd) {
        SYLogUtils.w(TAG, "createTUTKAV init start ");

        // Turns off the 30-frame I-frame rule in isContinueSequence for this connection.
        isVarInterval = true;
        try {
            setP2pId(uid);

            SYLogUtils.e(TAG, "start init(final String uid, " + "开始时间" + System.currentTimeMillis());
            int result = -1;

            if (sessionId < 0) {

                // Returns a session handle of 0 or more, or a negative PPCS error code, which is
                // stored directly as sessionId.
                result = PPCS_APIs.PPCS_ConnectByServer(uid, (byte) 126, 0, pwd);

                sessionId = result;


            }

            SYLogUtils.e(TAG, "end init(final String uid, " + System.currentTimeMillis() + "ret->" + result);

            // A negative handle is stored too; stop() then clears state and closes nothing because
            // sessionId is below zero.
            setSid(result);
            if (getSid() < 0) {
                SYLogUtils.i(TAG, "createTUTKAV get session error " + getSid());
                SYLogUtils.e(TAG, "createTUTKAV PPCS_APIs " + result);
                stop();
                return getSid();
            } else {
                SYLogUtils.i(TAG, "createTUTKAV createTUTKAV get session " + getSid());

            }

            st_PPCS_Session st_PPCS_SessionInfo = new st_PPCS_Session();

            // PPCS_Check fills the session info; mode 0 is reported as status 1001 and any other
            // mode as 1003. A failed check is only logged and the connection goes on.
            int ret2 = PPCS_APIs.PPCS_Check(getSid(), st_PPCS_SessionInfo);

            if (ret2 >= 0) {

                int model = st_PPCS_SessionInfo.getMode();

                SYLogUtils.i(TAG, "createTUTKAV connect model " + model);
                SYLogUtils.e(TAG, "createTUTKAV connect st_PPCS_Session " + st_PPCS_SessionInfo.toString());

                if (callBack != null) {
                    if (model == 0) {
                        ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(1001, "CONNECT MODEL");
                    } else {
                        ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(1003, "CONNECT MODEL");
                    }
                }
            } else {
                SYLogUtils.e(TAG, "createTUTKAV connect st_PPCS_Session 获取失败");
            }


            SYLogUtils.d(TAG, "fx" + "avChannelID=" + sessionId);
            // The channel ID recorded in ConnInfo is the session handle itself.
            setAvChannelID(sessionId);

            // Rejects a negative sessionId again before the sender is started.
            if (sessionId < 0) {
                SYLogUtils.e(TAG, "init get channel error " + sessionId + " sessionId->" + getErrorMessage(sessionId));
                stop();
                return sessionId;
            }

            // Commands queued for an earlier session are dropped so they are not sent on this one.
            if (commands != null) {
                commands.clear();
            }

            isServeRunning = true;
            setClientIndex(sessionId);
            sendThread = new CommandSendThread("SendThread_" + getP2pId());
            // isSendStop is cleared before start so the new sender's loop runs even if an earlier
            // stop set it.
            isSendStop = false;
            sendThread.start();
        } catch (Exception e) {
            // An exception is logged and init still returns the current sessionId.
            e.printStackTrace();
            SYLogUtils.e(TAG, "init error: " + e.getMessage());
        }
        return sessionId;
    }


    /**
     * Starts the control, video and audio readers; call after init has produced a session. Thread
     * objects are created only when the fields are null, and stopReceiveDataThreads nulls them, so
     * each start cycle gets new threads. Calling twice without a stop makes Thread.start throw
     * IllegalThreadStateException, which is caught and printed; the result is always true.
     */
    public boolean prepareRecieve() {
        if (controlThread == null) {
            controlThread = new ControlReceiveThread(getClientIndex());
            controlThread.setName("ControlThread_" + getP2pId());
        }
        if (videoThread == null) {
            videoThread = new VideoReceiveThread(getClientIndex());
            videoThread.setName("VideoThread_" + getP2pId());
        }
        if (audioThread == null) {
            audioThread = new AudioReceiveThread(getClientIndex());
            audioThread.setName("AudioThread_" + getP2pId());
        }
        // Flags are raised before start so each loop is entered.
        isControlThreadLooping = true;
        isVideoThreadLooping = true;
        isAudioThreadLooping = true;

        try {
            if (controlThread != null) {
                controlThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (videoThread != null) {
                videoThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (audioThread != null) {
                audioThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 发送数据
     */
    public boolean sendData(CommandInfo info) {
        // Queues info for CommandSendThread and returns whether it was queued; null info gives
        // false. An emergency command first clears the queue, so it goes out next.
        try {
            if (commands != null && info != null) {
                SYLogUtils.d(TAG, "send" + ", isEmergency=" + info.isEmergency());
                if (info.isEmergency()) {
                    // The clear takes the lock the sender holds while writing, so it waits for a
                    // write in progress to finish.
                    synchronized (commands) {
                        removeAllcmd();
                    }
                    return commands.add(info);
                } else {
                    return commands.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SYLogUtils.e(TAG + "sendData", "err:" + e.getMessage());
        }
        return false;
    }

    /**
     * Writes one speak frame on channel 3 and returns true on success. Data is dropped, with false
     * returned, when there is no session, the buffer is null or empty, or 262144 or more bytes are
     * still waiting to be sent on the channel.
     */
    public boolean sendSpeakData(int avChannelIndex, byte[] speakBuf) {
        isServeRunning = sessionId >= 0;
        if (!isServeRunning) {
            SYLogUtils.e(TAG, "sendSpeakData server is not starting");
            return false;
        }
        if (speakBuf == null || (speakBuf.length == 0)) {
            return false;
        }

        int ret = 0;

        int pbBuf[] = new int[1];
        // PPCS_Check_Buffer puts the number of bytes still pending to be written on the channel
        // into pbBuf[0].
        ret = PPCS_APIs.PPCS_Check_Buffer(sessionId, CH_SPEAK_DATA, pbBuf, null);
        if (ret < 0) {
            System.out.println("PPCS_Check_Buffer CH=" + (int) CH_SPEAK_DATA + ", ret=" + ret);
            SYLogUtils.e(TAG, String.format("PPCS_Check_Buffer CH=%d, ret=%d [%s]\n", CH_SPEAK_DATA, ret, getErrorMessage(ret)));
            return false;
        }
        // 262144 bytes is 256 KiB.
        if (pbBuf[0] >= 262144) {
            SYLogUtils.d(TAG, "sendSpeakData buffer已满，抛弃数据");
            return false;
        }

        FrameHeadInfo mFrameHeadInfo = new FrameHeadInfo();
        mFrameHeadInfo.setFrame_len(speakBuf.length);

        // Post-increment gives the first frame number 0, then 1, 2 and so on.
        mFrameHeadInfo.setFrame_num(framNum++);
        // Timestamp in whole seconds since the epoch, narrowed to int.
        mFrameHeadInfo.setTimestamp((int) (System.currentTimeMillis() / 1000));

        int speakFrameLength = mFrameHeadInfo.getBytes().length;

        SYLogUtils.speak(TAG, "sendSpeakData data.length==" + speakBuf.length);

        // The write sends the bytes of speakBuf; the header built above supplies the frame number
        // and timestamp for the log line.
        ret = PPCS_APIs.PPCS_Write(sessionId, CH_SPEAK_DATA, speakBuf, speakBuf.length);
        SYLogUtils.speak(TAG, "sendSpeakData ret==" + ret + " frame num=" + mFrameHeadInfo.getFrame_num() + " ts=" + mFrameHeadInfo.getTimestamp());
        // Every negative result is logged, reported to the callback as PPCS_ERROR and returns
        // false; the switch only picks the log text.
        if (ret < 0) {

            SYLogUtils.speak(TAG + "sendSpeakData", "sendSpeakData ret:" + ret);
            switch (ret){
                case PPCS_APIs.ERROR_PPCS_TIME_OUT:
                    SYLogUtils.d(TAG + "sendSpeakData", "The timeout expires because remote site has no response.");
                    break;
                case PPCS_APIs.ERROR_PPCS_INVALID_SESSION_HANDLE:
                    SYLogUtils.d(TAG + "sendSpeakData", "The IOTC session of this AV channel is not valid");
                    break;
                case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_REMOTE:
                    SYLogUtils.d(TAG + "sendSpeakData", "The remote site already closes this IOTC session");
                    break;

                case PPCS_APIs.ERROR_PPCS_INVALID_PARAMETER:
                    SYLogUtils.d(TAG + "sendSpeakData", "The AV channel ID is not valid or frame data is null");
                    break;

                case PPCS_APIs.ERROR_PPCS_REMOTE_SITE_BUFFER_FULL:
                    SYLogUtils.d(TAG + "sendSpeakData", "The audio data and frame info to be sent exceeds AV_MAX_AUDIO_DATA_SIZE");
                    break;

                case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_INSUFFICIENT_MEMORY:
                    SYLogUtils.d(TAG + "sendSpeakData", "Insufficient memory for allocation");
                    break;

                case PPCS_APIs.ERROR_PPCS_ID_OUT_OF_DATE:
                    SYLogUtils.d(TAG + "sendSpeakData", "An AV client uses this function to send frame data");
                    break;
            }
            // -12 Session closed by remote site
            if (ret == PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_REMOTE) {

                if (callBack != null) {

                    ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(ret, "PPCS_ERROR");//通知APP层，直播连接异常

                }
            } else {
                if (callBack != null) {
                    ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(ret, "PPCS_ERROR");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Replaces the callback used by all running threads from their next use of the field.
     */
    public void setCallBack(ConnectCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Only raises the speak flag; the returned value is the speak channel number, 3.
     */
    public int startSpeak() {
        isServeRunning = true;
        return CH_SPEAK_DATA;
    }


    /**
     * Order matters: the queue is cleared and the loop flags lowered before the session is closed,
     * so readers that wake with an error after the close find isControlThreadLooping false and do
     * not report it. Threads are not joined; they end on their own once their flag or the closed
     * session is seen.
     */
    public boolean stop() {
        try {
            SYLogUtils.i(TAG, "stop sid=" + getSid() + " getAvChannelID=" + getAvChannelID());
            boolean shotdownRet = false;
            removeAllcmd();
            stopReceiveDataThreads();

            // The sender is only told to stop and its reference dropped; it leaves its loop at the
            // next check of isSendStop.
            if (sendThread != null) {
                isSendStop = true;
                sendThread = null;
            }

            shotdownRet = true;

            if (commands != null) {
                SYLogUtils.d(TAG, "commands.size()==" + commands.size());
                commands.clear();
            }

            SYLogUtils.d(TAG, "isServeRunning=" + isServeRunning);
            // stopSpeak runs only while the speak flag is set.
            if (isServeRunning) {
                stopSpeak(getSpeakChannelIndex());
                SYLogUtils.d(TAG, "close avSpeakIndex ");
            }
            SYLogUtils.d(TAG, "close stop ");
            exitAllSessions();


            return shotdownRet;
        } catch (Exception e) {
            SYLogUtils.e(TAG + "stop", "err:" + e.getMessage());
        }
        return false;
    }

    /**
     * Lowers each reader's loop flag and drops the thread references so prepareRecieve can create
     * new threads. Threads blocked in a read keep running until that read returns. Always returns
     * true.
     */
    public boolean stopReceiveDataThreads() {
        isPlay = false;

        try {
            if (videoThread != null) {
                isVideoThreadLooping = false;

                videoThread = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (audioThread != null) {
                isAudioThreadLooping = false;

                audioThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (controlThread != null) {
                isControlThreadLooping = false;

                controlThread = null;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The index is only logged; the method clears the speak flag.
     */
    public void stopSpeak(int avSpeakIndex) {
        SYLogUtils.speak(TAG + "stopSpeak", "avSpeakIndex=" + avSpeakIndex);

        isServeRunning = false;
    }

    /**
     * Maps a PPCS error code to the name of its constant for logging; codes outside the listed
     * constants get a fixed fallback text.
     */
    public String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case PPCS_APIs.ERROR_PPCS_SUCCESSFUL:
                return "ERROR_PPCS_SUCCESSFUL";

            case PPCS_APIs.ERROR_PPCS_ALREADY_INITIALIZED:
                return "ERROR_PPCS_ALREADY_INITIALIZED";

            case PPCS_APIs.ERROR_PPCS_NOT_INITIALIZED:
                return "ERROR_PPCS_NOT_INITIALIZED";

            case PPCS_APIs.ERROR_PPCS_TIME_OUT:
                return "ERROR_PPCS_TIME_OUT";

            case PPCS_APIs.ERROR_PPCS_INVALID_ID:
                return "ERROR_PPCS_INVALID_ID";

            case PPCS_APIs.ERROR_PPCS_INVALID_PARAMETER:
                return "ERROR_PPCS_INVALID_PARAMETER";

            case PPCS_APIs.ERROR_PPCS_DEVICE_NOT_ONLINE:
                return "ERROR_PPCS_DEVICE_NOT_ONLINE";

            case PPCS_APIs.ERROR_PPCS_FAIL_TO_RESOLVE_NAME:
                return "ERROR_PPCS_FAIL_TO_RESOLVE_NAME";

            case PPCS_APIs.ERROR_PPCS_INVALID_PREFIX:
                return "ERROR_PPCS_INVALID_PREFIX";

            case PPCS_APIs.ERROR_PPCS_ID_OUT_OF_DATE:
                return "ERROR_PPCS_ID_OUT_OF_DATE";

            case PPCS_APIs.ERROR_PPCS_NO_RELAY_SERVER_AVAILABLE:
                return "ERROR_PPCS_NO_RELAY_SERVER_AVAILABLE";

            case PPCS_APIs.ERROR_PPCS_INVALID_SESSION_HANDLE:
                return "ERROR_PPCS_INVALID_SESSION_HANDLE";

            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_REMOTE:
                return "ERROR_PPCS_SESSION_CLOSED_REMOTE";

            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_TIMEOUT:
                return "ERROR_PPCS_SESSION_CLOSED_TIMEOUT";

            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_CALLED:
                return "ERROR_PPCS_SESSION_CLOSED_CALLED";

            case PPCS_APIs.ERROR_PPCS_REMOTE_SITE_BUFFER_FULL:
                return "ERROR_PPCS_REMOTE_SITE_BUFFER_FULL";

            case PPCS_APIs.ERROR_PPCS_USER_LISTEN_BREAK:
                return "ERROR_PPCS_USER_LISTEN_BREAK";

            case PPCS_APIs.ERROR_PPCS_MAX_SESSION:
                return "ERROR_PPCS_MAX_SESSION";

            case PPCS_APIs.ERROR_PPCS_UDP_PORT_BIND_FAILED:
                return "ERROR_PPCS_UDP_PORT_BIND_FAILED";

            case PPCS_APIs.ERROR_PPCS_USER_CONNECT_BREAK:
                return "ERROR_PPCS_USER_CONNECT_BREAK";

            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_INSUFFICIENT_MEMORY:
                return "ERROR_PPCS_SESSION_CLOSED_INSUFFICIENT_MEMORY";

            case PPCS_APIs.ERROR_PPCS_INVALID_APILICENSE:
                return "ERROR_PPCS_INVALID_APILICENSE";

            case PPCS_APIs.ERROR_PPCS_FAIL_TO_CREATE_THREAD:
                return "ERROR_PPCS_FAIL_TO_CREATE_THREAD";

        }
        return "Unknow, something is wrong!";
    }


    /**
     * Sends queued commands on channel 0 one at a time, pausing while the channel's pending write
     * data is 262144 bytes or more, and reports each result through onCommandResult.
     */
    public class CommandSendThread extends Thread {
        public CommandSendThread(String threadName) {
            setName(threadName);
        }

        @Override
        public void run() {
            try {
                // Reset so the first timing log starts from zero.
                lastTime = 0;
                while (!isSendStop && sessionId >= 0) {
                    int ret = 0;

                    int pbBuf[] = new int[1];
                    // A failing buffer check, such as on a closed handle, ends the sender.
                    ret = PPCS_APIs.PPCS_Check_Buffer(sessionId, CH_CMD, pbBuf, null);
                    if (ret < 0) {
                        System.out.println("PPCS_Check_Buffer CH=" + (int) CH_CMD + ", ret=" + ret);
                        SYLogUtils.e(TAG, String.format("PPCS_Check_Buffer CH=%d, ret=%d [%s]\n", CH_CMD, ret, getErrorMessage(ret)));
                        break; // 连接断开时结束线程
                    }
                    // Waits 200 ms while the channel backlog is at 262144 bytes or more, or while
                    // the queue is empty.
                    if (pbBuf[0] >= 262144 || commands == null || commands.size() <= 0) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // Polling and writing under the queue lock keeps an emergency clear from
                    // running during a write.
                    synchronized (commands) {
                        CommandInfo command = commands.poll();
                        if (command != null) {
                            byte[] nextCommand = command.getData();
                            lastTime = System.currentTimeMillis();

                            // The whole command array is written in one PPCS_Write call.
                            ret = PPCS_APIs.PPCS_Write(sessionId, CH_CMD, nextCommand, nextCommand.length);
                            SYLogUtils.cmd(TAG + "sessionHandle->" + sessionId + " SendThread", "发送" + command.getCode() + ",ret=" + ret + ",耗时" + (System.currentTimeMillis() - lastTime));
                            SYLogUtils.cmd(TAG + "sessionHandle->" + sessionId + " SendThread", "发送" + command.getCode() + ",ret=" + ret + ",耗时" + (System.currentTimeMillis() - lastTime) + " data->"+ (char)nextCommand[0]+(char)nextCommand[1]+(char)nextCommand[2]+(char)nextCommand[3]+(char)nextCommand[4]);
                            SYLogUtils.cmd(TAG, "send=" + command.getCode() + ", ret=" + ret + ", time=" + (System.currentTimeMillis() - lastTime) + "  data=" + ByteOperator.byteArrayToHexString(nextCommand));
                            if (ret<0) {
                                // -12 ends the sender: the queue is cleared, the status is
                                // reported and isSendStop is set so the loop does not restart.
                                if (ret == -12) {
                                    // Session closed by remote site
                                    removeAllcmd();

                                    if (callBack != null) {
                                        ((SYunManager.SYunManagerCallback) callBack).onConnectStatus(ret, "PPCS_ERROR");//通知应用
                                    }
                                    isSendStop = true;//停止线程
                                    break;
                                } else {
                                    ((SYunManager.SYunManagerCallback) callBack).onCommandResult(false, ret, command);
                                }
                            } else {
                                ((SYunManager.SYunManagerCallback) callBack).onCommandResult(true, ret, command);
                            }
                            // After a send the 200 ms sleep is skipped, so queued commands go out
                            // back to back.
                            continue;
                        } else {
                            SYLogUtils.d(TAG, "send thread, command is null");
                        }
                    }

                    try {
                        Thread.sleep(200l);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                SYLogUtils.i(TAG, "================command send thread stop===============" + getDeviceMac() + "    " + this.getId());
            }
            // This thread was created without a Runnable, so Thread.run here does nothing.
            super.run();
        }
    }
}
