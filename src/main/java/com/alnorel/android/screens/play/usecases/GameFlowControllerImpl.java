/*
 * Drives the game flow as a chain of actions: requestAction dispatches each Action to the matching
 * Listener method, and onActionCompleted chooses the next action and requests it. The normal chain
 * is REQUEST_GAME_INFO, CHECK_PRIVACY_MODE, ENQUEUE, INVITE, PREPARE_WATCH_STREAM, and then
 * START_WATCH_STREAM, either directly or after UPDATE depending on the streaming mode. STOP_GAME
 * leads to FINISH_GAME. Both entry points do nothing while no listener is set, and release clears
 * it.
 */
package com.alnorel.android.screens.play.usecases;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.play.model.StreamingMode;

class GameFlowControllerImpl implements GameFlowController {

    @Nullable
    private Listener listener;
    /**
     * Null until setStreamingMode is called; a null mode takes the UPDATE path after
     * PREPARE_WATCH_STREAM.
     */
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
    public void onActionCompleted(@NonNull Action action) {
        if (action == null) {
            throw new IllegalArgumentException("action shouldn't be null");
        }

        PlottLogger.info(TAG, "onActionDone(): action=" + action);

        // After release, a late completion is logged and dropped instead of advancing the flow.
        if (listener == null) {
            Log.w(TAG, "onActionDone(): redundant invoking when mListener == null, action=" + action);
            return;
        }

        switch (action) {
            case REQUEST_GAME_INFO:
                requestAction(Action.CHECK_PRIVACY_MODE);
                break;
            case CHECK_PRIVACY_MODE:
                requestAction(Action.ENQUEUE);
                break;
            case ENQUEUE:
                requestAction(Action.INVITE);
                break;
            case INVITE:
                requestAction(Action.PREPARE_WATCH_STREAM);
                break;
            case PREPARE_WATCH_STREAM:
                // SHANG_YUN and NG_STREAMING skip UPDATE; ENET or an unset mode goes through
                // PREPARE_WATCH_STREAM, UPDATE, START_WATCH_STREAM.
                if (streamingMode == StreamingMode.SHANG_YUN || streamingMode  == StreamingMode.NG_STREAMING) {
                    requestAction(Action.START_WATCH_STREAM);
                } else {
                    requestAction(Action.UPDATE);
                }
                break;
            case UPDATE:
                requestAction(Action.START_WATCH_STREAM);
                break;
            // The chain ends here; finishing a watch stream requests nothing further.
            case START_WATCH_STREAM:
            case STOP_WATCH_STREAM:
                PlottLogger.warn(TAG, "onActionDone(): action=" + action + ", nothing to do...");
                break;
            case STOP_GAME:
                requestAction(Action.FINISH_GAME);
                break;
            case FINISH_GAME:
                PlottLogger.warn(TAG, "onActionDone(): action=" + action + ", nothing to do...");
                break;
            // Every current Action constant is handled above, so this fires only for an unlisted
            // constant.
            default:
                throw new UnsupportedOperationException("Unsupported action: " + action);
        }
    }

    private static final String TAG = "GameFlowControllerImpl";

    /**
     * The listener is called synchronously, so a listener that completes at once re-enters
     * onActionCompleted and the chain recurses on this stack.
     */
    @Override
    public void requestAction(@NonNull Action action) {
        if (action == null) {
            throw new IllegalArgumentException("action shouldn't be null");
        }

        PlottLogger.info(TAG, "onActionRequested(): action=" + action);

        if (listener == null) {
            PlottLogger.warn(TAG, "onActionRequested(): redundant invoking when mListener == null, action=" + action);
            return;
        }

        switch (action) {
            case REQUEST_GAME_INFO:
                listener.requestGameInfo();
                break;
            case CHECK_PRIVACY_MODE:
                listener.checkPrivacyMode();
                break;
            case ENQUEUE:
                listener.enqueue();
                break;
            case INVITE:
                listener.invite();
                break;
            case PREPARE_WATCH_STREAM:
                listener.prepareWatchingStream();
                break;
            case UPDATE:
                listener.update();
                break;
            case START_WATCH_STREAM:
                listener.startWatchingStream();
                break;
            case STOP_WATCH_STREAM:
                listener.stopWatchingStream();
                break;
            case STOP_GAME:
                listener.stopGame();
                break;
            case FINISH_GAME:
                listener.finishGame();
                break;
            default:
                throw new UnsupportedOperationException("Unsupported action=" + action);
        }
    }

    @Override
    public void release() {
        listener = null;
    }
}
