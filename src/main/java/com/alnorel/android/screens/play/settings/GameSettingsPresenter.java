/*
 * Runs the play-screen settings panel for the mic, speaker, laser and privacy mode. The view
 * forwards button taps here, and each tap becomes an asynchronous use-case request. Its subscriber
 * writes the confirmed result back into the shared GameSettings and redraws the view.
 * applySettings must run before load or any toggle, because most methods read gameSettings and
 * gameId without a null check. Mic and speaker changes pass an audio permission check first; when
 * permission is missing, the toggle is parked as a callback and replayed once the view reports a
 * grant through setLaserEnabled. load draws the initial button states for each capability, then
 * refreshes alarming data, which getCapabilities reads to add night vision.
 */
package com.alnorel.android.screens.play.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import com.symetec.PlottLogger;
import io.reactivex.schedulers.Schedulers;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmSettings;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.common.old.optional.Optional;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.play.controllers.PlayController;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.settings.audiopermission.AudioPermissionManager;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.Set;

class GameSettingsPresenter extends BasePresenter<GameSettingsContract.View> implements GameSettingsContract.Presenter {
    private static final String LOG_TAG = "GameSettingsPresenter";
    /**
     * Read with a default of true; set to false once the privacy hint has been shown, so later
     * checks in shouldShowPrivacyOnboarding return false.
     */
    private static final String KEY_SHOW_PRIVACY_MODE_ONBOARDING = "KEY_SHOW_PRIVACY_MODE_ONBOARDING";

    @NonNull
    private final GameSoundSettingUseCase soundSettingUseCase;
    @NonNull
    private final GameLaserSettingUseCase laserSettingUseCase;
    @NonNull
    private final GetCameraPetcSettingsUseCase petcSettingsUseCase;
    private final OnboardingTrackerActionInteractor onboardingTracker;
    private final ErrorHandler errorHandler;
    private final Context context;
    @NonNull
    private final PlayController playController;
    @NonNull
    private final SharedPreferences preferences;

    /**
     * Cube id taken from the model in applySettings; it is sent in every sound config and used as
     * the petc cube id in load.
     */
    private long gameId;
    /**
     * Set only by applySettings; shouldShowPrivacyOnboarding is the only reader that checks it for
     * null.
     */
    private GameSettings gameSettings;

    /**
     * Holds pending permission callbacks; its handler is the view passed to setView, which answers
     * permission checks and requests.
     */
    private final AudioPermissionManager audioPermissionManager = new AudioPermissionManager();
    /**
     * False until the first onPermissionDenied call, which the view makes from onResume; until
     * then shouldShowPrivacyOnboarding returns false, so a load before the first resume never
     * shows the privacy hint.
     */
    private boolean resumed;

    /**
     * Latest laser-onboarding tracking subscription, kept so destroy can dispose it; each laser-on
     * success replaces it.
     */
    private Disposable onboardingDisposable;

    GameSettingsPresenter(
            @NonNull GameSoundSettingUseCase soundSettingUseCase,
            @NonNull GameLaserSettingUseCase laserSettingUseCase,
            @NonNull GetCameraPetcSettingsUseCase petcSettingsUseCase,
            @NonNull OnboardingTrackerActionInteractor onboardingTracker,
            @NonNull ErrorHandler errorHandler,
            @NonNull Context context,
            @NonNull PlayController playController,
            @NonNull SharedPreferences sharedPreferences) {
        this.soundSettingUseCase = soundSettingUseCase;
        this.laserSettingUseCase = laserSettingUseCase;
        this.petcSettingsUseCase = petcSettingsUseCase;
        this.onboardingTracker = onboardingTracker;
        this.errorHandler = errorHandler;
        this.context = context;
        this.playController = playController;
        this.preferences = sharedPreferences;
    }

    /**
     * Starts from the cube model's capabilities and adds NIGHT_VISION when the alarming data has a
     * night vision config; throws when alarming data exists but carries no alarm settings.
     */
    private Set<Capability> getCapabilities() {
        Set<Capability> capabilities = gameSettings.getCubeModel().getCapabilities();
        AlarmingData alarmingData = gameSettings.getAlarmingData();
        if (alarmingData != null) {
            AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
            if (alarmSettings == null) {
                throw new IllegalArgumentException("alarmSettings shouldn't be null");
            }
            if (alarmSettings.getNightVisionConfig() != null) {
                capabilities.add(Capability.NIGHT_VISION);
            }
        }
        return capabilities;
    }

