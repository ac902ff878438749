/*
 * Captures microphone audio from the voice-communication source and hands chunks to a callback
 * tagged with a destination string. Construction through getInstance sets the shared sample rate
 * and creates the chunk array and read buffer. When RECORD_AUDIO is granted, it also creates an
 * AudioRecord and attaches noise suppression, echo cancellation and gain control where available.
 * startSpeak sets the shared flags and runs two threads. ReceiveSpeakData reads the recorder into
 * speakDataArray, and SendSpeakDataThread starts recording and drains the array into the callback.
 * realStop releases the recorder and effects, clears receiving and sets speakStopped, then waits
 * 500 ms before clearing running, so the sender can flush leftovers and send silence in that
 * window.
 */
package com.alnorel.android.play.shangyung.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.hl.symetec.util.ByteOperator;
import com.hl.symetec.util.SYLogUtils;
import com.alnorel.android.play.shangyung.media.info.SYAudioByte;
import com.alnorel.android.play.shangyung.media.info.SYAudioDataArray;

public class SYSpeakDataProcess {
    /**
     * Replaced by getInstance when a different sample rate is requested.
     */
    public static SYSpeakDataProcess instance        = null;
    public static int                sampleRate      = 16000;// Unit Hz
    /**
     * Controls the sender loop; startSpeak sets it and realStop clears it last, after its 500 ms
     * wait.
     */
    private static volatile boolean  running         = true;
    /**
     * Controls the receiver loop; cleared at the start of realStop's flag sequence.
     */
    public static volatile boolean   receiving       = true;
    /**
     * Static and shared by the constructor and both threads; creation from the threads happens
     * under the class lock.
     */
    private static volatile AudioRecord audioRecord  = null;
    /**
     * Switches the sender into drain mode, where it flushes leftovers and then sends silence.
     */
    public static volatile boolean   speakStopped    = false;
    /**
     * Reassigned by every construction, and both threads read it through this static field on each
     * pass.
     */
    public static SYAudioDataArray   speakDataArray  = null;
    private SendSpeakDataThread      sendThread;
    private ReceiveSpeakData         receiveThread;
    private Context                  context;
    /**
     * Used both as the recorder's buffer size and as the byte count of each read.
     */
    private int                      minBufferSize;
    private int                      audioFormat;

    private String                   destination     = "";
    /**
     * Reused by the receiver thread for every read.
     */
    private byte[]                   buffer          = null;
    private AutomaticGainControl     agc             = null;
    private AcousticEchoCanceler     aec             = null;
    private NoiseSuppressor          noiseSuppressor = null;

    /**
     * 构造方法
     * @param context
     * @param sampleRate
     * @param audioFormat
     */
    private SYSpeakDataProcess(Context context, int sampleRate, int audioFormat) {
        // Stored statically, so getInstance compares against the rate of the last constructed
        // instance.
        SYSpeakDataProcess.sampleRate = sampleRate;
        this.context = context;
        this.audioFormat = audioFormat;

        // Each construction starts with an empty chunk array, created with 50 and 128 * 10 = 1280
        // as arguments.
        speakDataArray = new SYAudioDataArray(50, 128 * 10);
        minBufferSize = AudioRecord.getMinBufferSize(SYSpeakDataProcess.sampleRate,
                AudioFormat.CHANNEL_IN_MONO, audioFormat);
        SYLogUtils.speak("SYSpeakDataProcess ", "audioReceBufSize=" + minBufferSize);
        buffer = new byte[ minBufferSize];

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Without permission no recorder is made here; the threads check permission again and
            // create one later.
            return;
        }

        audioRecord = new AudioRecord( MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                SYSpeakDataProcess.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                audioFormat, minBufferSize);

