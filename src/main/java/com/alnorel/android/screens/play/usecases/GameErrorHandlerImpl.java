/*
 * Maps failures of flow actions to follow-up requests on the GameFlowController. Server error,
 * timeout and offline failures during REQUEST_GAME_INFO, ENQUEUE, INVITE or UPDATE restart the
 * flow from REQUEST_GAME_INFO. An empty response retries the failed action, and an empty request
 * is ignored. With a positive delay, the follow-up is posted to the main-thread Handler through
 * one shared runnable; with zero delay, it is requested at once. release cancels pending posts.
 */
package com.alnorel.android.screens.play.usecases;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.petc.usecases.throwable.EmptyRequestException;
import com.alnorel.android.petc.usecases.throwable.EmptyResponseException;
import com.alnorel.android.petc.usecases.throwable.ErrorHappersException;
import com.alnorel.android.petc.usecases.throwable.AlnorelOfflineException;
import com.alnorel.android.petc.usecases.throwable.RequestTimeoutException;

class GameErrorHandlerImpl implements GameErrorHandler {

    @NonNull
    private final GameFlowController gameFlowController;
    /**
     * Passed to Handler.postDelayed, so it is in milliseconds; zero means no posting.
     */
    private final long delayBeforeChangeAction;
    @Nullable
    private final PostActionRunnable postActionRunnable;
    @Nullable
    private final Handler mainThreadHandler;

    GameErrorHandlerImpl(@NonNull GameFlowController gameFlowController,
                         @IntRange(from = 0L) long delayBeforeChangeAction,
                         @NonNull Handler mainThreadHandler) {
        if (gameFlowController == null) {
            throw new IllegalArgumentException("gameFlowController shouldn't be null");
        }
        if (delayBeforeChangeAction < 0) {
            throw new IllegalArgumentException("delayBeforeChangeAction can't be less than 0: " + delayBeforeChangeAction);
        }
        if (mainThreadHandler == null) {
            throw new IllegalArgumentException("mainThreadHandler shouldn't be null");
        }

        this.gameFlowController = gameFlowController;
        this.delayBeforeChangeAction = delayBeforeChangeAction;
        // A zero delay drops both handler and runnable, which makes postAction call the controller
        // directly; the handler argument is still required to be non-null.
        if (delayBeforeChangeAction == 0L) {
            postActionRunnable = null;
            this.mainThreadHandler = null;
        } else {
            postActionRunnable = new PostActionRunnable(gameFlowController);
            this.mainThreadHandler = mainThreadHandler;
        }
    }

    @Override
    public void handleError(@NonNull Throwable throwable, @NonNull Action action) {
        if (throwable == null) {
            throw new IllegalArgumentException("throwable shouldn't be null");
        }
        if (action == null) {
            throw new IllegalArgumentException("action shouldn't be null");
        }

        // Actions outside the four listed, such as START_WATCH_STREAM, get no follow-up for these
        // failures.
        if (throwable instanceof ErrorHappersException
                || throwable instanceof RequestTimeoutException
                || throwable instanceof AlnorelOfflineException) {

            // for these actions the game info is requested again

            switch (action) {
                case REQUEST_GAME_INFO:
                case ENQUEUE:
                case INVITE:
                case UPDATE:
                    postAction(Action.REQUEST_GAME_INFO);
                    break;
            }
        } else if (throwable instanceof EmptyResponseException) {

            // retry the same action
            postAction(action);

        } else if (throwable instanceof EmptyRequestException) {

            // nothing to do

        }
    }

    @Override
    public void release() {
        // removeCallbacksAndMessages(null) clears every pending callback and message on this
        // Handler, not only this class's runnable.
        if (mainThreadHandler != null) {
            mainThreadHandler.removeCallbacksAndMessages(null);
        }
        if (postActionRunnable != null) {
            // Clearing the action also makes a run that was already dequeued return without
            // requesting anything.
            postActionRunnable.setRequestedAction(null);
        }
    }

    /**
     * One runnable is reused. If a second error arrives before the first post runs, the action is
     * overwritten and posted again: with A then B, the first run requests B and clears it, and the
     * second run finds null and returns.
     */
    private void postAction(@NonNull Action action) {
        if (mainThreadHandler == null || postActionRunnable == null) {
            gameFlowController.requestAction(action);
        } else {
            postActionRunnable.setRequestedAction(action);
            mainThreadHandler.postDelayed(postActionRunnable, delayBeforeChangeAction);
        }
    }

    /**
     * Holds at most one pending action and hands it to the controller once.
     */
    private static final class PostActionRunnable implements Runnable {

        @NonNull
        private final GameFlowController gameFlowController;
        @Nullable
        private Action requestedAction;

        PostActionRunnable(@NonNull GameFlowController gameFlowController) {
            this.gameFlowController = gameFlowController;
        }

        void setRequestedAction(@Nullable Action requestedAction) {
            this.requestedAction = requestedAction;
        }

        private static final String TAG = "GameErrorHandlerImpl";

        @Override
        public void run() {
            PlottLogger.debug(TAG, "PostActionRunnable#run(): " + "mRequestedAction=" + requestedAction);

            if (requestedAction == null) {
                Log.d(TAG, "mRequestAction is null");
                return;
            }

            gameFlowController.requestAction(requestedAction);
            // Cleared so that a duplicate post of this same runnable does nothing.
            requestedAction = null;
        }
    }
}