    /**
     * Handles the mic button, where enabled is the wanted mic state and the speaker state is kept
     * as it is.
     */
    @Override
    public void setLaserAndSoundEnabled(boolean enabled, boolean fromUser) {
        if (!isAlive()) {
            return;
        }
        CubeModel cubeModel = gameSettings.getCubeModel();
        GameSettingsContract.View view = getView();
        if (cubeModel.isCanUseSound()) {
            boolean isSpeakerSound = gameSettings.isSpeakerEnabled();
            // Permission is needed whenever the resulting config has any audio on, e.g. mic off to
            // on, or mic on to off while the speaker stays on; only a grant replays this call.
            if ((enabled || isSpeakerSound) && !audioPermissionManager.isPermissionGranted()) {
                audioPermissionManager.requestPermission(result -> onMicPermissionResult(enabled, fromUser, result));
            } else {
                // Optimistic local update; PlaySoundSettingSubscriber overwrites it with the
                // cube's reply, or redraws from gameSettings on error.
                gameSettings.setMicEnabled(enabled);
                // Disables the mic button until either subscriber callback calls
                // setLaserChecked(true).
                view.setLaserChecked(false);
                view.setLaserVisibleState(enabled, fromUser);
                soundSettingUseCase.dispose();
                // Mic value from this call, speaker unchanged, tagged MIC as the change type.
                soundSettingUseCase.setPendingConfig(new GameSoundSettingUseCase.Config(
                        gameId,
                        enabled,
                        isSpeakerSound,
                        playController.isTwoWayAudioSupported(),
                        GameSoundSettingUseCase.SoundSettingChangeType.MIC));
                soundSettingUseCase.execute2(new PlaySoundSettingSubscriber());
            }
        } else {
            // The model cannot use sound, so only a toast is shown and no state changes.
            view.showMessage(context.getString(2131953731));
        }
    }

    /**
     * On denial nothing is sent; the view's onAudioPermissionResult shows the app-settings
     * snackbar itself.
     */
    private void onMicPermissionResult(boolean enabled, boolean fromUser, Boolean result) {
        if (result) {
            setLaserAndSoundEnabled(enabled, fromUser);
        }
    }

    /**
     * Reached from the play button tap; turns privacy mode on through the play controller, and the
     * view disables that button.
     */
    @Override
    public void onPermissionGranted() {
        if (!isAlive()) {
            return;
        }

        playController.setPrivacyMode(true);
    }

    /**
     * True only after a resume, with settings applied, privacy mode available, PRIVACY_MODE in the
     * model's capabilities, and the stored flag still true.
     */
    private boolean shouldShowPrivacyOnboarding() {
        boolean isPrivacyModeOnboardingAvailable =
                gameSettings != null &&
                gameSettings.isPrivacyModeAvailable() &&
                gameSettings.getCubeModel().getCapabilities().contains(Capability.PRIVACY_MODE);

        return resumed && isPrivacyModeOnboardingAvailable &&
                preferences.getBoolean(KEY_SHOW_PRIVACY_MODE_ONBOARDING, true);
    }

    /**
     * Called from the view's onResume; the privacy hint is shown here or in load, whichever first
     * finds it due, and the flag is cleared so it is not shown again.
     */
    @Override
    public void onPermissionDenied() {
        resumed = true;
        if (isAlive() && shouldShowPrivacyOnboarding()) {
            getView().setSoundVisible(true);
            preferences.edit().putBoolean(KEY_SHOW_PRIVACY_MODE_ONBOARDING, false).apply();
        }
    }

    /**
     * Speaker counterpart of setLaserAndSoundEnabled: enabled is the wanted speaker state, the mic
     * state is kept, and the change type is SPEAKER.
     */
    @Override
    public void onSettingsChanged(boolean enabled, boolean fromUser) {
        if (!isAlive()) {
            return;
        }

        CubeModel cubeModel = gameSettings.getCubeModel();
        GameSettingsContract.View view = getView();
        if (cubeModel.isCanUseSound()) {
            boolean isMicSound = gameSettings.isMicEnabled();
            // Same rule as for the mic: permission is needed if the speaker goes on or the mic
            // stays on.
            if ((enabled || isMicSound) && !audioPermissionManager.isPermissionGranted()) {
                audioPermissionManager.requestPermission(result -> onSpeakerPermissionResult(enabled, fromUser, result));
            } else {
                gameSettings.setSpeakerEnabled(enabled);
                // This disables the speaker button while the request runs. Both subscriber
                // callbacks enable it again.
                view.setLaserVisible(false);
                view.setSoundAndLaserState(enabled, fromUser);
                soundSettingUseCase.dispose();
                soundSettingUseCase.setPendingConfig(new GameSoundSettingUseCase.Config(
                        gameId,
                        isMicSound,
                        enabled,
                        playController.isTwoWayAudioSupported(),
                        GameSoundSettingUseCase.SoundSettingChangeType.SPEAKER));
                soundSettingUseCase.execute2(new PlaySoundSettingSubscriber());
            }
        } else {
            view.showMessage(context.getString(2131953731));
        }
    }

