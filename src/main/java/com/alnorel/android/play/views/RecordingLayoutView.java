/*
 * A RelativeLayout that inflates a recording layout with a time label and a toggle image, and
 * switches between a stopped and a recording state. A tap on the toggle flips the state and then
 * tells the optional listener. setRecording flips it from outside without telling the listener.
 * While recording, a CountDownTimer ticks once a second, counts the elapsed seconds and writes
 * them as mm:ss. Stopping cancels the timer and resets the count to zero, and the timer is also
 * cancelled when the view leaves its window.
 */
package com.alnorel.android.play.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorel.android.R;

public class RecordingLayoutView extends RelativeLayout {
    private TextView timeText;
    private ImageView toggleButton;
    /**
     * Elapsed seconds of the current recording; it is zero after stopRecording and grows by one on
     * each timer tick.
     */
    private int recordingSeconds;
    private State state;
    private CountDownTimer timer;
    /**
     * Optional; every call on it is null-checked, so leaving it unset just skips the callbacks.
     */
    private RecordingUiListener uiListener;

    public RecordingLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordingLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating must come first, since the time text and toggle button found below are
        // children of this layout.
        View.inflate(getContext(), R.layout.layout_recording, this);
        state = State.IN_STOP;
        timeText = (TextView) findViewById(R.id.time_text);
        toggleButton = (ImageView) findViewById(R.id.toggle_recording_btn);
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state field when the click happens, so each tap acts on the current
                // state rather than the one at registration.
                handleState(state);
            }
        });
        // Copies the view's own background tint onto the toggle image so both are tinted alike.
        // Nothing changes when no tint list is set.
        ColorStateList colorStateList = getBackgroundTintList();
        if (colorStateList != null) {
            toggleButton.setImageTintList(colorStateList);
        }
    }

    /**
     * The state is changed before the listener runs, so on stop the listener already sees
     * getRecordingTime() return 0.
     */
    private void handleState(State currentState) {
        switch (currentState) {
            case RECORDING:
                stopRecording();
                if (uiListener != null) {
                    uiListener.onRecordingStopped();
                }
                break;
            case IN_STOP:
                startRecording();
                if (uiListener != null) {
                    uiListener.onRecordingStarted();
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid argument");
        }
    }

    private void startRecording() {
        state = State.RECORDING;
        timeText.setVisibility(VISIBLE);
        toggleButton.setImageResource(R.drawable.ic_player_record_on);
        // recordingSeconds is not reset here. A call while already recording restarts the timer
        // but keeps counting from the current value.
        startTimer();
    }

    private void stopRecording() {
        state = State.IN_STOP;
        timeText.setVisibility(GONE);
        toggleButton.setImageResource(R.drawable.ic_player_record_off);
        if (timer != null) {
            timer.cancel();
        }
        // Reset after the cancel, so no pending tick can add to the new zero.
        recordingSeconds = 0;
    }

    private void startTimer() {
        // Cancels any running timer first, so two timers never increment the same counter.
        if (timer != null) {
            timer.cancel();
        }
        // 999,999,999 ms is about 277 hours, so in practice it ticks every 1000 ms until
        // cancelled. onFinish is empty, so counting would simply stop at the end.
        timer = new CountDownTimer(999999999, 1000) {
            public void onTick(long millisUntilFinished) {
                recordingSeconds++;
                if (timeText != null) {
                    // For example, 125 seconds gives 125/60=2 and 125%60=5, which shows "02:05".
                    // Minutes have no cap, so 6000 seconds shows "100:00".
                    timeText.setText(String.format("%02d:%02d", recordingSeconds / 60, recordingSeconds % 60));
                }
            }

            public void onFinish() {
            }
        }.start();
    }

    public int getRecordingTime() {
        return recordingSeconds;
    }

    /**
     * Only moves the UI and timer; unlike a tap, it never calls the listener.
     */
    public void setRecording(boolean isVideoStreaming) {
        if (isVideoStreaming) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            // Cleared so that a later start builds a fresh timer instead of cancelling a stale
            // one.
            timer = null;
        }
        super.onDetachedFromWindow();
    }


    public void setRecordingUIListener(RecordingUiListener uiListener) {
        this.uiListener = uiListener;
    }


    private enum State {
        RECORDING, IN_STOP
    }

    public interface RecordingUiListener {

        void onRecordingStopped();

        void onRecordingStarted();

    }

}
