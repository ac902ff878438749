/*
 * Drives the game screen. startPlayer validates the cube, wires three listeners into the state
 * dispatcher, starts status polling for one player type and then starts the game through the
 * compose use case. Game and video state changes reported by the dispatcher become view calls
 * through withViewSafe, and the first playback also records an onboarding action on the io
 * scheduler. setPaused removes the listeners, and destroy tears down both use cases and the
 * onboarding subscription.
 */
package com.alnorel.android.screens.play;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.controllers.AudioStreamSettings;
import com.alnorel.android.play.controllers.VideoStreamSettings;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.states.GameMode;
import com.alnorel.android.screens.play.states.GameState;
import com.alnorel.android.screens.play.states.OnGameModeChangeListener;
import com.alnorel.android.screens.play.states.OnGameStateChangeListener;
import com.alnorel.android.screens.play.states.OnVideoStateChangeListener;
import com.alnorel.android.screens.play.states.VideoState;
import com.alnorel.android.screens.play.usecases.GameComposeUseCase;
import com.alnorel.android.screens.play.usecases.GameStatesDispatcherUseCase;
import com.alnorel.android.screens.rx.UseCase2;
import com.alnorel.android.screens.settings.GameEffectsHelper;
import io.reactivex.disposables.Disposable;
import com.symetec.PlottLogger;
import io.reactivex.schedulers.Schedulers;

class GamePresenterImpl extends BasePresenter<GameContract.View> implements GameContract.Presenter {

    private static final String LOG_TAG = "GamePresenterImpl";
    private final GameComposeUseCase gameComposeUseCase;
    private final GameStatesDispatcherUseCase gameStatesDispatcherUseCase;
    private final GameEffectsHelper gameEffectsHelper;
    private final PetcQueueInfoUseCase petcQueueInfoUseCase;
    private final OnboardingTrackerActionInteractor onboardingTrackerActionInteractor;
    /**
     * Holds the onboarding tracking subscription. It stays null until a playback is first tracked,
     * which is why destroy checks it.
     */
    private Disposable disposable;

    /**
     * The listener objects are created once with the presenter, so a later startPlayer registers
     * the same instances again. The video listener therefore keeps its playingTracked flag across
     * restarts.
     */
    private final OnGameStateChangeListener gameStateChangeListener = new OnGameStateChangeListenerImpl();
    private final OnGameModeChangeListener gameModeChangeListener = new OnGameModeChangeListenerImpl();
    private final OnVideoStateChangeListener videoStateChangeListener = new OnVideoStateChangeListenerImpl();

    GamePresenterImpl(@NonNull GameComposeUseCase gameComposeUseCase,
                      @NonNull GameStatesDispatcherUseCase gameStatesDispatcherUseCase,
                      @NonNull GameEffectsHelper gameEffectsHelper,
                      @NonNull PetcQueueInfoUseCase petcQueueInfoUseCase,
                      @NonNull OnboardingTrackerActionInteractor onboardingTrackerActionInteractor) {
        this.gameComposeUseCase = gameComposeUseCase;
        this.gameStatesDispatcherUseCase = gameStatesDispatcherUseCase;
        this.gameEffectsHelper = gameEffectsHelper;
        this.petcQueueInfoUseCase = petcQueueInfoUseCase;
        this.onboardingTrackerActionInteractor = onboardingTrackerActionInteractor;
    }

    @Override
    public void startPlayer(@NonNull Cube cube, @NonNull PlayActivity.PlayerType playerType) {
        PlottLogger.info(LOG_TAG, "startGame(): cubeId=" + cube.getId());

        // Ids of 0 or below are rejected before any listener is registered or polling begins, so a
        // bad cube leaves the dispatcher untouched.
        if (cube.getId() < 1) throw new IllegalArgumentException("cubeId can't be less than 1: " + cube.getId());

        // The token is null whenever ShangYung is off, even if the cube carries encrypted data.
        // Privacy mode is true only when the cube's capability list contains the PRIVACY_MODE
        // capability name.
        String shangYunToken = gameEffectsHelper.isShangYungEnabled() ? cube.getEncryptedShangYunData() : null;
        boolean isPrivacyMode = cube.getCapabilities().contains(Capability.PRIVACY_MODE.getCapabilityName());

        // Listeners go in before startGame2, so the dispatcher already has receivers once the game
        // begins.
        registerStateListeners();

        // Polling runs only for MOTION_ZONE players; other player types start the game without
        // queue status updates.
        if (playerType == PlayActivity.PlayerType.MOTION_ZONE) {
            startCubeStatusPolling(cube.getId());
        }

        gameComposeUseCase.startGame2(new GameComposeUseCase.GameConfig(
                cube.getId(),
                shangYunToken,
                isPrivacyMode
        ));
    }