    /**
     * Replays the speaker toggle only when permission was granted.
     */
    private void onSpeakerPermissionResult(boolean enabled, boolean fromUser, Boolean result) {
        if (result) {
            onSettingsChanged(enabled, fromUser);
        }
    }

    /**
     * Handles the laser button; it is disabled first, and PlayLaserSettingSubscriber re-enables it
     * on either outcome. A model without a laser gets a toast, and the button is re-enabled at
     * once.
     */
    @Override
    public void setSoundEnabled(boolean enabled) {
        if (!isAlive()) {
            return;
        }
        CubeModel cubeModel = gameSettings.getCubeModel();
        GameSettingsContract.View view = getView();
        view.setProgressVisible(false);
        if (cubeModel.isCanUseLaser()) {
            // Shows the wanted laser state immediately and notifies the listener; the error path
            // restores it from gameSettings.
            view.setSoundChecked(enabled);
            laserSettingUseCase.dispose();
            laserSettingUseCase.setPendingLaserActive(enabled);
            laserSettingUseCase.execute2(new PlayLaserSettingSubscriber());
        } else {
            view.showMessage(context.getString(2131953729));
            view.setProgressVisible(true);
        }
    }

    /**
     * Receives the permission result from the view and hands it to the waiting callbacks, which
     * replay a mic or speaker toggle only when it is true.
     */
    @Override
    public void setLaserEnabled(boolean enabled) {
        audioPermissionManager.notifyConsumers(enabled);
    }

    @Override
    public void destroy() {
        // Disposes all three use cases and the tracking subscription before the base destroy.
        soundSettingUseCase.dispose();
        laserSettingUseCase.dispose();
        petcSettingsUseCase.dispose();
        if (onboardingDisposable != null) {
            onboardingDisposable.dispose();
        }
        super.destroy();
    }

