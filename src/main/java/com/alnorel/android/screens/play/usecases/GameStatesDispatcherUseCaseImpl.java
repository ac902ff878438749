/*
 * Tracks a game session's connection state, game mode and video state in three holders, and sets
 * them from game-info updates, SDP session updates, privacy-mode status and lifecycle calls;
 * callers attach listeners to the holders through the setters. Video progress is also watched by
 * polling: restart() records the current frame count and time, then schedules a PollingTimerTask
 * on a background Timer every 3 s. Each run notes whether the count rose and posts a check to the
 * main thread, which either reports a freeze or switches video between playing and getting video.
 * dispose() cancels the current task, and release() also stops the timer and drops pending
 * main-thread posts.
 */
package com.alnorel.android.screens.play.usecases;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.symetec.FrameCounter;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.api.PrivacyModeStatus;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.screens.play.states.GameMode;
import com.alnorel.android.screens.play.states.GameModeHolder;
import com.alnorel.android.screens.play.states.GameState;
import com.alnorel.android.screens.play.states.GameStateHolder;
import com.alnorel.android.screens.play.states.OnGameModeChangeListener;
import com.alnorel.android.screens.play.states.OnGameStateChangeListener;
import com.alnorel.android.screens.play.states.OnVideoStateChangeListener;
import com.alnorel.android.screens.play.states.VideoState;
import com.alnorel.android.screens.play.states.VideoStateHolder;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

class GameStatesDispatcherUseCaseImpl implements GameStatesDispatcherUseCase {

    private static final String TAG = "GameStatesDispatcherUseCaseImpl";

    /*
     * If we are not receiving frames during this much ms, we count it as stalled video stream
     * */
    private static final long STALLED_VIDEO_STREAM_THRESHOLD_MS = 6 * 1000;

    /*
     * Keeping track of received video frames must be done frequently
     * in order to provide responsive detection of video freezes
     * */
    private static final long TRACK_FRAMES_INTERVAL_MS = 3 * 1000;

    /**
     * Source of the cumulative frame count; only a rise between two polls counts as video
     * progress.
     */
    private final FrameCounter frameCounter;

    /**
     * The three holders are created once, with fixed starting values, and returned by the getters,
     * so listeners set later attach to the same objects.
     */
    private final GameStateHolderImpl gameStateHolder;
    private final GameModeHolderImpl gameModeHolder;
    private final GameVideoStateHolder videoStateHolder;

    /**
     * Wall-clock millis when polling last saw the frame count rise, or when restart() ran; written
     * on the timer thread and read on the main thread, hence atomic.
     */
    private final AtomicLong lastFrameChangeTime = new AtomicLong();
    /**
     * Frame count seen at the last poll or at restart(); each run compares against it and then
     * overwrites it.
     */
    private final AtomicLong savedFramesCount = new AtomicLong();

    /**
     * One timer serves every restart until release() stops it; the next restart starts a new one.
     */
    private Timer pollingTimer = new Timer();
    /**
     * Bound to the main looper, so checks posted from the timer thread touch the holders and the
     * freeze listener on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The task currently polling, or null when not polling; run() compares itself with it to
     * decide whether it may still post.
     */
    private TimerTask pollingTask;
    /**
     * Optional; set to null again by release(), so notifyFreezeListener must check for null.
     */
    private GameStatesDispatcherUseCase.OnVideoStreamFreezeListener videoStreamFreezeListener;

    /**
     * Throws IllegalArgumentException on a null counter; starts in CONNECTING, WAITING and
     * STOPPED.
     */
    GameStatesDispatcherUseCaseImpl(@NonNull FrameCounter frameCounter) {
        if (frameCounter == null) {
            throw new IllegalArgumentException("frameCounter shouldn't be null");
        }
        this.frameCounter = frameCounter;

        gameStateHolder = new GameStateHolderImpl(GameState.CONNECTING);
        gameModeHolder = new GameModeHolderImpl(GameMode.WAITING);
        videoStateHolder = new GameVideoStateHolder(VideoState.STOPPED);
    }


    @MainThread
    private void notifyFreezeListener() {
        if (videoStreamFreezeListener != null) {
            videoStreamFreezeListener.onVideoStreamFrozen();
        }
    }