        // Effects are bound to the recorder's audio session, so they only apply to this recorder.
        setupAudioEffects(audioRecord);
    }

    /**
     * Each setup method returns early if its effect already exists, so repeat calls from the
     * threads create nothing new until realStop has released and nulled the effects.
     */
    private void setupAudioEffects(AudioRecord recorder) {
        if (recorder == null) {
            return;
        }
        setupNs(recorder);
        setupAec(recorder);
        setupAgc(recorder);
    }

    /**
     * A matching rate returns the existing instance even if context or format differ. For example,
     * an instance at 16000 asked for 8000 runs realStop (blocking about 500 ms) and is then
     * rebuilt.
     */
    public static SYSpeakDataProcess getInstance(Context context, int sampleRate, int audioFormat) {
        if (instance == null) {
            instance = new SYSpeakDataProcess(context, sampleRate,
                    audioFormat);
        } else if (SYSpeakDataProcess.sampleRate != sampleRate) {
            instance.realStop();
            instance = null;
            instance = new SYSpeakDataProcess(context, sampleRate, audioFormat);
        }
        return instance;
    }

    /**
     * 自动增益控制使输入信号水平为统一级别
     */
    private void setupAgc(AudioRecord recorder) {
        boolean isSupport = AutomaticGainControl.isAvailable();
        SYLogUtils.speak("SYSpeakDataProcess ", "is support(AGC) ========== " + isSupport);
        // On devices without the effect nothing is created and capture proceeds unprocessed.
        if (!isSupport) return;

        if (agc != null) {
            SYLogUtils.speak("SYSpeakDataProcess ", "AGC  is create");
            return;
        }
        try {
            // create may return null, which is checked; only IllegalStateException is caught.
            agc = AutomaticGainControl.create(recorder.getAudioSessionId());
            if (agc != null) {
                agc.setEnabled(true);
                boolean enable = agc.getEnabled();
                SYLogUtils.speak("SYSpeakDataProcess ", "AGC is Enable: " + enable);
            }
        } catch (IllegalStateException e) {
            SYLogUtils.e("SYSpeakDataProcess ", "setEnabled() in wrong state");
        }
    }

    /**
     * 回声消除器
     */
    private void setupAec(AudioRecord recorder) {
        boolean support = AcousticEchoCanceler.isAvailable();
        SYLogUtils.speak("SYSpeakDataProcess ", "is support (AEC) ========== " + support);
        if (!support) return;

        if (aec != null) {
            SYLogUtils.speak("SYSpeakDataProcess ", "AEC is create ");
            return;
        }
        try {
            // Same create-then-enable pattern as AGC, bound to the same session id.
            aec = AcousticEchoCanceler.create(recorder.getAudioSessionId());
            if (aec != null) {
                aec.setEnabled(true);
                boolean enable = aec.getEnabled();
                SYLogUtils.speak("SYSpeakDataProcess ", "AEC is Enable: " + enable);
            }
        } catch (IllegalStateException e) {
            SYLogUtils.e("SYSpeakDataProcess ", "setEnabled() in wrong state");
        }
    }

    /**
     * 声响抑制器
     */
    private void setupNs(AudioRecord recorder) {
        boolean support = NoiseSuppressor.isAvailable();
        SYLogUtils.speak("SYSpeakDataProcess ", " is support (NC) ========== " + support);
        if (!support) return;

        if (noiseSuppressor != null) {
            SYLogUtils.speak("SYSpeakDataProcess ", "NC is create ");
            return;
        }
        try {
            // Created before AEC and AGC in setupAudioEffects.
            noiseSuppressor = NoiseSuppressor.create(recorder.getAudioSessionId());
            // 设置噪声抑制器是否启用.
            if (noiseSuppressor != null) {
                noiseSuppressor.setEnabled(true);
                boolean enable = noiseSuppressor.getEnabled();
                SYLogUtils.speak("SYSpeakDataProcess ", "NC is Enable: " + enable);
            }
        } catch (IllegalStateException e) {
            SYLogUtils.e("SYSpeakDataProcess ", "setEnabled() in wrong state");
        }
    }

    private SpeakSendDataCallBack callBack;

    /**
     * Read by the sender for every chunk; while it is null, chunks are still taken from the array
     * but go nowhere.
     */
    public void setCallBack(SpeakSendDataCallBack callBack) {
        this.callBack = callBack;
    }

    private void realStop() {
        SYLogUtils.speak("SYSpeakDataProcess ", "=====  real stop =====");
        try {
            if (audioRecord != null) {
                // stop is skipped on an uninitialized recorder because AudioRecord throws
                // IllegalStateException in that case.
                if (audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
                    audioRecord.stop();
                }
            }
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (aec != null) {
                // Effects are disabled, released and nulled so the next setup creates fresh ones
                // for a new session.
                aec.setEnabled(false);
                aec.release();
                aec = null;
            }
            if (agc != null) {
                agc.setEnabled(false);
                agc.release();
                agc = null;
            }
            if (noiseSuppressor != null) {
                noiseSuppressor.setEnabled(false);
                noiseSuppressor.release();
                noiseSuppressor = null;
            }

            // receiving is cleared first so capture stops, then speakStopped puts the sender into
            // drain mode.
            receiving = false;
            speakStopped = true;
            // During this wait the sender loops roughly every 5 ms, sending remaining chunks and
            // then 1280-byte silent chunks, up to roughly 100 sends, before running is cleared and
            // the thread ends.
            SystemClock.sleep(500);
            running = false;
        } catch (Exception e) {
            e.printStackTrace();
            SYLogUtils.e("SYSpeakDataProcess stop", "err:" + e.getMessage());
        }

    }

    /**
     * 停止 接收本地音频数据
     */
    public static void stopSpeak() {
        SYLogUtils.speak("SYSpeakDataProcess ", "===== stopSpeak stop =====");
        try {
            if (audioRecord != null) {
                if (audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
                    audioRecord.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (instance != null) {
                SYSpeakDataProcess.instance.realStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始 接收本地音频数据，并且发送音频数据
     */
    public void startSpeak(String s) {
        SYLogUtils.speak("SYSpeakDataProcess ", "===== startSpeak start =====");
        try {
            destination = s;
            running = true;
            receiving = true;
            speakStopped = false;

            if (sendThread == null) {
                sendThread = new SendSpeakDataThread(context);
            } else if (sendThread.getState() == Thread.State.TERMINATED) {
                sendThread = null;
                sendThread = new SendSpeakDataThread(context);
            } else {
                SYLogUtils.e("SYSpeakDataProcess ", "sendThread=" + sendThread.getState());
            }

            try {
                // Only a thread in NEW state is started, since start on an already started thread
                // throws IllegalThreadStateException.
                if (sendThread != null && sendThread.getState() == Thread.State.NEW) {
                    sendThread.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
                SYLogUtils.e("SYSpeakDataProcess ", "sendThread.start() exception: " + e.getMessage());
            }

            if (receiveThread == null) {
                receiveThread = new ReceiveSpeakData();
            } else if (receiveThread.getState() == Thread.State.TERMINATED) {
                receiveThread = null;
                receiveThread = new ReceiveSpeakData();
            } else {
                SYLogUtils.e("SYSpeakDataProcess ", "receThread=" + receiveThread.getState());
            }

            try {

                if (receiveThread != null && receiveThread.getState() == Thread.State.NEW) {
                    receiveThread.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
                SYLogUtils.e("SYSpeakDataProcess ", "receThread.start() exception: " + e.getMessage());
            }

            SYLogUtils.d("SYSpeakDataProcess start", "end===");
        } catch (Exception e) {
            e.printStackTrace();
            SYLogUtils.e("SYSpeakDataProcess ", " start speaker: " + e.getMessage());
        }
    }

    /**
     * Called on the sender thread for each chunk.
     */
    public interface SpeakSendDataCallBack {
        void onSendData(String destination, byte[] audioData);
    }

    /**
     * 插入要发送的 语音 byte数据
     */
    public class ReceiveSpeakData extends Thread {

        int readSize = 0;

        @Override
        public void run() {
            while (receiving) {
                // Creates the recorder lazily when none exists. The check is repeated under the
                // class lock, which the sender also holds while setting up, so only one of them
                // creates it.
                if (audioRecord == null) {
                    if (ContextCompat.checkSelfPermission(SYSpeakDataProcess.this.context, Manifest
                            .permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // Without permission the receiver thread simply ends.
                        return;
                    }
                    synchronized (SYSpeakDataProcess.class) {
                        if (audioRecord == null) {
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                    sampleRate, AudioFormat.CHANNEL_IN_MONO,
                                    audioFormat, minBufferSize);
                            setupAudioEffects(audioRecord);
                            audioRecord.startRecording();
                        }
                    }
                }

                // Reads up to minBufferSize bytes; zero or a negative error code leads to the 5 ms
                // back-off below.
                readSize = audioRecord.read(buffer, 0, minBufferSize);

                if (readSize > 0) {
                    // Only the bytes actually read are queued.
                    speakDataArray.write(buffer, readSize);
                } else {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        SYLogUtils.e("SYSpeakDataProcess ", "ReceiveSpeakData exception 5: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 发送线程
     */
    public class SendSpeakDataThread extends Thread {

        private SYAudioByte currentAudioByte = null;
        private Context     context;

        public SendSpeakDataThread(Context context) {
            this.context = context;
        }

        private void sendData(byte[] audioData) {
            if (callBack != null) {
                callBack.onSendData(destination, audioData);
                SYLogUtils.speak("SYSpeakDataProcess ", " send speak Data  length=" + audioData.length + "  "
                        + ByteOperator.byteArrayToHexString(audioData, 20));
            }
        }

        @Override
        public void run() {
            SYLogUtils.speak("SYSpeakDataProcess ", "=====  sendSpeakData Thread  ===== start");
            SYLogUtils.speak("SYSpeakDataProcess ", "isSendThreadRunning=" + running);
            try {
                // If an initialized recorder exists, effects are ensured and recording starts;
                // otherwise a new recorder is made under the same lock the receiver uses.
                synchronized (SYSpeakDataProcess.class) {
                    if (audioRecord != null && audioRecord.getState()
                            != AudioRecord.STATE_UNINITIALIZED) {
                        setupAudioEffects(audioRecord);
                        audioRecord.startRecording();
                        SYLogUtils.e("SYSpeakDataProcess ", "sendSpeakData audioRecord is not null");
                    } else {

                        if (ContextCompat
                                .checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Without permission the sender ends before its loop.
                            return;
                        }
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                sampleRate, AudioFormat.CHANNEL_IN_MONO,
                                audioFormat, minBufferSize);
                        setupAudioEffects(audioRecord);
                        audioRecord.startRecording();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                SYLogUtils.e("SYSpeakDataProcess ", "sendSpeakData exception: " + e.getMessage());
                // Any setup failure ends the thread before sending anything.
                return;
            }

            while (running) {
                // In normal mode a chunk is sent only while more than ten are filled, so ten
                // chunks stay queued as a cushion.
                if (speakDataArray.getFilledCount() > 10) {
                    currentAudioByte = speakDataArray.takeReadyBuffer();
                    if (currentAudioByte != null) {
                        try {
                            SYLogUtils.speak("SYSpeakDataProcess ",
                                    "sendSpeakData not AEC audioTrack data");
                            sendData(currentAudioByte.data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SYLogUtils.e("SYSpeakDataProcess ",
                                    "sendSpeakData exception 1: " + e.getMessage());
                        }

                        // The slot gets a fresh array after sending, so the array handed to the
                        // callback is not reused by the buffer.
                        currentAudioByte.data = new byte[currentAudioByte.capacity];
                    }
                } else if (speakStopped) {
                    try {
                        if (speakDataArray.getFilledCount() > 0) {
                            currentAudioByte = speakDataArray.takeReadyBuffer();
                            if (currentAudioByte != null) {
                                try {
                                    SYLogUtils.speak("SYSpeakDataProcess ",
                                            "sendSpeakData not AEC SpeakStopped audioTrack data");
                                    sendData(currentAudioByte.data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SYLogUtils.e("SYSpeakDataProcess ",
                                            "sendSpeakData exception 2: " + e.getMessage());
                                }

                                currentAudioByte.data = new byte[currentAudioByte.capacity];
                            }
                        } else {
                            // Zero bytes are silent 16-bit samples; at 16000 Hz mono, 1280 bytes
                            // is 40 ms.
                            sendData(new byte[1280]);// 发送静音数据
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SYLogUtils.e("SYSpeakDataProcess ", "sendSpeakData exception 3: " + e.getMessage());
                    }
                }

                try {
                    // Every pass pauses 5 ms, in all modes, which limits the send rate.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    SYLogUtils.e("SYSpeakDataProcess ", "sendSpeakData exception 4: " + e.getMessage());
                }
            }

            SYLogUtils.i("SYSpeakDataProcess ", "=====  sendSpeakData Thread  ===== end");
        }
    }
}