    /**
     * Needs applySettings and setView first; capabilities without a case here, such as
     * NIGHT_VISION, are skipped.
     */
    @Override
    public void load() {
        CubeModel cubeModel = gameSettings.getCubeModel();
        Set<Capability> capabilities = getCapabilities();

        GameSettingsContract.View view = getView();
        for (Capability capability : capabilities) {
            switch (capability) {
                case LASER:
                    view.setSoundEnabledState(cubeModel.isCanUseLaser(), gameSettings.isLaserActive());
                    break;
                case SOUND:
                    // Sound controls appear only when the model can use sound; the mic container
                    // is shown and the speaker is drawn from gameSettings without animation.
                    if (cubeModel.isCanUseSound()) {
                        view.showPermissionRationale();
                        view.setLaserEnabledState(cubeModel.isCanUseSound(), gameSettings.isSpeakerEnabled());
                    }
                    break;
                case PRIVACY_MODE:
                    if (gameSettings.isPrivacyModeAvailable()) {
                        // The flag is cleared only when the hint is actually shown, so a load
                        // before the first resume leaves it for onPermissionDenied.
                        boolean show = shouldShowPrivacyOnboarding();
                        view.setSoundVisible(show);
                        if (show) {
                            preferences.edit().putBoolean(KEY_SHOW_PRIVACY_MODE_ONBOARDING, false).apply();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Refreshes alarming data in the background; success only stores it in gameSettings and
        // redraws nothing.
        petcSettingsUseCase.setCubeId(gameId);
        petcSettingsUseCase.execute2(new PetcSettingsSubscriber());
    }

    /**
     * The view also serves as the permission handler, so permission checks and requests go through
     * it.
     */
    @Override
    public void setView(@NonNull GameSettingsContract.View view) {
        super.setView(view);
        audioPermissionManager.setHandler(view);
    }

    @Override
    public void applySettings(@NonNull GameSettings gameSettings) {
        CubeModel cubeModel = gameSettings.getCubeModel();
        this.gameSettings = gameSettings;
        gameId = cubeModel.getId();
    }

    /**
     * Shared by mic and speaker requests; on success the cube's reported states replace the
     * optimistic ones.
     */
    private class PlaySoundSettingSubscriber implements SingleUseCase2.Subscriber<GameSoundSettingUseCase.SoundSettings> {
        @Override
        public void onSuccess(GameSoundSettingUseCase.SoundSettings result) {
            if (!isAlive()) {
                return;
            }
            boolean isMicEnabled = result.isMicActive();
            boolean isSpeakerEnabled = result.isSpeakerActive();
            gameSettings.setMicEnabled(isMicEnabled);
            gameSettings.setSpeakerEnabled(isSpeakerEnabled);
            GameSettingsContract.View view = getView();
            // The mic container is shown when the reply has mic settings and is never hidden here.
            if (result.getHasMicSettings()) {
                view.showPermissionRationale();
            }
            // hideAnimation is false, so a changed button animates and its hint shows for two
            // seconds.
            view.setSoundAndLaserState(isSpeakerEnabled, false);
            view.setLaserVisibleState(isMicEnabled, false);
            // Re-enables the mic and speaker buttons disabled when the request started.
            view.setLaserChecked(true);
            view.setLaserVisible(true);
            view.setSoundVisibleState(isMicEnabled, false);
        }

        /**
         * Redraws the mic and speaker from gameSettings without animation and enables the mic and
         * speaker buttons again.
         */
        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to set game mic settings");
            if (isAlive()) {
                // The error handler's returned throwable supplies the snackbar message.
                Throwable th = errorHandler.handleError(e);
                GameSettingsContract.View view = getView();
                view.setLaserVisibleState(gameSettings.isMicEnabled(), true);
                view.setSoundAndLaserState(gameSettings.isSpeakerEnabled(), true);
                view.setLaserChecked(true);
                view.setLaserVisible(true);
                view.showErrorMessage(th.getMessage());
            }
        }
    }

    /**
     * The result is the laser state confirmed by the request.
     */
    private class PlayLaserSettingSubscriber implements SingleUseCase2.Subscriber<Boolean> {

        /**
         * Reports the play-with-laser onboarding action on the io scheduler; both outcomes are
         * only logged.
         */
        private void trackLaserOnboarding() {
            onboardingDisposable =
                    onboardingTracker.trackCompletionRx(OnboardingActionType.PLAY_WITH_LASER)
                            .subscribeOn(Schedulers.io())
                            .subscribe(PlayLaserSettingSubscriber::trackLaserOnboardingSuccess, PlayLaserSettingSubscriber::trackLaserOnboardingError);
        }

        private static void trackLaserOnboardingSuccess() throws Exception {
            PlottLogger.debug(LOG_TAG, "Play with laser onboarding action was successfully tracked");
        }

        private static void trackLaserOnboardingError(Throwable throwable) throws Exception {
            PlottLogger.errorWithThrowable(
                    LOG_TAG,
                    throwable,
                    "An error occurred during the tracking of Play with laser action"
            );
        }

        @Override
        public void onSuccess(Boolean isLaserOn) {
            if (!isAlive()) {
                return;
            }
            // The button's activated state was already set in setSoundEnabled, so success only
            // stores the state and re-enables the button.
            gameSettings.setLaserActive(isLaserOn);
            getView().setProgressVisible(true);

            // Tracking runs on every laser-on success, not just the first.
            if (isLaserOn) {
                trackLaserOnboarding();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to set game laser settings");
            if (isAlive()) {
                Throwable th = errorHandler.handleError(e);
                GameSettingsContract.View view = getView();
                // Reverts the laser button to the last confirmed state and notifies the listener.
                view.setSoundChecked(gameSettings.isLaserActive());
                view.setProgressVisible(true);
                view.showErrorMessage(th.getMessage());
            }
        }
    }

    /**
     * An empty Optional keeps the existing alarming data; errors are wrapped and logged only.
     */
    private class PetcSettingsSubscriber implements SingleUseCase2.Subscriber<Optional<? extends AlarmingData>> {

        @Override
        public void onSuccess(Optional<? extends AlarmingData> alarmingData) {
            if (!isAlive()) {
                return;
            }
            PlottLogger.debug(LOG_TAG, "Cube petc settings refreshed:\n     alarmingData="
                    + String.valueOf(alarmingData.unwrap()));
            if (alarmingData.unwrap() != null) {
                gameSettings.setAlarmingData(alarmingData.unwrap());
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG,
                    new IllegalStateException("Fail to refresh cube petc settings", e),
                    "Fail to refresh cube petc settings");
        }
    }
}