    @MainThread
    private void updateVideoStateFromGameInfo(@Nullable GameInfoModel oldGameInfoModel,
                                              @NonNull GameInfoModel newGameInfoModel) {
        // Only a move from spectator position to player position stops video here; other info
        // changes leave video state to SDP updates and polling.
        if (oldGameInfoModel != null
                && newGameInfoModel.isPlayerPosition()
                && oldGameInfoModel.isSpectatorPosition()) {
            videoStateHolder.changeVideoState(VideoState.STOPPED);
        }
    }

    @MainThread
    private void setVideoPlaying(boolean playing) {
        // No new frames gives GETTING_VIDEO rather than STOPPED, so a stream that is merely slow
        // shows as loading.
        videoStateHolder.changeVideoState(playing ? VideoState.PLAYING : VideoState.GETTING_VIDEO);
    }

    @MainThread
    private void updateVideoStateFromSdp(@Nullable SDPSession oldSdp,
                                         @NonNull SDPSession newSdp) {
        VideoState videoState;
        // Only the new session is consulted: a preferred video mode means PLAYING, none means
        // GETTING_VIDEO.
        if (newSdp.getVideoStreamProperties().getPreferredMode() != null) {
            videoState = VideoState.PLAYING;
        } else {
            videoState = VideoState.GETTING_VIDEO;
        }

        videoStateHolder.changeVideoState(videoState);
    }

    /**
     * Reads pollingTask under the same monitor that dispose() and run() use.
     */
    private synchronized boolean hasPollingTask() {
        return pollingTask != null;
    }

    @MainThread
    private void updateGameModeFromInfo(@Nullable GameInfoModel oldGameInfoModel,
                                        @NonNull GameInfoModel newGameInfoModel) {
        // Checks run in this order: leaving the queue gives WAITING whatever the position flags;
        // player wins over spectator if both hold; if none holds the mode is left unchanged.
        if (newGameInfoModel.isNotIsGameQueue()) {
            gameModeHolder.setGameMode(GameMode.WAITING);
        } else if (newGameInfoModel.isPlayerPosition()) {
            gameModeHolder.setGameMode(GameMode.PLAYING);
        } else if (newGameInfoModel.isSpectatorPosition()) {
            gameModeHolder.setGameMode(GameMode.WATCHING);
        }
    }

    @MainThread
    private void updateGameStateFromInfo(@Nullable GameInfoModel oldGameInfoModel,
                                         @NonNull GameInfoModel newGameInfoModel) {
        // Leaving the queue: DISCONNECTED if the previous info held a player or spectator
        // position, otherwise CONNECTING; nothing further is evaluated.
        if (newGameInfoModel.isNotIsGameQueue()) {
            boolean leftGame = oldGameInfoModel != null
                    && (oldGameInfoModel.isPlayerPosition() || oldGameInfoModel.isSpectatorPosition());
            gameStateHolder.setGameState(leftGame ? GameState.DISCONNECTED : GameState.CONNECTING);
            return;
        }

        // On the first info, a position gives PLAYING; without one the state is left as it was.
        if (oldGameInfoModel == null) {
            if (newGameInfoModel.isPlayerPosition() || newGameInfoModel.isSpectatorPosition()) {
                gameStateHolder.setGameState(GameState.PLAYING);
            }
        } else {
            boolean wasInGame = oldGameInfoModel.isPlayerPosition() || oldGameInfoModel.isSpectatorPosition();
            // Spectator to player is treated as a restart and reported as RESTARTING rather than
            // PLAYING.
            if (newGameInfoModel.isPlayerPosition() && oldGameInfoModel.isSpectatorPosition()) {
                gameStateHolder.setGameState(GameState.RESTARTING);
            } else if (newGameInfoModel.isNotIsGameQueue() && wasInGame) {
                gameStateHolder.setGameState(GameState.DISCONNECTED);
            } else if (newGameInfoModel.isPlayerPosition() || newGameInfoModel.isSpectatorPosition()) {
                gameStateHolder.setGameState(GameState.PLAYING);
            }
        }
    }

