package com.alnorel.android.screens.play.usecases;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.play.model.StreamingMode;

/**
 * Each completed action requests the next one, and each requested action becomes exactly one
 * listener call.
 */
class GameFlowControllerImpl implements GameFlowController {

    @Nullable
    private Listener listener;
    @Nullable
    private StreamingMode streamingMode;

    @Override
    public void setStreamingMode(@NonNull StreamingMode streamingMode) {
        this.streamingMode = streamingMode;
    }

    @Override
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActionDone(@NonNull Action action) {
        if (action == null) {
            throw new IllegalArgumentException("action shouldn't be null");
        }

        PlottLogger.info(TAG, "onActionDone(): action=" + action);

        // After release() the listener is null, so completions are logged and dropped.
        if (listener == null) {
            Log.w(TAG, "onActionDone(): redundant invoking when mListener == null, action=" + action);
            return;
        }

        // Chain: REQUEST_GAME_INFO, CHECK_PRIVACY_MODE, ENQUEUE, INVITE, PREPARE_WATCH_STREAM,
        // then START_WATCH_STREAM, with UPDATE in between for other streaming modes.
        switch (action) {
            case REQUEST_GAME_INFO:
                onActionRequested(Action.CHECK_PRIVACY_MODE);
                break;
            case CHECK_PRIVACY_MODE:
                onActionRequested(Action.ENQUEUE);
                break;
            case ENQUEUE:
                onActionRequested(Action.INVITE);
                break;
            case INVITE:
                onActionRequested(Action.PREPARE_WATCH_STREAM);
                break;
            case PREPARE_WATCH_STREAM:
                // A streamingMode that was never set is null and takes the UPDATE path.
                if (streamingMode == StreamingMode.SHANG_YUN || streamingMode  == StreamingMode.NG_STREAMING) {
                    onActionRequested(Action.START_WATCH_STREAM);
                } else {
                    onActionRequested(Action.UPDATE);
                }
                break;
            case UPDATE:
                onActionRequested(Action.START_WATCH_STREAM);
                break;
            // Stream actions end the chain.
            case START_WATCH_STREAM:
            case STOP_WATCH_STREAM:
                PlottLogger.warn(TAG, "onActionDone(): action=" + action + ", nothing to do...");
                break;
            // STOP_GAME is always followed by FINISH_GAME.
            case STOP_GAME:
                onActionRequested(Action.FINISH_GAME);
                break;
            case FINISH_GAME:
                PlottLogger.warn(TAG, "onActionDone(): action=" + action + ", nothing to do...");
                break;
            default:
                throw new UnsupportedOperationException("Unsupported action: " + action);
        }
    }

    private static final String TAG = "GameFlowControllerImpl";

    @Override
    public void onActionRequested(@NonNull Action action) {
        if (action == null) {
            throw new IllegalArgumentException("action shouldn't be null");
        }

        PlottLogger.info(TAG, "onActionRequested(): action=" + action);

        // Requests made with no listener are dropped, not queued, so nothing replays after
        // setListener.
        if (listener == null) {
            PlottLogger.warn(TAG, "onActionRequested(): redundant invoking when mListener == null, action=" + action);
            return;
        }

        switch (action) {
            case REQUEST_GAME_INFO:
                listener.onRequestGameInfo();
                break;
            case CHECK_PRIVACY_MODE:
                listener.onCheckPrivacyMode();
                break;
            case ENQUEUE:
                listener.onEnqueue();
                break;
            case INVITE:
                listener.onInvite();
                break;
            case PREPARE_WATCH_STREAM:
                listener.onPrepareWatchStream();
                break;
            case UPDATE:
                listener.onUpdate();
                break;
            case START_WATCH_STREAM:
                listener.onStartWatchStream();
                break;
            case STOP_WATCH_STREAM:
                listener.onStopWatchStream();
                break;
            case STOP_GAME:
                listener.onStopGame();
                break;
            case FINISH_GAME:
                listener.onFinishGame();
                break;
            default:
                throw new UnsupportedOperationException("Unsupported action=" + action);
        }
    }

    /**
     * Detaches the listener but keeps streamingMode; later calls become no-ops.
     */
    @Override
    public void release() {
        listener = null;
    }
}