    /**
     * dispose is called before addCubeId and execute, and resume comes last. A second startPlayer
     * on a MOTION_ZONE player repeats the same sequence with the new id.
     */
    private void startCubeStatusPolling(long cubeId) {
        petcQueueInfoUseCase.dispose();
        petcQueueInfoUseCase.addCubeId(cubeId);
        petcQueueInfoUseCase.execute(new CubeStatusPollingSubscriber());
        petcQueueInfoUseCase.resume();
    }

    @Override
    public void onStopPlayback() {
        // Only pauses the dispatcher; unlike setPaused, it leaves the listeners registered.
        gameStatesDispatcherUseCase.pause();
    }

    private void registerStateListeners() {
        gameStatesDispatcherUseCase.setGameStateChangeListener(gameStateChangeListener);
        gameStatesDispatcherUseCase.setGameModeChangeListener(gameModeChangeListener);
        gameStatesDispatcherUseCase.setVideoStateChangeListener(videoStateChangeListener);
    }

    private void unregisterStateListeners() {
        gameStatesDispatcherUseCase.setVideoStateChangeListener(null);
        gameStatesDispatcherUseCase.setGameModeChangeListener(null);
        gameStatesDispatcherUseCase.setGameStateChangeListener(null);
    }

    @Override
    public void showMessage(String message) {
        gameComposeUseCase.setStreamType(message);
    }

    @Override
    public void setPaused(boolean pause) {
        PlottLogger.info(LOG_TAG, "stopGame()");

        // The listeners are removed before setErrorState, so this presenter's listeners turn no
        // state change from that point on into view calls.
        unregisterStateListeners();
        gameComposeUseCase.setErrorState(pause);
    }

    @Override
    public void setStreamingEnabled(boolean isSoundEnabled, boolean isMicEnabled) {
        gameComposeUseCase.setSoundAndMicEnabled(isSoundEnabled, isMicEnabled);
    }

    @NonNull
    @Override
    public AudioStreamSettings getAudioStreamSettings() {
        return gameComposeUseCase.getAudioStreamSettings();
    }

    @Override
    public void setSoundEnabled(boolean isSoundEnabled) {
        gameComposeUseCase.setPrivacyMode(isSoundEnabled);
    }

    @NonNull
    @Override
    public VideoStreamSettings getVideoStreamSettings() {
        return gameComposeUseCase.getVideoStreamSettings();
    }