    @Override
    public void onGameInfoChanged(@Nullable GameInfoModel oldGameInfoModel,
                                  @NonNull GameInfoModel newGameInfoModel) {
        // Rejects null with IllegalArgumentException before any helper dereferences it.
        if (newGameInfoModel == null) {
            throw new IllegalArgumentException("newGameInfoModel shouldn't be null");
        }
        // Holders are updated in this order: state, then mode, then video.
        updateGameStateFromInfo(oldGameInfoModel, newGameInfoModel);
        updateGameModeFromInfo(oldGameInfoModel, newGameInfoModel);
        updateVideoStateFromGameInfo(oldGameInfoModel, newGameInfoModel);
    }

    @Override
    public void setVideoStateChangeListener(@Nullable OnVideoStateChangeListener listener) {
        videoStateHolder.setListener(listener);
    }

    @Override
    public void start() {
        // start(), stop(), pause() and resume() each reset to DISCONNECTED and STOPPED; none of
        // them starts or stops frame polling.
        gameStateHolder.setGameState(GameState.DISCONNECTED);
        videoStateHolder.changeVideoState(VideoState.STOPPED);
    }

    @Override
    public void stop() {
        gameStateHolder.setGameState(GameState.DISCONNECTED);
        videoStateHolder.changeVideoState(VideoState.STOPPED);
    }

    @Override
    public void updatePrivacyModeStatus(PrivacyModeStatus status) {
        // A null status throws NullPointerException from the enum switch.
        switch (status) {
            case ON:
                gameStateHolder.setGameState(GameState.PRIVACY_MODE);
                break;
            case OFF:
                // Leaving privacy mode returns to PLAYING with video stopped until SDP or polling
                // reports frames again.
                gameStateHolder.setGameState(GameState.PLAYING);
                videoStateHolder.changeVideoState(VideoState.STOPPED);
                break;
            case IN_PROGRESS:
                // While in progress, the current state tells the direction: from PRIVACY_MODE it
                // is leaving, so CONNECTING; otherwise it is entering, so video stops too.
                if (gameStateHolder.getGameState() == GameState.PRIVACY_MODE) {
                    gameStateHolder.setGameState(GameState.CONNECTING);
                } else {
                    gameStateHolder.setGameState(GameState.ENTERING_PRIVACY_MODE);
                    videoStateHolder.changeVideoState(VideoState.STOPPED);
                }
                break;
        }
    }

    @NonNull
    @Override
    public VideoStateHolder getVideoStateHolder() {
        return videoStateHolder;
    }

    @Override
    public void restart() {
        PlottLogger.info(TAG, "startWatchingFramesCount()");
        // Cancels any live task first, so that one task at most feeds checks to the main thread.
        if (hasPollingTask()) {
            PlottLogger.info(TAG, "Timer is still alive. Killing timer.");
            dispose();
        }
        pollingTask = new PollingTimerTask();
        // The timer is null after release(), and a cancelled java.util.Timer refuses new tasks, so
        // a fresh one is needed.
        if (pollingTimer == null) {
            pollingTimer = new Timer();
        }
        // Snapshots are taken before scheduling, so the first run at 3 s compares with the count
        // at restart and measures staleness from this moment.
        savedFramesCount.set(frameCounter.getFramesCount());
        lastFrameChangeTime.set(System.currentTimeMillis());
        // First run after 3 s, then every 3 s with fixed-delay timing.
        pollingTimer.schedule(
                pollingTask,
                TRACK_FRAMES_INTERVAL_MS,
                TRACK_FRAMES_INTERVAL_MS
        );
    }

    @Override
    public void setGameModeChangeListener(@Nullable OnGameModeChangeListener listener) {
        gameModeHolder.setListener(listener);
    }

    @Override
    public void setVideoStreamFreezeListener(@Nullable OnVideoStreamFreezeListener listener) {
        // Read on the main thread when a posted check finds the stream frozen.
        this.videoStreamFreezeListener = listener;
    }

    @Override
    public void pause() {
        gameStateHolder.setGameState(GameState.DISCONNECTED);
        videoStateHolder.changeVideoState(VideoState.STOPPED);
    }

    @Override
    public void setGameStateChangeListener(@Nullable OnGameStateChangeListener listener) {
        gameStateHolder.setListener(listener);
    }

    @Override
    public void resume() {
        gameStateHolder.setGameState(GameState.DISCONNECTED);
        videoStateHolder.changeVideoState(VideoState.STOPPED);
    }

