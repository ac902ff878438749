/*
 * Presenter for a camera's settings screen that changes device alarm settings and cube settings,
 * then shows the results in the contract view. Most setters read the current AlarmingData from the
 * base class and build a changed copy through nested builders. They send that copy with
 * SetCameraPetcSettingsUseCase, and a per-setting subscriber either stores the returned data or,
 * on failure, puts the old value back in the view. Motion, light and feed-amount changes go
 * through UpdateCameraSettingsUseCase instead. That path returns a CubeSettingsModel, which
 * applyCubeSettings caches for dispenseTreat. reload starts the care-info load and a cube-settings
 * fetch, destroy disposes this class's four use cases before the base, and callbacks check isAlive
 * before touching the view.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.common.old.cubeapi.entity.config.AlarmSettings;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.common.old.cubeapi.entity.config.AudioConfigs;
import com.alnorel.android.common.old.cubeapi.entity.config.AutoPlayConfig;
import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.common.old.cubeapi.entity.config.TreatsConfig;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.entity.care.CareData;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.core.petc.AlarmingDataHelperKt;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.info.TreatSize;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;
import com.alnorel.android.screens.care.CareInfoWrapper;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;
import com.symetec.PlottLogger;

import java.util.List;

/**
 * The view type argument is the contract's View, so every getView() call here reaches the methods
 * declared by CameraSettingsPetcContract.View.
 */