    @Override
    public void destroy() {
        super.destroy();

        gameComposeUseCase.destroy();
        // On the queue info use case, release runs before dispose. Both run even when polling was
        // never started because the player type was not MOTION_ZONE.
        petcQueueInfoUseCase.release();
        petcQueueInfoUseCase.dispose();

        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Only the first matching branch runs for each change. Most branches fire only on entering a
     * state, but RESTARTING fires on every report, even RESTARTING to RESTARTING. For example,
     * CONNECTING to DISCONNECTED calls showAudioControls only, while DISCONNECTED to CONNECTING
     * calls showError.
     */
    private final class OnGameStateChangeListenerImpl implements OnGameStateChangeListener {
        @Override
        public void onGameStateChanged(@NonNull GameState oldState, @NonNull GameState newState) {
            PlottLogger.info(LOG_TAG, "onGameStateChanged(): oldState=" + oldState + ", newState=" + newState);

            if (oldState != GameState.DISCONNECTED && newState == GameState.DISCONNECTED) {
                withViewSafe(GameContract.View::showAudioControls);
            } else if (newState == GameState.RESTARTING) {
                withViewSafe(GameContract.View::showStreamStarted);
            } else if (oldState != GameState.PRIVACY_MODE && newState == GameState.PRIVACY_MODE) {
                withViewSafe(GameContract.View::showStreamStopped);
            } else if (oldState != GameState.ENTERING_PRIVACY_MODE && newState == GameState.ENTERING_PRIVACY_MODE) {
                withViewSafe(GameContract.View::hideAudioControls);
            } else if (oldState != GameState.CONNECTING && newState == GameState.CONNECTING) {
                withViewSafe(GameContract.View::showError);
            }
        }
    }

    /**
     * Static because it touches no presenter state; mode changes are only logged and never reach
     * the view.
     */
    private static final class OnGameModeChangeListenerImpl implements OnGameModeChangeListener {
        @Override
        public void onGameModeChanged(@NonNull GameMode oldMode, @NonNull GameMode newMode) {
            PlottLogger.info(LOG_TAG, "onGameModeChanged(): oldMode=" + oldMode + ", newMode=" + newMode);
        }
    }

    /**
     * Turns video state changes into view calls. The playingTracked flag limits the onboarding
     * tracking to once per play session rather than once per PLAYING report.
     */
    private final class OnVideoStateChangeListenerImpl implements OnVideoStateChangeListener {
        // Set once playback starts, cleared again when the video stops
        private boolean playingTracked = false;

        @Override
        public void onVideoStateChanged(@NonNull VideoState oldState, @NonNull VideoState newState) {
            PlottLogger.info(LOG_TAG, "onVideoStateChanged(): oldState=" + oldState + ", newState=" + newState);

            // Entering PLAYING while untracked shows the playing state, sets the flag and tracks
            // the onboarding action. Only STOPPED resets the flag, so leaving PLAYING for any
            // other state and coming back does not track again.
            if (oldState != VideoState.PLAYING && newState == VideoState.PLAYING && !playingTracked) {
                withViewSafe(this::showPlayingState);
                playingTracked = true;
                trackStartThreeLiveStreamsAction();
            }

            // Trace for a first GETTING_VIDEO to PLAYING: showPlayingState, tracking, showLoading,
            // then showPlayButton. GETTING_VIDEO hides the play button and is the only state that
            // skips the showPlayButton call below.
            if (newState == VideoState.GETTING_VIDEO) {
                withViewSafe(GameContract.View::hidePlayButton);
            } else if (newState == VideoState.PLAYING) {
                withViewSafe(GameContract.View::showLoading);
            } else if (newState == VideoState.STOPPED) {
                playingTracked = false;
            }

            if (newState != VideoState.GETTING_VIDEO) {
                withViewSafe(GameContract.View::showPlayButton);
            }
        }

        private void showPlayingState(GameContract.View view) {
            getView().showVideoControls();
            getView().showConnecting();
        }

        private void trackStartThreeLiveStreamsAction() {
            // subscribeOn(Schedulers.io()) moves the tracking work off the calling thread. The new
            // subscription overwrites disposable, which destroy disposes.
            disposable = onboardingTrackerActionInteractor
                    .trackCompletionRx(OnboardingActionType.START_THREE_LIVE_STREAMS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            OnVideoStateChangeListenerImpl::logOnboardingSuccess,
                            OnVideoStateChangeListenerImpl::logOnboardingError
                    );
        }

        private static void logOnboardingSuccess() throws Exception {
            PlottLogger.debug(LOG_TAG, "Start Three Live Streams onboarding action was successfully tracked");
        }

        /**
         * Errors are only logged, so a failed tracking call does not touch playback or the view.
         */
        private static void logOnboardingError(Throwable t) throws Exception {
            PlottLogger.errorWithThrowable(LOG_TAG, t, "An error occurred during the tracking of Start Three Live Streams action ");
        }
    }

    private class CubeStatusPollingSubscriber implements UseCase2.Subscriber<QueueInfoWrapper> {
        @Override
        public void onNext(QueueInfoWrapper wrapper) {
            // Updates that arrive once isAlive() is false are dropped before any view access.
            if (!isAlive()) return;

            // Only OFFLINE changes the view, by hiding the connecting indicator; every other
            // status is just logged.
            final CubeStatusType status = CubeStatusType.from(wrapper);
            PlottLogger.debug(LOG_TAG, "New cube status for " + wrapper.getCubeId() + " is {" + status +"}");
            if (status == CubeStatusType.OFFLINE) {
                getView().hideConnecting();
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(LOG_TAG, throwable,"Fail to get cube status");
        }

        @Override
        public void onComplete() {

        }
    }
}