    @Override
    public void onSdpSessionChanged(@Nullable SDPSession oldSdp, @NonNull SDPSession newSdp) {
        if (newSdp == null) {
            throw new IllegalArgumentException("newSDP shouldn't be null");
        }
        updateVideoStateFromSdp(oldSdp, newSdp);
    }

    @Override
    public synchronized void dispose() {
        PlottLogger.info(TAG, "stopWatchingFramesCount()");
        if (hasPollingTask()) {
            // PollingTimerTask.cancel also removes this task's pending main-thread check.
            pollingTask.cancel();
            pollingTask = null;
        }
    }

    @NonNull
    @Override
    public GameModeHolder getGameModeHolder() {
        return gameModeHolder;
    }

    @NonNull
    @Override
    public GameStateHolder getGameStateHolder() {
        return gameStateHolder;
    }

    @Override
    public void release() {
        PlottLogger.info(TAG, "release()");
        // Cleared first so that no freeze report reaches the old listener once release() has
        // begun.
        videoStreamFreezeListener = null;
        dispose();
        // Stops the timer thread; a later restart() starts a new timer.
        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer = null;
        }
        // A null token removes every pending callback and message on this handler, including
        // checks posted by any earlier task.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * run() executes on the timer thread and only reads the counter and updates the shared
     * snapshots; checkFrameProgress runs on the main thread via mainHandler.
     */
    private class PollingTimerTask extends TimerTask {
        /**
         * Set by each run() and read by the matching checkFrameProgress; starts at creation time.
         */
        private long lastRunMillis = System.currentTimeMillis(); // when timer makes attempt to run another iteration
        private boolean framesAdvanced = false; // indicates whether we have received any frames during current iteration

        @NonNull
        private Runnable mainThreadCheck = this::checkFrameProgress;

        @Override
        public boolean cancel() {
            // Pending checks are dropped before the TimerTask is cancelled, so a cancelled task
            // cannot still change video state.
            mainHandler.removeCallbacks(mainThreadCheck);
            return super.cancel();
        }

        @Override
        public void run() {
            // A run already in progress when dispose() cleared the task ends here without touching
            // the snapshots.
            if (!hasPollingTask()) {
                return;
            }
            // at this moment, we're supposedly having some frames saved in savedFramesCount field
            long savedFramesCount = GameStatesDispatcherUseCaseImpl.this.savedFramesCount.get();
            long newFramesCount = frameCounter.getFramesCount();

            lastRunMillis = System.currentTimeMillis();
            // Only a strict increase counts: saved 120 and new 120 gives false, as does a lower
            // count.
            framesAdvanced = newFramesCount > savedFramesCount;

            PlottLogger.debug(TAG, "PollingTimerTask: " +
                    "newFramesCount=" + newFramesCount + ", savedFramesCount=" + savedFramesCount);

            // The snapshot is replaced every run, so the next run measures only frames arriving
            // after this poll.
            GameStatesDispatcherUseCaseImpl.this.savedFramesCount.set(newFramesCount);
            if (framesAdvanced) {
                lastFrameChangeTime.set(lastRunMillis);
            }
            // everything else takes place on main thread, unless this task has been replaced
            synchronized (GameStatesDispatcherUseCaseImpl.this) {
                // Checked under the lock so a task replaced by restart() or cleared by dispose()
                // posts nothing.
                if (pollingTask == this) {
                    mainHandler.post(mainThreadCheck);
                }
            }
        }

        private void checkFrameProgress() {
            long lastFrameChangeTime =
                    GameStatesDispatcherUseCaseImpl.this.lastFrameChangeTime.get();
            // Example: restart at t=0, no frames; run at 3000 gives 3000 < 6000, so GETTING_VIDEO;
            // run at 6000 gives 6000 >= 6000, so the freeze is reported, and again on each later
            // stalled run.
            boolean videoStreamIsStalled =
                    (lastRunMillis - lastFrameChangeTime) >= STALLED_VIDEO_STREAM_THRESHOLD_MS;

            // Any new frames since the last poll give PLAYING even if the stream had been stale
            // before.
            if (!framesAdvanced && videoStreamIsStalled) {
                GameStatesDispatcherUseCaseImpl.this.notifyFreezeListener();
            } else {
                GameStatesDispatcherUseCaseImpl.this.setVideoPlaying(framesAdvanced);
            }
        }
    }
}