class CameraSettingsPetcPresenter
        extends BaseCameraSettingsPetcPresenter<CameraSettingsPetcContract.View>
        implements CameraSettingsPetcContract.Presenter {

    private static final String TAG = "CameraSettingsPetcPresenter";

    /**
     * Sends a whole AlarmingData for the current cube; the six alarm setters share it, each
     * configuring it with setCubeData and then calling execute2 with its own subscriber.
     */
    private final SetCameraPetcSettingsUseCase setCameraSettingsUseCase;
    /**
     * Fetches the CubeSettingsModel for the current cube; only refreshCubeSettings drives it, and
     * its result goes to applyCubeSettings.
     */
    private final CubeSettingsUseCase cubeSettingsUseCase;
    /**
     * Carries the motion, sound and shared-treats-limit updates; all three callers dispose it, set
     * one field, and run it with an UpdateCubeSettingsSubscriber.
     */
    private final UpdateCameraSettingsUseCase updateCameraSettingsUseCase;
    /**
     * Loads care information for the current cube on each reload; its result only feeds
     * subscriptionId.
     */
    private final LoadCareInfoUseCase loadCareInfoUseCase;

    /**
     * Last cube settings received, null until the first successful fetch or update reaches
     * applyCubeSettings; dispenseTreat does nothing while it is null.
     */
    @Nullable
    private CubeSettingsModel cubeSettings;
    /**
     * Holds -1 whenever the last care-info result had no care data or no subscription; otherwise
     * it holds that subscription's id.
     */
    private long subscriptionId = -1;

    /**
     * loadCareInfoUseCase is not annotated, but reload and destroy call it directly, so it must
     * not be null.
     */
    CameraSettingsPetcPresenter(
            @NonNull CameraSettingsPetcUseCase cameraSettingsPetcUseCase,
            @NonNull GetCameraPetcSettingsUseCase getCameraSettingsUseCase,
            @NonNull SetCameraPetcSettingsUseCase setCameraPetcSettingsUseCase,
            @NonNull PetcQueueInfoUseCase petcQueueInfoUseCase,
            @NonNull AccountManager accountManager,
            @NonNull ErrorHandler errorHandler,
            @NonNull CubeSettingsUseCase cubeSettingsUseCase,
            @NonNull UpdateCameraSettingsUseCase updateCameraSettingsUseCase,
            LoadCareInfoUseCase loadCareInfoUseCase,
            NewFeaturesIndicatorRepository newFeaturesIndicatorRepository) {

        // Six dependencies go to the base class, which supplies getAlarmingData, getCubeModel,
        // isOwner and the other helpers used below.
        super(cameraSettingsPetcUseCase, getCameraSettingsUseCase, petcQueueInfoUseCase,
                accountManager, errorHandler, newFeaturesIndicatorRepository);

        setCameraSettingsUseCase = setCameraPetcSettingsUseCase;
        this.cubeSettingsUseCase = cubeSettingsUseCase;
        this.updateCameraSettingsUseCase = updateCameraSettingsUseCase;
        this.loadCareInfoUseCase = loadCareInfoUseCase;
    }

    @Override
    public void reload(boolean value) {
        // After the base class reloads, care info is reloaded for the same cube and
        // the cube settings are refreshed.
        super.reload(value);
        // Same dispose, configure, execute order used for every use case in this class, so the
        // load always targets the cube id current at reload time.
        loadCareInfoUseCase.dispose();
        loadCareInfoUseCase.setCubeId(getCubeId());
        loadCareInfoUseCase.execute2(new LoadCareInfoUseCaseSubscriber());
        // Runs after the care load has been started, not after it finishes; the two requests
        // proceed independently.
        refreshCubeSettings();
    }

    /**
     * Despite the method name, this flips the enabled flag of AutoPlayConfig. Missing alarm data
     * is logged and ignored, and a null from withAutoPlayEnabled (missing settings or config)
     * sends nothing.
     */
    @Override
    public void setSoundAlertsEnabled(boolean enabled) {
        AlarmingData data = getAlarmingData();
        if (data == null) {
            PlottLogger.warn(TAG, "Autoplay model is not ready");
            return;
        }

        AlarmingData updatedData = withAutoPlayEnabled(data, enabled);
        if (updatedData != null) {
            // Only the changed copy is sent; the stored alarm data keeps the old value until the
            // subscriber's onSuccess stores the reply, which lets onError read the pre-change flag
            // back.
            setCameraSettingsUseCase.setCubeData(getCubeId(), updatedData);
            setCameraSettingsUseCase.execute2(new UpdateAutoPlaySubscriber());
        }
    }

    /**
     * Sets the notification flag inside AudioConfigs; if the update fails,
     * UpdateSoundAlertOnCallStartSubscriber pushes the stored flag back to the view's sound
     * switch.
     */
    @Override
    public void setAudioEnabled(boolean enable) {
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            PlottLogger.warn(TAG, "Sound alert model is not ready");
            return;
        }

        AlarmingData updatedData = withSoundAlertOnCallStart(alarmingData, enable);
        if (updatedData != null) {
            setCameraSettingsUseCase.setCubeData(getCubeId(), updatedData);
            setCameraSettingsUseCase.execute2(new UpdateSoundAlertOnCallStartSubscriber());
        }
    }

    /**
     * Unlike the other alarm setters, this one locks the controls and disposes the use case before
     * reconfiguring it.
     */
    @Override
    public void setNightVisionMode(@NonNull NightVisionConfig.Mode mode) {
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            PlottLogger.warn(TAG, "Night vision model is not ready");
            return;
        }

        AlarmingData updatedData = withNightVisionMode(alarmingData, mode);
        if (updatedData != null) {
            // Controls stay disabled until UpdateNightVisionSubscriber re-enables them; on error
            // that happens only when stored alarm data is present.
            getView().setControlsEnabled(false);
            setCameraSettingsUseCase.dispose();
            setCameraSettingsUseCase.setCubeData(getCubeId(), updatedData);
            setCameraSettingsUseCase.execute2(new UpdateNightVisionSubscriber());
        }
    }

    /**
     * The chosen size is written as its API name string. On success TreatSizeSubscriber shows the
     * size echoed by the server, and on failure it shows the stored one.
     */
    @Override
    public void setTreatSize(@NonNull TreatSize treatSize) {
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            PlottLogger.warn(TAG, "Treat size model is not ready");
            return;
        }
        AlarmingData updatedData = withTreatSize(alarmingData, treatSize);
        if (updatedData != null) {
            setCameraSettingsUseCase.setCubeData(getCubeId(), updatedData);
            setCameraSettingsUseCase.execute2(new TreatSizeSubscriber());
        }
    }

    /**
     * Readiness is checked before range, so an out-of-range value is only logged while data is
     * missing. Once data is present it throws instead.
     */
    @Override
    public void setSensitivity(int sensitivity) {
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            PlottLogger.warn(TAG, "Microphone sensitivity model is not ready");
            return;
        }

        if (sensitivity < 0 || sensitivity > 100) {
            throw new IllegalArgumentException("Invalid microphone sensitivity: " + sensitivity);
        }

        // The 0–100 slider value becomes a fraction, e.g. 75 gives 0.75f; this helper's result is
        // sent without the null check the builder-based setters use.
        AlarmingData updatedData = AlarmingDataHelperKt.withSensitivity(alarmingData, sensitivity / 100f);
        setCameraSettingsUseCase.setCubeData(getCubeId(), updatedData);
        setCameraSettingsUseCase.execute2(new UpdateMicrophoneSensitivitySubscriber());
    }

    /**
     * The parameter named volume is range-checked and stored through withVolume. For example, 40
     * becomes 0.4f, and UpdateVolumeSubscriberSubscriber maps it back by multiplying by 100.
     */
    @Override
    public void setBrightness(@IntRange(from = 0, to = 100) int volume) {
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            PlottLogger.warn(TAG, "Volume model is not ready");
            return;
        }

        if (volume < 0 || volume > 100) {
            throw new IllegalArgumentException("Invalid volume: " + volume);
        }

        AlarmingData updatedData = AlarmingDataHelperKt.withVolume(alarmingData, volume / 100f);
        setCameraSettingsUseCase.setCubeData(getCubeId(), updatedData);
        setCameraSettingsUseCase.execute2(new UpdateVolumeSubscriberSubscriber());
    }

    @Override
    public void setMotionAlertsEnabled(boolean enabled) {
        // The progress indicator is hidden again by UpdateCubeSettingsSubscriber in both success
        // and error paths.
        getView().setProgressVisible(true);
        updateCameraSettingsUseCase.dispose();
        updateCameraSettingsUseCase.setMotionEnabled(getCubeId(), enabled);
        updateCameraSettingsUseCase.execute2(new UpdateCubeSettingsSubscriber());
    }

    @Override
    public void setLightEnabled(boolean enabled) {
        getView().setProgressVisible(true);
        updateCameraSettingsUseCase.dispose();
        // Same flow as setMotionAlertsEnabled; the flag goes to setSoundEnabled on the update use
        // case.
        updateCameraSettingsUseCase.setSoundEnabled(getCubeId(), enabled);
        updateCameraSettingsUseCase.execute2(new UpdateCubeSettingsSubscriber());
    }

    @Override
    public void setFeedAmount(@IntRange(from = 1, to = 4) final int selectedLimit) {
        // Only limits 1 to 4 are accepted; for example, 0 or 5 throws before any request is made.
        // No progress indicator is shown for this update.
        if (selectedLimit < 1 || selectedLimit > 4) {
            throw new IllegalArgumentException("invalid selectedLimit " + selectedLimit);
        }

        updateCameraSettingsUseCase.dispose();
        updateCameraSettingsUseCase.setSharedThreatsLimit(getCubeId(), selectedLimit);
        updateCameraSettingsUseCase.execute2(new UpdateCubeSettingsSubscriber());
    }

    @Override
    public void destroy() {
        // This class's own use cases are disposed before the base class tears down its own state.
        setCameraSettingsUseCase.dispose();
        cubeSettingsUseCase.dispose();
        updateCameraSettingsUseCase.dispose();
        loadCareInfoUseCase.dispose();
        super.destroy();
    }

    /**
     * Rebuilds bottom-up: a new NightVisionConfig with the mode, then AlarmSettings holding it,
     * then AlarmingData holding those settings. A missing settings or config layer yields null,
     * and the caller then sends nothing.
     */
    @Nullable
    private AlarmingData withNightVisionMode(AlarmingData alarmingData,
                                             @NonNull NightVisionConfig.Mode mode) {
        AlarmingData updatedData;
        AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
        if (alarmSettings == null) {
            PlottLogger.warn(TAG, "alarmSettings shouldn't be null");
            return null;
        }

        NightVisionConfig nightVisionConfig = alarmSettings.getNightVisionConfig();
        if (nightVisionConfig == null) {
            PlottLogger.warn(TAG, "nightVisionConfig shouldn't be null");
            return null;
        }

        nightVisionConfig = nightVisionConfig.toBuilder().setMode(mode).build();
        alarmSettings = alarmSettings.toBuilder().setNightVisionConfig(nightVisionConfig).build();
        updatedData = alarmingData.toBuilder().setAlarmSettings(alarmSettings).build();
        return updatedData;
    }

    @Nullable
    private AlarmingData withAutoPlayEnabled(AlarmingData alarmingData, boolean enabled) {
        AlarmingData updatedData;
        AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
        if (alarmSettings == null) {
            PlottLogger.warn(TAG, "alarmSettings shouldn't be null");
            return null;
        }

        AutoPlayConfig autoPlayConfig = alarmSettings.getAutoPlayConfig();
        if (autoPlayConfig == null) {
            PlottLogger.warn(TAG, "alarmSettings shouldn't be null");
            return null;
        }
        autoPlayConfig = autoPlayConfig.toBuilder().setEnabled(enabled).build();
        alarmSettings = alarmSettings.toBuilder().setAutoPlayConfig(autoPlayConfig).build();
        updatedData = alarmingData.toBuilder().setAlarmSettings(alarmSettings).build();
        return updatedData;
    }

    @Nullable
    private AlarmingData withSoundAlertOnCallStart(AlarmingData alarmingData, boolean enabled) {
        AlarmingData updatedData;
        AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
        if (alarmSettings == null) {
            PlottLogger.warn(TAG, "alarmSettings shouldn't be null");
            return null;
        }

        AudioConfigs audioConfigs = alarmSettings.getAudioConfigs();
        if (audioConfigs == null) {
            PlottLogger.warn(TAG, "audioConfigs shouldn't be null");
            return null;
        }

        audioConfigs = audioConfigs.toBuilder().setNotificationEnabled(enabled).build();
        alarmSettings = alarmSettings.toBuilder().setAudioConfigs(audioConfigs).build();
        updatedData = alarmingData.toBuilder().setAlarmSettings(alarmSettings).build();
        return updatedData;
    }

    /**
     * Can return null like its siblings when settings or treats config are missing. setTreatSize
     * checks for that null before sending.
     */
    private AlarmingData withTreatSize(AlarmingData data, TreatSize treatSize) {
        AlarmSettings alarmSettings = data.getAlarmSettings();
        if (alarmSettings == null) {
            PlottLogger.warn(TAG, "alarmSettings shouldn't be null");
            return null;
        }
        TreatsConfig treatsConfig = alarmSettings.getTreatsConfig();
        if (treatsConfig == null) {
            PlottLogger.warn(TAG, "treatsConfig shouldn't be null");
            return null;
        }

        treatsConfig = treatsConfig.toBuilder().setTreatSize(treatSize.getApiName()).build();
        alarmSettings = alarmSettings.toBuilder().setTreatsConfig(treatsConfig).build();
        return data.toBuilder().setAlarmSettings(alarmSettings).build();
    }

    /**
     * Sends nothing; it only asks the view to show the shared-treats limit from the cached
     * settings.
     */
    @Override
    public void dispenseTreat() {
        if (cubeSettings == null) {
            PlottLogger.warn(TAG, "Cube settings are not ready");
            return;
        }
        getView().showTreatCount(cubeSettings.getShareTreatsLimit());
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();
        // Checked after the base refresh, since the view may be gone by then; treat-size state is
        // drawn only for a live view.
        if (!isAlive()) {
            return;
        }
        refreshTreatSizeState();
    }

    /**
     * Sends nothing; it shows the treat size currently stored in the alarm data's treats config,
     * so the view matches the saved value again.
     */
    @Override
    public void resetToDefaults() {
        AlarmingData alarmingData = getAlarmingData();
        if (alarmingData == null) {
            PlottLogger.warn(TAG, "Treat size model is not ready");
            return;
        }
        AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
        if (alarmSettings == null || alarmSettings.getTreatsConfig() == null) {
            PlottLogger.warn(TAG, "Treat size model is not ready");
            return;
        }
        TreatSize treatSize = TreatSize.fromApiName(alarmSettings.getTreatsConfig().getTreatSize());
        getView().showTreatSize(treatSize);
    }

    /**
     * Runs a chain of guards, each returning early. It needs a live view, alarm data, a cube
     * model, the TREATS capability, alarm settings, a treats config, a non-empty size list, a
     * non-empty current size, and a size that TreatSize recognises.
     */
    private void refreshTreatSizeState() {
        if (!isAlive()) {
            return;
        }
        AlarmingData data = getAlarmingData();
        CubeModel cube = getCubeModel();
        if (data == null) {
            PlottLogger.warn(TAG, "data is null");
            return;
        }
        if (cube == null) {
            PlottLogger.warn(TAG, "cube is null");
            return;
        }
        boolean hasCapability = cube.getCapabilities().contains(Capability.TREATS);
        AlarmSettings alarmSettings = data.getAlarmSettings();

        // A cube without the TREATS capability leaves silently, with no log, unlike the other
        // early exits.
        if (!hasCapability) {
            return;
        } else if (alarmSettings == null) {
            PlottLogger.warn(TAG, "alarmSettings is null");
            return;
        }
        TreatsConfig treatsConfig = alarmSettings.getTreatsConfig();
        if (treatsConfig == null) {
            PlottLogger.debug(TAG, "Treat sizes feature is not supported");
            return;
        }
        List<String> availableTreatSizes = treatsConfig.getAvailableSizes();
        String currentSize = treatsConfig.getTreatSize();
        // An empty size list or empty current size is treated as the feature being unsupported,
        // logged at debug level rather than as a warning.
        if (availableTreatSizes == null || availableTreatSizes.isEmpty() ||
                TextUtils.isEmpty(currentSize)) {
            PlottLogger.debug(TAG, "Treat sizes feature is not supported");
            return;
        }

        TreatSize selectedTreatSize = TreatSize.fromApiName(currentSize);
        // A null here means the stored API name did not match any TreatSize, so nothing is shown.
        if (selectedTreatSize == null) {
            PlottLogger.warn(TAG, "Treat size value is invalid: " + currentSize);
            return;
        }

        // Only owners see the selection, and only they trigger the cube-settings fetch from this
        // path. Because UpdateNightVisionSubscriber calls refreshUi, a night-vision change can
        // also refetch cube settings.
        if (isOwner()) {
            getView().showSelectedTreatSize(selectedTreatSize);
            refreshCubeSettings();
        }

    }

    /**
     * Called from reload and from refreshTreatSizeState; disposing first means repeated calls
     * re-run the fetch for the current cube id.
     */
    private void refreshCubeSettings() {
        cubeSettingsUseCase.dispose();
        cubeSettingsUseCase.setCubeId(getCubeId());
        cubeSettingsUseCase.execute2(new GetCubeSettingsSubscriber());
    }

    /**
     * The single place cubeSettings is assigned. Feed amount comes from the shared-treats limit,
     * the care switch from the input audio state, and the alarm switch from the output audio
     * state.
     */
    private void applyCubeSettings(@NonNull CubeSettingsModel cubeSettingsModel) {
        if (!isAlive()) {
            return;
        }
        cubeSettings = cubeSettingsModel;
        getView().showFeedAmount(cubeSettingsModel.getShareTreatsLimit());
        getView().setCareEnabled(cubeSettingsModel.getInputAudioState());
        getView().setAlarmEnabled(cubeSettingsModel.getOutputAudioState());
    }

    /**
     * Result of refreshCubeSettings. Success is forwarded unconditionally because
     * applyCubeSettings does its own isAlive check, while errors are logged and shown as the
     * exception message.
     */
    private class GetCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {
        @Override
        public void onSuccess(@NonNull CubeSettingsModel cubeSettingsModel) {
            applyCubeSettings(cubeSettingsModel);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to get cube settings");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Shared by the motion, sound and feed-amount updates. Both paths hide the progress indicator,
     * and success also caches and redraws the returned settings.
     */
    private class UpdateCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {
        @Override
        public void onSuccess(@NonNull CubeSettingsModel cubeSettingsModel) {
            if (isAlive()) {
                getView().setProgressVisible(false);
                applyCubeSettings(cubeSettingsModel);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to update cube settings");
            if (isAlive()) {
                getView().setProgressVisible(false);
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Success replaces the stored alarm data with the server reply, and a null reply throws. On
     * error, the stored data still holds the pre-change flag, so the auto-play switch is set back
     * to it.
     */
    private class UpdateAutoPlaySubscriber implements SingleUseCase2.Subscriber<AlarmingData> {
        @Override
        public void onSuccess(AlarmingData alarmingData) {
            if (!isAlive()) {
                return;
            }

            if (alarmingData == null) {
                throw new IllegalArgumentException("alarmingData shouldn't be null");
            }

            setAlarmingData(alarmingData);
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error, "Fail to set camera petc auto-play settings");
            if (!isAlive()) {
                return;
            }

            AlarmingData alarmingData = getAlarmingData();
            if (alarmingData != null) {
                boolean autoPlay = alarmingData.getAlarmSettings().getAutoPlayConfig().isEnabled();
                getView().setAutoPlayEnabled(autoPlay);
            }
            showError(error);
        }
    }

    /**
     * Same pattern as UpdateAutoPlaySubscriber, restoring the view's sound switch from the stored
     * notification flag on failure.
     */
    private class UpdateSoundAlertOnCallStartSubscriber implements SingleUseCase2.Subscriber<AlarmingData> {
        @Override
        public void onSuccess(AlarmingData alarmingData) {
            if (!isAlive()) {
                return;
            }

            if (alarmingData == null) {
                throw new IllegalArgumentException("alarmingData shouldn't be null");
            }

            setAlarmingData(alarmingData);
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error,
                    "Fail to set camera petc sound alert settings");
            if (!isAlive()) {
                return;
            }

            AlarmingData alarmingData = getAlarmingData();
            if (alarmingData != null) {
                boolean soundAlert = alarmingData.getAlarmSettings().getAudioConfigs().isNotificationEnabled();
                getView().setSoundEnabled(soundAlert);
            }
            showError(error);
        }
    }

    private class TreatSizeSubscriber implements SingleUseCase2.Subscriber<AlarmingData> {
        @Override
        public void onSuccess(AlarmingData alarmingData) {
            if (!isAlive()) {
                return;
            }

            if (alarmingData == null) {
                throw new IllegalArgumentException("alarmingData shouldn't be null");
            }

            // The reply is stored first, then the selected size is taken from the reply rather
            // than from the value the user picked.
            setAlarmingData(alarmingData);
            String newTreatSize = alarmingData.getAlarmSettings().getTreatsConfig().getTreatSize();
            getView().showSelectedTreatSize(TreatSize.fromApiName(newTreatSize));
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error, "Fail to set new bites treat size");
            if (!isAlive()) {
                return;
            }

            AlarmingData alarmingData = getAlarmingData();
            if (alarmingData != null) {
                // The stored data was not changed by the failed request, so this is the size
                // selected before the attempt.
                String oldTreatSize = alarmingData.getAlarmSettings().getTreatsConfig().getTreatSize();
                getView().showSelectedTreatSize(TreatSize.fromApiName(oldTreatSize));
            }
            showError(error);
        }
    }

    private class UpdateNightVisionSubscriber implements SingleUseCase2.Subscriber<AlarmingData> {
        @Override
        public void onSuccess(AlarmingData alarmingData) {
            if (!isAlive()) {
                return;
            }

            if (alarmingData == null) {
                throw new IllegalArgumentException("alarmingData shouldn't be null");
            }

            // Storing the reply and then calling refreshUi redraws the screen from the new data,
            // which also re-runs refreshTreatSizeState.
            setAlarmingData(alarmingData);
            refreshUi();
            getView().setControlsEnabled(true);
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error,
                    "Fail to set camera petc auto-play settings");
            if (!isAlive()) {
                return;
            }

            AlarmingData alarmingData = getAlarmingData();
            if (alarmingData != null) {
                NightVisionConfig.Mode nightVisionMode = alarmingData.getAlarmSettings().getNightVisionConfig().getMode();
                getView().setNightVisionMode(nightVisionMode);
                getView().setControlsEnabled(true);
            }
            showError(error);
        }
    }

    private class UpdateVolumeSubscriberSubscriber implements SingleUseCase2.Subscriber<AlarmingData> {
        @Override
        public void onSuccess(AlarmingData alarmingData) {
            if (!isAlive()) {
                return;
            }

            if (alarmingData == null) {
                throw new IllegalArgumentException("alarmingData shouldn't be null");
            }

            setAlarmingData(alarmingData);
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error, "Fail to set camera petc volume settings");
            if (!isAlive()) {
                return;
            }

            AlarmingData alarmingData = getAlarmingData();
            if (alarmingData != null) {
                // The stored fraction is scaled back to the slider range, e.g. 0.4f gives 40; the
                // int cast drops any fractional part.
                float prevVolume = alarmingData.getAlarmSettings().getAudioConfigs().getVolumeConfig().getVolumeLevel();
                getView().setVolume((int) (prevVolume * 100f));
            }
            showError(error);
        }
    }

    private class UpdateMicrophoneSensitivitySubscriber implements SingleUseCase2.Subscriber<AlarmingData> {
        @Override
        public void onSuccess(AlarmingData alarmingData) {
            if (!isAlive()) {
                return;
            }

            if (alarmingData == null) {
                throw new IllegalArgumentException("alarmingData shouldn't be null");
            }

            setAlarmingData(alarmingData);
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(TAG, error,
                    "Fail to set camera petc microphone sensitivity");
            if (!isAlive()) {
                return;
            }

            AlarmingData alarmingData = getAlarmingData();
            // Each level is null-checked before updateMicGainUi redraws the microphone control
            // from the stored audio configs.
            if (alarmingData != null && alarmingData.getAlarmSettings() != null
                    && alarmingData.getAlarmSettings().getAudioConfigs() != null) {
                updateMicGainUi(getView(), alarmingData.getAlarmSettings().getAudioConfigs());
            }

            showError(error);
        }
    }

    /**
     * Only writes subscriptionId; on error the field keeps whatever value it held before.
     */
    private class LoadCareInfoUseCaseSubscriber implements SingleUseCase2.Subscriber<CareInfoWrapper> {

        @Override
        public void onSuccess(CareInfoWrapper wrapper) {
            if (!isAlive()) {
                return;
            }
            CareData data = wrapper.getCareData();
            if (data != null) {
                Subscription subscription = data.getSubscription();
                // A care result without a subscription resets the id to -1, matching the
                // missing-care-data case below.
                subscriptionId = subscription != null ? subscription.getId() : -1;
            } else {
                subscriptionId = -1;
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Fail to load care settings");
        }
    }

}
