/*
 * Loads and shows the general settings of one pet camera and tracks whether it is online. reload
 * fetches either a full bundle of cube model, alarming data and care data, or only fresh alarming
 * data when cube and alarming data are both cached. The subscribers store the results, and
 * refreshUi pushes auto-play, night-vision and sound state to the view. A separate queue-status
 * stream updates the online flag, and once the camera is online it starts a reload if a finished
 * load left data missing. setCubeId must run first, since every request and the status stream use
 * the stored id.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import androidx.annotation.CallSuper;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmSettings;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.common.old.cubeapi.entity.config.AudioConfigs;
import com.alnorel.android.common.old.cubeapi.entity.config.AutoPlayConfig;
import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.common.old.optional.Optional;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.entity.care.CareData;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.RetriableView;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.screens.rx.UseCase2;

class BaseCameraSettingsPetcPresenter<TView extends BaseCameraSettingsPetcContract.View>
        extends BasePresenter<TView>
        implements BaseCameraSettingsPetcContract.Presenter<TView> {

    private static final String TAG = "BaseCameraSettingsPetcPresenter";

    @NonNull
    private final CameraSettingsPetcUseCase cameraSettingsUseCase;

    @NonNull
    private final PetcQueueInfoUseCase queueInfoUseCase;
    @NonNull
    private final AccountManager accountManager;
    @NonNull
    private final ErrorHandler errorHandler;
    @NonNull
    private final NewFeaturesIndicatorRepository newFeaturesIndicatorRepository;
    @NonNull
    private final GetCameraPetcSettingsUseCase getCameraPetcSettingsUseCase;

    /**
     * Accepted only when it carries alarm settings. It is cleared on errors and by a full reload,
     * and the UI update methods return early while it is null.
     */
    @Nullable
    private AlarmingData alarmingData;
    @Nullable
    private CubeModel cubeModel;
    @Nullable
    private QueueInfoWrapper queueInfo;
    @Nullable
    private CareData careData;
    /**
     * Stays 0 until setCubeId stores a value of at least 1; getCubeId throws while it is still 0.
     */
    private long cubeId;
    /**
     * Set once a full-bundle request finishes, whether it succeeded or not, and cleared by
     * reload(true). The status stream only retries a load after this is set, so it cannot start a
     * second request while the first is still pending.
     */
    private boolean settingsLoaded;

    BaseCameraSettingsPetcPresenter(@NonNull CameraSettingsPetcUseCase useCase,
                                    @NonNull GetCameraPetcSettingsUseCase getCameraPetcSettingsUseCase,
                                    @NonNull PetcQueueInfoUseCase queueInfoUseCase,
                                    @NonNull AccountManager accountManager,
                                    @NonNull ErrorHandler errorHandler,
                                    @NonNull NewFeaturesIndicatorRepository newFeaturesIndicatorRepository) {
        cameraSettingsUseCase = useCase;
        this.getCameraPetcSettingsUseCase = getCameraPetcSettingsUseCase;
        this.queueInfoUseCase = queueInfoUseCase;
        this.accountManager = accountManager;
        this.errorHandler = errorHandler;
        this.newFeaturesIndicatorRepository = newFeaturesIndicatorRepository;
    }

    /**
     * Returns false until a cube model has loaded. After that it is true only when the cube lists
     * the capability; isLaserCapable follows the same rule for LASER.
     */
    private boolean hasMicGain() {
        CubeModel cube = getCubeModel();
        if (cube == null) {
            return false;
        }
        return cube.getCapabilities().contains(Capability.MIC_GAIN);
    }

    /**
     * Gain is shown only when both the microphone config and its sensitivity are present;
     * otherwise updateMicGainUi hides it and sends gain 0.
     */
    private boolean hasMicGainConfig(AudioConfigs audioConfigs) {
        return audioConfigs.getMicrophoneConfig() != null && audioConfigs.getMicrophoneConfig().getSensitivity() != null;
    }

    private boolean isLaserCapable() {
        CubeModel cube = getCubeModel();
        if (cube == null) {
            return false;
        }
        return cube.getCapabilities().contains(Capability.LASER);
    }

    /**
     * Drops the alarming data, which turns isDataReady false, and disables the controls. Once the
     * view is gone it does nothing and leaves the field as it is.
     */
    private void resetAlarmingData() {
        if (isAlive()) {
            alarmingData = null;
            updateControlsEnabled(false);
        }
    }

    private void updateAutoPlayUi() {
        if (!isAlive()) {
            return;
        }
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            return;
        }
        AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
        AutoPlayConfig autoPlayConfig = alarmSettings.getAutoPlayConfig();
        boolean autoPlaySupported = autoPlayConfig != null;
        BaseCameraSettingsPetcContract.View view = getView();
        // Auto-play needs both the LASER capability and an auto-play config in the alarm settings;
        // if either is missing, the control is hidden.
        if (isLaserCapable() && autoPlaySupported) {
            view.setAutoPlayEnabled(autoPlayConfig.isEnabled());
            view.setAutoPlayVisible(true);
        } else {
            view.setAutoPlayVisible(false);
        }
    }

    private void updateNightVisionUi() {
        if (!isAlive()) {
            return;
        }
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            return;
        }
        AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
        NightVisionConfig nightVisionConfig = alarmSettings.getNightVisionConfig();
        // A missing night-vision config hides the control rather than showing a default mode.
        boolean nightVisionSupported = nightVisionConfig != null;
        BaseCameraSettingsPetcContract.View view = getView();
        if (nightVisionSupported) {
            view.setNightVisionMode(nightVisionConfig.getMode());
            view.setNightVisionVisible(true);
        } else {
            view.setNightVisionVisible(false);
        }
    }

    private void updateSoundUi() {
        if (!isAlive()) {
            return;
        }
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            return;
        }
        CubeModel cube = getCubeModel();
        if (cube == null) {
            return;
        }
        AudioConfigs audioConfigs = alarmingData.getAlarmSettings().getAudioConfigs();
        boolean audioConfigsSupported = audioConfigs != null;
        // Sound controls need both audio configs from the camera and the SOUND capability on the
        // cube.
        boolean soundCapabilitySupported = cube.getCapabilities().contains(Capability.SOUND);
        DeviceType deviceType = cubeModel.getDeviceType();
        BaseCameraSettingsPetcContract.View view = getView();
        if (audioConfigsSupported && soundCapabilitySupported) {
            view.setSoundControlsVisible(true, deviceType);
            view.setSoundEnabled(audioConfigs.isNotificationEnabled());
            // The volume level is scaled by 100 and truncated by the int cast, so 0.75 gives 75
            // and 0.999 gives 99.
            view.setVolume((int) (audioConfigs.getVolumeConfig().getVolumeLevel() * 100));
            if (hasMicGain()) {
                updateMicGainUi(view, audioConfigs);
            }
        } else {
            view.setSoundControlsVisible(false, deviceType);
        }
    }

    /**
     * Prefers the throwable's own message. A null throwable or a null message falls back to the
     * generic load-failure string, which needs a live view for its context.
     */
    private String getErrorMessage(Throwable throwable) {
        String exceptionMessage = null;

        if (throwable != null) {
            exceptionMessage = throwable.getMessage();
        }
        if (exceptionMessage == null) {
            BaseCameraSettingsPetcContract.View view = getView();
            exceptionMessage = view.getContext().getString(R.string.error_failed_load_cube_info);
        }
        return exceptionMessage;
    }

    /**
     * Called at the end of every reload, so the status stream is disposed and started again with
     * the current cube id each time.
     */
    public void startStatusSubscription() {
        queueInfoUseCase.dispose();
        queueInfoUseCase.addCubeId(cubeId);
        queueInfoUseCase.execute(new CameraStatusSubscriber());
    }

    public void stopStatusSubscription() {
        queueInfoUseCase.removeCubeId(cubeId);
    }

    /**
     * BUSY counts as online along with ONLINE. Until a status has arrived, the camera is treated
     * as offline.
     */
    public boolean isCameraOnline() {
        if (queueInfo == null) {
            return false;
        }
        return CubeStatusType.from(queueInfo) == CubeStatusType.ONLINE
                || CubeStatusType.from(queueInfo) == CubeStatusType.BUSY;
    }

    /**
     * True only when both the cube model and the alarming data are loaded. The status stream uses
     * this to enable the controls and to decide whether a reload is needed.
     */
    public boolean isDataReady() {
        return alarmingData != null && cubeModel != null;
    }

    protected void updateControlsEnabled(boolean enabled) {
        if (isAlive()) {
            getView().setControlsEnabled(enabled);
        }
    }

    protected void setAlarmingData(@NonNull AlarmingData alarmingData) {
        this.alarmingData = alarmingData;
    }

    @Override
    public void markGeofenceFeatureSeen() {
        newFeaturesIndicatorRepository.markIndicatorSeen(
                NewFeaturesIndicatorRepository.Type.CAMERA_SETTINGS_GEOFENCE
        );
    }

    @Nullable
    protected AlarmingData getAlarmingData() {
        return alarmingData;
    }

    @Override
    public boolean isLegacyNotificationsEnabled() {
        final UserProfile userProfile = accountManager.getUserProfile();
        if (userProfile == null) {
            return false;
        }
        return userProfile.isLegacyNotificationsEnabled();
    }

    /**
     * With full true, the cached cube, the alarming data and the loaded flag are cleared first,
     * which forces the full-bundle path. If the cube or the alarming data is missing, the whole
     * bundle is fetched and the controls stay disabled until it arrives. With both cached, only
     * the alarming data is refreshed. Each use case is disposed and given the cube id before it
     * runs, and the status stream restarts on either path.
     */
    @Override
    public void reload(boolean full) {
        if (full) {
            cubeModel = null;
            alarmingData = null;
            settingsLoaded = false;
        }
        if (cubeModel == null || alarmingData == null) {
            updateControlsEnabled(false);
            cameraSettingsUseCase.dispose();
            cameraSettingsUseCase.setCubeId(cubeId);
            cameraSettingsUseCase.execute2(new FullSettingsBundleSubscriber());
        } else {
            getCameraPetcSettingsUseCase.dispose();
            getCameraPetcSettingsUseCase.setCubeId(cubeId);
            getCameraPetcSettingsUseCase.execute2(new GetAlarmingDataSubscriber());
        }
        startStatusSubscription();
    }

    @Override
    @NonNull
    public NightVisionConfig.Mode getNightVisionMode() {
        // Falls back to AUTO when the alarming data, its alarm settings or the night-vision config
        // is missing, so the result is never null.
        if (alarmingData == null) {
            return NightVisionConfig.Mode.AUTO;
        } else {
            AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
            if (alarmSettings == null) {
                return NightVisionConfig.Mode.AUTO;
            } else {
                NightVisionConfig nightVisionConfig = alarmSettings.getNightVisionConfig();
                if (nightVisionConfig == null) {
                    return NightVisionConfig.Mode.AUTO;
                } else {
                    return nightVisionConfig.getMode();
                }
            }
        }
    }

    @Override
    public GeofenceSettingsConfig getGeofenceSettingsConfig() {
        // The geofence indicator shows only when care is enabled and the repository still asks for
        // it. Before care data loads, both flags are false.
        boolean t50Enabled = careData != null && careData.isCareEnabled();
        boolean shouldShowIndicator = t50Enabled
                && newFeaturesIndicatorRepository.shouldShowIndicator(NewFeaturesIndicatorRepository.Type.CAMERA_SETTINGS_GEOFENCE);
        return new GeofenceSettingsConfig(t50Enabled, shouldShowIndicator);
    }

    @Override
    public void setCubeId(@IntRange(from = 1) final long cubeId) {
        // Rejects 0 and negative ids with IllegalArgumentException and leaves the stored id
        // unchanged.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    /**
     * Disposes all three use cases and releases the status one before the base presenter's destroy
     * runs.
     */
    @Override
    public void destroy() {
        cameraSettingsUseCase.dispose();
        getCameraPetcSettingsUseCase.dispose();
        queueInfoUseCase.dispose();
        queueInfoUseCase.release();
        super.destroy();
    }

    /**
     * The user is the owner only when a cube and a user profile are both loaded and the cube
     * owner's id equals the profile id.
     */
    @Override
    public boolean isOwner() {
        UserProfile profile = accountManager.getUserProfile();
        return cubeModel != null && profile != null
                && cubeModel.getOwner().getId() == profile.getId();
    }

    @Nullable
    @Override
    public CubeModel getCubeModel() {
        return cubeModel;
    }

    @IntRange(from = 1)
    @Override
    public long getCubeId() {
        // Throws when setCubeId has not yet stored a valid id.
        if (cubeId < 1) {
            throw new IllegalArgumentException("mCubeId shouldn't be positive: " + cubeId);
        }
        return cubeId;
    }

    /**
     * Returns false until care data with a configuration has loaded.
     */
    @Override
    public boolean hasVideoHistory() {
        return careData != null && careData.getConfiguration() != null && careData.getConfiguration().isHasVideoHistory();
    }

    /**
     * Pauses the status use case and unregisters this cube id. resume only resumes the use case;
     * the id is registered again by startStatusSubscription, which reload calls.
     */
    @Override
    public void pause() {
        queueInfoUseCase.pause();
        stopStatusSubscription();
    }

    @Override
    public void resume() {
        queueInfoUseCase.resume();
    }

    protected void updateMicGainUi(BaseCameraSettingsPetcContract.View view,
                                   AudioConfigs audioConfigs) {
        boolean visible = hasMicGainConfig(audioConfigs);
        // Sensitivity is scaled by 100 and truncated, so 0.42 gives 42. When the gain is hidden, 0
        // is sent.
        int gain = visible ? (int) (audioConfigs.getMicrophoneConfig().getSensitivityFloat() * 100) : 0;
        view.setMicGain(visible, gain);
    }

    /**
     * Subclasses that override this must call it. It enables the controls, then redraws auto-play,
     * night vision and sound; each of those returns early without alarming data.
     */
    @CallSuper
    protected void refreshUi() {
        if (isAlive()) {
            updateControlsEnabled(true);
            updateAutoPlayUi();
            updateNightVisionUi();
            updateSoundUi();
        }
    }

    /**
     * Passes the throwable through the error handler, drops the alarming data so the controls are
     * disabled, then shows the handled error's message. Does nothing once the view is gone.
     */
    protected void showError(Throwable throwable) {
        if (isAlive()) {
            final Throwable error = errorHandler.handleError(throwable);
            final ErrorHandlingView view = getView();
            resetAlarmingData();
            view.showErrorMessage(getErrorMessage(error));
        }
    }

    /**
     * Receives queue-status updates, stores the latest one for this cube, and keeps the online
     * flag and the enabled state of the controls current.
     */
    private class CameraStatusSubscriber implements UseCase2.Subscriber<QueueInfoWrapper> {
        @Override
        public void onNext(QueueInfoWrapper queueInfoWrapper) {
            if (!isAlive()) {
                return;
            }
            // Status updates for other cube ids are ignored.
            if (cubeId == queueInfoWrapper.getCubeId()) {
                queueInfo = queueInfoWrapper;
                final BaseCameraSettingsPetcContract.View view = getView();
                final boolean isCameraOnline = isCameraOnline();
                final boolean dataReady = isDataReady();
                // Reloads only when a finished load left data missing and the camera is now
                // online; settingsLoaded prevents a second request while the first is pending.
                // Because data is missing, reload(false) takes the full-bundle path.
                if (!dataReady && isCameraOnline && settingsLoaded) {
                    reload(false);
                }
                updateControlsEnabled(dataReady);
                view.setCubeOnline(isCameraOnline);
            }
        }

        @Override
        public void onComplete() {
            // nothing to do here
        }

        /**
         * Only logs the error; the online flag and the controls keep their last state.
         */
        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to obtain camera status");
        }
    }

    /**
     * Handles the full-bundle request made when the cube or the alarming data is missing.
     */
    private final class FullSettingsBundleSubscriber implements SingleUseCase2.Subscriber<CameraSettingsPetcUseCase.PetcSettingsBundle> {

        @Override
        public void onSuccess(CameraSettingsPetcUseCase.PetcSettingsBundle settingsBundle) {
            if (isAlive()) {
                AlarmingData alarmingData = settingsBundle.getAlarmingData();
                // The cube model is stored even when alarm settings are absent, so isOwner and the
                // capability checks work while the controls stay disabled.
                cubeModel = settingsBundle.getCube();
                // Alarming data without alarm settings is treated as none: the controls are
                // disabled and the care data is not updated.
                if (alarmingData != null && alarmingData.hasAlarmSettings()) {
                    BaseCameraSettingsPetcPresenter.this.alarmingData = settingsBundle.getAlarmingData();
                    careData = settingsBundle.getCareData();
                    refreshUi();
                } else {
                    resetAlarmingData();
                }
                settingsLoaded = true;
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to get camera petc general settings");
            if (isAlive()) {
                final Throwable error = errorHandler.handleError(e);
                final RetriableView view = getView();
                resetAlarmingData();
                view.showRetriableMessage(getErrorMessage(error), this::retryLoad);
            }
            // Set on both success and error, even when the view is gone, so later status updates
            // can retry the load. On this error path the alarming data is also reset.
            settingsLoaded = true;
        }

        private void retryLoad() {
            reload(false);
        }
    }

    /**
     * Handles the light refresh that runs when cube and alarming data are already cached; the cube
     * model and care data are left as they were.
     */
    private class GetAlarmingDataSubscriber implements SingleUseCase2.Subscriber<Optional<? extends AlarmingData>> {
        @Override
        public void onSuccess(Optional<? extends AlarmingData> alarmingDataOptional) {
            if (isAlive()) {
                AlarmingData alarmingData = alarmingDataOptional.unwrap();
                if (alarmingData != null && alarmingData.hasAlarmSettings()) {
                    BaseCameraSettingsPetcPresenter.this.alarmingData = alarmingData;
                    refreshUi();
                } else {
                    resetAlarmingData();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to obtain camera petc alarming config");
            if (isAlive()) {
                final Throwable error = errorHandler.handleError(e);
                final RetriableView view = getView();
                // Only disables the controls and keeps the alarming data loaded earlier. A retry
                // calls reload(false), which repeats this light refresh as long as the cache is
                // intact.
                updateControlsEnabled(false);
                view.showRetriableMessage(getErrorMessage(error), this::retryLoad);
            }
        }

        private void retryLoad() {
            reload(false);
        }
    }
}
