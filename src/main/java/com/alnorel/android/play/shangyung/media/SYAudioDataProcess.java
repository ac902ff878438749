/*
 * Plays mono 16-bit PCM at 16000 Hz on the voice-call stream. start2 creates a fresh chunk array
 * and AudioTrack, starts playback and launches a PlayAudioData thread, but only when playback is
 * not already running. While playback runs, pushPcmData queues incoming chunks and the thread
 * writes them to the track. stop clears the playing flag, then waits for and joins the thread
 * before it releases the track and the array. decodeG711 is a standalone helper that turns G.711
 * bytes into twice as many output bytes.
 */
package com.alnorel.android.play.shangyung.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.hl.symetec.util.ByteOperator;
import com.hl.symetec.util.G711Utils;
import com.hl.symetec.util.SYLogUtils;
import com.alnorel.android.play.shangyung.media.info.SYAudioByte;
import com.alnorel.android.play.shangyung.media.info.SYAudioDataArray;

public class SYAudioDataProcess {
    /**
     * Created lazily by getInstance, which has no locking.
     */
    public static SYAudioDataProcess instance = null;

    public static int sampleRate = 16000; // Unit Hz
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;

    private String logTag = "SYAudioDataProcess ";

    /**
     * Volatile because start and stop write it on the caller's thread while the playback loop and
     * pushPcmData read it.
     */
    private volatile boolean playing;
    // play Audio PCMData
    private AudioTrack audioTrack;
    private PlayAudioData playThread;
    private SYAudioDataArray audioDataArray;
    /**
     * 1280 bytes of 16-bit mono at 16000 Hz is 640 samples, i.e. 1280 / 32000 bytes per second =
     * 40 ms of audio per chunk.
     */
    private int chunkSize = 1280;

    private boolean started  = false;


    public static SYAudioDataProcess getInstance() {
        if (instance == null) {
            instance = new SYAudioDataProcess();
        }
        return instance;
    }

    /**
     * Any earlier track is released first so only one exists, and the chunk array is rebuilt on
     * each start, so queued data from an earlier session is not carried over.
     */
    private void initAudioTrack(Context context) {
        releaseAudioTrack();

        int bufferSize = 50;
        audioDataArray = new SYAudioDataArray(bufferSize, chunkSize);

        audioTrack = new AudioTrack(
                AudioManager.STREAM_VOICE_CALL,
                sampleRate,
                channelConfig,
                audioFormat,
                Math.max(AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 3, 10240),
                AudioTrack.MODE_STREAM);
    }

    private void releaseAudioTrack() {
        if (audioTrack != null) {
            audioTrack.flush();
            audioTrack.release();
            // Nulling matters: a second release becomes a no-op, and startPlay's null check uses
            // it to detect a failed init.
            audioTrack = null;
        }
    }

    // 开始播放PCM
    private void startPlay(Context context) {

        SYLogUtils.audio(logTag, "start  begin play audio, isPlayAudioData=" + playing);
        // Repeated start calls while already playing do nothing.
        if (!playing) {
            playing = true;
            try {
                initAudioTrack(context);
            } catch (Exception e) {
                e.printStackTrace();
                SYLogUtils.audio(logTag, " initAudioTrack error: " + e.getMessage());
            }
            try {
                if (audioTrack != null) {
                    audioTrack.play();
                    playThread = new PlayAudioData();
                    playThread.start();
                } else {
                    playing = false;
                    SYLogUtils.audio(logTag, "init audioTrack failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                playing = false;
                releaseAudioTrack();
                SYLogUtils.audio(logTag, " init audioTrack failed: " + e.getMessage());
            }
        }
    }


    public void start2(Context context) {
        started = true;
        startPlay(context);
    }

    //停止播放
    private void stopPlay(Context context) {
        SYLogUtils.audio(logTag + "stop", "begin stop audio,isPlayAudioData=" + playing);
        // Order matters: clearing playing ends the loop, the 100 ms sleep lets a pending write
        // finish, interrupt wakes a 5 ms sleep, and join guarantees the thread no longer touches
        // the track before it is released.
        if (playing) {
            playing = false;
            SystemClock.sleep(100);
            if (playThread != null) {
                playThread.interrupt();
                try {
                    playThread.join();
                } catch (InterruptedException e) {
                    // Restores the caller's interrupt status that join consumed.
                    Thread.currentThread().interrupt();
                }
            }
            playThread = null;
            releaseAudioTrack();
            audioDataArray.releaseAll();
        }
    }

    public class PlayAudioData extends Thread {
        private SYAudioByte currentAudioByte = null;
        /**
         * One reused buffer per thread.
         */
        byte[] pcmBuffer = new byte[chunkSize];
        @Override
        public void run() {
            SYLogUtils.audio(logTag, "-----------PlayAudioData Thread Start ---------");

            while (playing) {
                SYLogUtils.audio(logTag, "-----------audio buffer size---------"
                        + audioDataArray.getFilledCount());
                // A chunk is taken only while more than five are filled, so up to five chunks stay
                // queued as a cushion and are never written before a stop.
                if (audioDataArray.getFilledCount() > 5) {
                    currentAudioByte = audioDataArray.takeReadyBuffer();
                    SYLogUtils.audio(logTag, "-----------audio run ---------");
                    if (currentAudioByte != null) {
                        System.arraycopy(currentAudioByte.data, 0, pcmBuffer, 0,
                                currentAudioByte.data.length);
                        try {
                            SYLogUtils.audio(logTag, "audio pcmSpeakData length="
                                    + pcmBuffer.length + "mPCMAudioTrack="
                                    + audioTrack.getSampleRate() + "   data="
                                    + ByteOperator.byteArrayToHexString(pcmBuffer, 30)
                            );
                            // In stream mode this write waits for room in the track buffer, which
                            // paces the loop to the playback rate.
                            audioTrack.write(pcmBuffer, 0, currentAudioByte.data.length);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // An interrupt from stopPlay lands here, and the loop then re-checks
                        // playing.
                        sleep(5L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            SYLogUtils.audio(logTag, "-----------PlayPCMAudioData Thread Stop ---------");
        }
    }

    /**
     * Synchronized so that concurrent producers write to the array one at a time.
     */
    public synchronized void pushPcmData(byte[] audioPcmData) {
        if (playing) {

            // skip data whose first two bytes are 0xFF 0xF1
            byte[] skipPrefix = {(byte) 0xff, (byte) 0xf1, 0x6C };
            // Only the first two bytes are compared, so chunks starting with 0xFF 0xF1 are
            // dropped.
            if (ByteOperator
                    .byteArrayCompare(skipPrefix, 0, audioPcmData,
                            0, 2)) {
                return;
            }

            // Empty chunks are ignored, and data pushed while not playing is discarded.
            if (audioDataArray != null && audioPcmData.length > 0) {
                SYLogUtils.audio(logTag, "audioDataArray push audioPcmData");
                audioDataArray.write(audioPcmData, audioPcmData.length);
            }

        }
    }

    public synchronized byte[] decodeG711(byte[] inBuffer) {
        // Two output bytes per input byte; for example, 160 G.711 bytes give 320 bytes, which is
        // 160 16-bit samples.
        int pcmBytesLimit = (inBuffer.length) * 2;
        byte[] outDecoded = new byte[pcmBytesLimit];
        G711Utils.decode(inBuffer, 0, inBuffer.length, outDecoded);
        return outDecoded;
    }


    /**
     * stop all
     */
    public void stop(Context context) {
        started = false;
        stopPlay(context);
    }
}
