/*
 * Runs the pet-care section of a camera's settings screen, which draws on two sources. One is the
 * care notification settings, loaded through loadCareInfoUseCase and kept in careSettings. The
 * other is the camera's alarm configuration (alarmingData, held by the base presenter), whose
 * sound and motion detection flags are rewritten through setCameraPetcSettingsUseCase. Each toggle
 * builds a new copy of the affected settings with the builders and sends it, and the matching
 * subscriber either stores the server's answer and redraws or restores the view from the last
 * stored state. While care notifications are on, updateEnabledState withholds camera access. The
 * care toggles throw until a load has filled careSettings, and onDestroy cancels outstanding work
 * before the base cleanup.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.cube.data.alarmconfig.AlarmSettings;
import com.alnorel.android.model.cube.data.alarmconfig.AlarmingData;
import com.alnorel.android.model.cube.data.alarmconfig.AlertsConfig;
import com.alnorel.android.model.cube.data.alarmconfig.AudioAlertConfig;
import com.alnorel.android.model.cube.data.alarmconfig.DetectionConfig;
import com.alnorel.android.model.cube.data.alarmconfig.VideoAlertConfig;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.CareInfoWrapper;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.care.model.CareNotifications;
import com.alnorel.android.screens.care.model.CareSettings;
import com.alnorel.android.screens.care.model.CareTriggerType;
import com.alnorel.android.screens.care.model.Trigger;
import com.alnorel.logger.Logger;

import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;

/**
 * Reuses the base presenter's alarmingData, cubeModel, cube id, view and enabled-state handling,
 * and adds the care notification settings on top.
 */
class CameraSettingsPetcCarePresenter
        extends BaseCameraSettingsPetcPresenter<CameraSettingsPetcCareContract.View>
        implements CameraSettingsPetcCareContract.Presenter {

    private static final String TAG = "CameraSettingsPetcCarePresenter";

    /**
     * Sound and motion update subscribers still in flight; each removes itself when it completes
     * or fails, and onDestroy unsubscribes whatever remains. Care load and care update subscribers
     * are not kept here; they are cancelled through their use cases instead.
     */
    private final Set<Subscriber> subscriptions = new HashSet<>();

    private final SetCameraPetcSettingsUseCase setCameraPetcSettingsUseCase;
    private final LoadCareInfoUseCase loadCareInfoUseCase;
    private final CareSettingsUpdateUseCase careSettingsUpdateUseCase;

    /**
     * Latest care settings known to the presenter; null until the first successful load. While
     * null, onStart starts a load and both care toggles throw. Each successful care update
     * replaces it whole.
     */
    private CareSettings careSettings;

    CameraSettingsPetcCarePresenter(CameraSettingsPetcUseCase cameraSettingsPetcUseCase,
                                    GetCameraPetcSettingsUseCase getCameraPetcSettingsUseCase,
                                    SetCameraPetcSettingsUseCase setCameraPetcSettingsUseCase,
                                    PetcQueueInfoUseCase petcQueueInfoUseCase,
                                    AccountManager accountManager,
                                    LoadCareInfoUseCase loadCareInfoUseCase,
                                    CareSettingsUpdateUseCase careSettingsUpdateUseCase,
                                    ErrorHandler errorHandler) {

        super(cameraSettingsPetcUseCase, getCameraPetcSettingsUseCase, petcQueueInfoUseCase,
                accountManager, errorHandler);

        // The base class takes errorHandler and the shared use cases; the three use cases held
        // here, plus errorHandler, are checked, and any null one fails construction with
        // IllegalArgumentException before a field is assigned.
        if (setCameraPetcSettingsUseCase == null) {
            throw new IllegalArgumentException("setCameraPetcSettingsUseCase shouldn't be null");
        }

        if (loadCareInfoUseCase == null) {
            throw new IllegalArgumentException("loadCareInfoUseCase shouldn't be null");
        }

        if (careSettingsUpdateUseCase == null) {
            throw new IllegalArgumentException("careSettingsUpdateUseCase shouldn't be null");
        }

        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler shouldn't be null");
        }

        this.setCameraPetcSettingsUseCase = setCameraPetcSettingsUseCase;
        this.loadCareInfoUseCase = loadCareInfoUseCase;
        this.careSettingsUpdateUseCase = careSettingsUpdateUseCase;
    }

    @Override
    public final void onDestroy() {
        // Tracked subscribers are cancelled first and the set emptied, then each use case drops
        // its own subscription, and the base cleanup runs last.
        for (Subscriber subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();

        setCameraPetcSettingsUseCase.unsubscribe();
        loadCareInfoUseCase.unsubscribe();
        careSettingsUpdateUseCase.unsubscribe();

        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Loads only while no care settings are held, so coming back to the screen after a
        // successful load does not fetch them again; a failed or empty load leaves the field null,
        // so the next onStart tries again.
        if (careSettings == null) {
            // Controls stay disabled until LoadCareInfoSubscriber.onNext enables them.
            getView().setControlsEnabled(false);

            // Cancels any earlier load still running so that two subscribers cannot both write
            // careSettings; the cube id has to be set before execute2 runs.
            loadCareInfoUseCase.unsubscribe();
            loadCareInfoUseCase.setCubeId(getCubeId());
            loadCareInfoUseCase.execute2(new LoadCareInfoSubscriber());
        }
    }

    @Override
    protected final void updateView() {
        super.updateView();
        if (isViewAttached() && isViewAttached()) {
            final boolean careAvailable = isCareAvailable();
            final AlarmingData alarmingData = this.alarmingData;
            final CubeModel cubeModel = this.cubeModel;
            // Both values come from the base presenter and stay null until it has loaded them;
            // nothing is drawn before both exist.
            if (alarmingData == null || cubeModel == null) {
                return;
            }

            final AlertsConfig alertsConfig =
                    alarmingData.getAlarmSettings().getAlertsConfig();

            // The sound switch is written only when the audio config exists, reports itself valid
            // and care is available; otherwise it keeps the state it last showed. The video switch
            // below follows the same rule.
            final boolean soundEnabled = alertsConfig != null
                    && alertsConfig.getAudioAlertConfig() != null
                    && alertsConfig.getAudioAlertConfig().isValid()
                    && careAvailable;

            final boolean videoEnabled = alertsConfig != null
                    && alertsConfig.getVideoAlertConfig() != null
                    && alertsConfig.getVideoAlertConfig().isValid()
                    && careAvailable;

            // All three sound rows depend only on the camera's SOUND capability, whatever the
            // state of the audio config.
            final boolean soundSupported =
                    cubeModel.capabilities.contains(Capability.SOUND);

            final CameraSettingsPetcCareContract.View view = getView();

            view.setSoundDetectionAvailable(soundSupported);
            view.setSoundNotificationsAvailable(soundSupported);
            view.setSoundSettingsAvailable(soundSupported);

            if (soundEnabled) {
                final boolean soundDetectionEnabled = alertsConfig.getAudioAlertConfig()
                                .getDetectionConfig().isEnabled();

                view.setSoundDetectionEnabled(soundDetectionEnabled);
            }

            if (videoEnabled) {
                final boolean motionDetectionEnabled = alertsConfig.getVideoAlertConfig()
                        .getDetectionConfig()
                        .isEnabled();

                view.setMotionDetectionEnabled(motionDetectionEnabled);
            }

            // Goes through this class's override, which also takes the care notification state
            // into account.
            updateEnabledState(careAvailable);
        }
    }

    @Override
    public final void setNotificationsEnabled(boolean enabled) {
        if (careSettings == null) {
            throw new IllegalArgumentException("mCareSettings shouldn't be null");
        }

        // Nothing is sent when the requested state already matches the stored one.
        if (careSettings.notifications.enabled == enabled) {
            return;
        }

        final CareSettings.Builder newCareSettingsBuilder = careSettings.toBuilder();
        // The master switch overrides every trigger: each one is copied with pushEnabled set to
        // the new value. Example: switching off with trigger A (push on) and trigger B (push off)
        // sends A off, B off and notifications off.
        for (Trigger trigger : careSettings.triggers) {
            Trigger.Builder triggerBuilder = trigger.toBuilder();
            triggerBuilder.pushEnabled = enabled;
            newCareSettingsBuilder.addTrigger(triggerBuilder.build());
        }
        final CareNotifications.Builder notificationsBuilder = careSettings.notifications.toBuilder();
        notificationsBuilder.enabled = enabled;
        newCareSettingsBuilder.notifications = notificationsBuilder.build();

        final CareSettings newCareSettings = newCareSettingsBuilder.build();

        // Controls stay disabled until the subscriber calls showCareSettings, on success or on
        // failure.
        getView().setControlsEnabled(false);

        // Cancels an earlier care update so that only the newest request's result is applied.
        careSettingsUpdateUseCase.unsubscribe();
        careSettingsUpdateUseCase.setParams(getCubeId(), newCareSettings);
        careSettingsUpdateUseCase.execute(new CareNotificationsUpdateSubscriber());
    }

    @Override
    public final void setTriggerEnabled(CareTriggerType triggerType, boolean enabled) {
        if (triggerType == null) {
            throw new IllegalArgumentException("type shouldn't be null");
        }

        if (careSettings == null) {
            throw new IllegalArgumentException("mCareSettings shouldn't be null");
        }

        // A type with no trigger in the settings is rejected in the same way as a null type.
        Trigger trigger = careSettings.getTrigger(triggerType);
        if (trigger == null) {
            throw new IllegalArgumentException("trigger shouldn't be null");
        }

        // Only this trigger's pushEnabled changes; the notifications flag is left as it is, and
        // showCareSettings switches notifications off afterwards if no trigger is left enabled.
        final CareSettings.Builder newCareSettingsBuilder = careSettings.toBuilder();
        Trigger.Builder triggerBuilder = trigger.toBuilder();
        triggerBuilder.pushEnabled = enabled;
        trigger = triggerBuilder.build();

        newCareSettingsBuilder.addTrigger(trigger);

        final CareSettings newCareSettings = newCareSettingsBuilder.build();

        getView().setControlsEnabled(false);

        careSettingsUpdateUseCase.unsubscribe();
        careSettingsUpdateUseCase.setParams(getCubeId(), newCareSettings);
        careSettingsUpdateUseCase.execute(new CareNotificationUpdateSubscriber());
    }

    @Override
    public final void setSoundDetectionEnabled(boolean enabled) {
        // Without loaded alarm data there is nothing to copy, so the toggle is ignored.
        if (alarmingData == null) {
            return;
        }

        // Stays null unless every level down to the detection config exists; a missing level is
        // logged and no request is sent.
        AlarmingData modifiedConfig = null;
        AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
        if (alarmSettings == null) {
            Logger.e(LogScopes.CAMERA_SETTINGS.forCube(getCubeId()), TAG, "alarmSettings shouldn't be null");
        } else {
            AlertsConfig alertsConfig = alarmSettings.getAlertsConfig();
            if (alertsConfig == null) {
                Logger.e(LogScopes.CAMERA_SETTINGS.forCube(getCubeId()), TAG, "alertsConfig shouldn't be null");
            } else {
                AudioAlertConfig audioAlertConfig = alertsConfig.getAudioAlertConfig();
                if (audioAlertConfig == null) {
                    Logger.e(LogScopes.CAMERA_SETTINGS.forCube(getCubeId()), TAG, "audioAlertConfig shouldn't be null");
                } else {
                    DetectionConfig detectionConfig = audioAlertConfig.getDetectionConfig();
                    if (detectionConfig == null) {
                        Logger.e(LogScopes.CAMERA_SETTINGS.forCube(getCubeId()), TAG, "detectionConfig shouldn't be null");
                    } else {
                        // Rebuilds each level from the bottom up with buildUpon, so the new
                        // configuration differs from the old one only in the audio detection flag.
                        DetectionConfig newDetectionConfig = detectionConfig.buildUpon()
                                .setEnabled(enabled)
                                .build();

                        AudioAlertConfig newAudioAlertConfig = audioAlertConfig.buildUpon()
                                .setDetectionConfig(newDetectionConfig)
                                .build();

                        AlertsConfig newAlertsConfig = alertsConfig.buildUpon()
                                .setAudioAlertConfig(newAudioAlertConfig)
                                .build();

                        AlarmSettings newAlarmSettings = alarmSettings.buildUpon()
                                .setAlertsConfig(newAlertsConfig)
                                .build();

                        modifiedConfig = alarmingData.buildUpon()
                                .setAlarmSettings(newAlarmSettings)
                                .build();
                    }
                }
            }
        }

        // The stored alarmingData is left unchanged here and is replaced only when the server
        // answers, which lets the error path restore the switch from it.
        if (modifiedConfig != null) {
            getView().setProgressVisible(false);

            UpdateSoundDetectionSubscriber subscriber = new UpdateSoundDetectionSubscriber();
            // Added before execution so that onDestroy can cancel it even if it never completes.
            subscriptions.add(subscriber);

            setCameraPetcSettingsUseCase.setParams(getCubeId(), modifiedConfig);
            setCameraPetcSettingsUseCase.execute2(subscriber);
        }
    }

    @Override
    public final void setMotionDetectionEnabled(boolean enabled) {
        if (alarmingData == null) {
            return;
        }

        // Same walk as setSoundDetectionEnabled, going through the video alert config instead of
        // the audio one.
        AlarmingData modifiedConfig = null;
        AlarmSettings alarmSettings = alarmingData.getAlarmSettings();
        if (alarmSettings == null) {
            Logger.e(LogScopes.CAMERA_SETTINGS.forCube(getCubeId()), TAG, "alarmSettings shouldn't be null");
        } else {
            AlertsConfig alertsConfig = alarmSettings.getAlertsConfig();
            if (alertsConfig == null) {
                Logger.e(LogScopes.CAMERA_SETTINGS.forCube(getCubeId()), TAG, "alertsConfig shouldn't be null");
            } else {
                VideoAlertConfig videoAlertConfig = alertsConfig.getVideoAlertConfig();
                if (videoAlertConfig == null) {
                    Logger.e(LogScopes.CAMERA_SETTINGS.forCube(getCubeId()), TAG, "videoAlertConfig shouldn't be null");
                } else {
                    DetectionConfig detectionConfig = videoAlertConfig.getDetectionConfig();
                    if (detectionConfig == null) {
                        Logger.e(LogScopes.CAMERA_SETTINGS.forCube(getCubeId()), TAG, "detectionConfig shouldn't be null");
                    } else {
                        // Only the video detection flag differs in the rebuilt configuration.
                        DetectionConfig newDetectionConfig = detectionConfig.buildUpon()
                                .setEnabled(enabled)
                                .build();

                        VideoAlertConfig newVideoAlertConfig = videoAlertConfig.buildUpon()
                                .setDetectionConfig(newDetectionConfig)
                                .build();

                        AlertsConfig newAlertsConfig = alertsConfig.buildUpon()
                                .setVideoAlertConfig(newVideoAlertConfig)
                                .build();

                        AlarmSettings newAlarmSettings = alarmSettings.buildUpon()
                                .setAlertsConfig(newAlertsConfig)
                                .build();

                        modifiedConfig = alarmingData.buildUpon()
                                .setAlarmSettings(newAlarmSettings)
                                .build();
                    }
                }
            }
        }

        if (modifiedConfig != null) {
            getView().setProgressVisible(false);

            UpdateMotionDetectionSubscriber subscriber = new UpdateMotionDetectionSubscriber();
            subscriptions.add(subscriber);

            setCameraPetcSettingsUseCase.setParams(getCubeId(), modifiedConfig);
            setCameraPetcSettingsUseCase.execute2(subscriber);
        }
    }

    @Override
    protected final void updateEnabledState(boolean camerasAccessAvailable) {
        // Camera access is offered only when the caller allows it and care notifications are off
        // or not yet loaded. Example: true with notifications enabled gives false; true with
        // careSettings still null gives true; false always stays false.
        camerasAccessAvailable = camerasAccessAvailable && (careSettings == null
                || !careSettings.notifications.enabled);

        super.updateEnabledState(camerasAccessAvailable);
    }

    // Shows the care settings; switches notifications off when none of the triggers has push enabled.
    private void showCareSettings() {
        if (isViewAttached()) {
            final CameraSettingsPetcCareContract.View view = getView();
            final boolean notificationsEnabled = careSettings.notifications.enabled;
            // Taken from the notifications flag as it stands before any change below; camera
            // access is withheld while notifications are on.
            final boolean accessAvailable = isCameraAccessAvailable() && !notificationsEnabled;

            boolean anyTriggerEnabled;
            // Trigger checkboxes are refreshed only while notifications are on; with notifications
            // off the trigger rows are left as they are, and the notifications box is shown
            // unchecked.
            if (notificationsEnabled) {
                anyTriggerEnabled = false;
                for (Trigger trigger : careSettings.triggers) {
                    anyTriggerEnabled |= trigger.pushEnabled;
                    view.setTriggerChecked(trigger.type, trigger.pushEnabled);
                }
            } else {
                anyTriggerEnabled = false;
            }

            // Notifications are on but no trigger pushes, as after the last trigger is unchecked,
            // so a notifications-off update is sent instead of drawing. Its subscriber calls back
            // here with notifications off, which skips this branch, so the round trip happens
            // once.
            if (notificationsEnabled && !anyTriggerEnabled) {
                setNotificationsEnabled(false);
                return;
            }

            view.setControlsEnabled(isCareAvailable());
            updateEnabledState(accessAvailable);
            view.setNotificationsChecked(anyTriggerEnabled);
        }
    }

    private class LoadCareInfoSubscriber extends Subscriber<CareInfoWrapper> {
        @Override
        public void onNext(CareInfoWrapper careInfoWrapper) {
            // A null wrapper or a detached view drops the result; careSettings stays null, so the
            // next onStart loads again.
            if (!isViewAttached() || careInfoWrapper == null) {
                return;
            }

            // Settings are stored only when present; showCareSettings may itself send a
            // notifications-off update before controls are enabled here.
            if (careInfoWrapper.careSettings != null) {
                careSettings = careInfoWrapper.careSettings;
                showCareSettings();
                getView().setControlsEnabled(isCareAvailable());
            }
        }

        @Override
        public void onCompleted() {
            if (isViewAttached()) {
                getView().hideProgress();
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(
                    LogScopes.CAMERA_SETTINGS.forCube(getCubeId()),
                    TAG,
                    "Fail to load camera info",
                    e
            );

            if (isViewAttached()) {
                handleError(e);
            }
        }
    }

    /**
     * Receives the server's copy of the alarm data after a motion detection change.
     */
    private class UpdateMotionDetectionSubscriber extends Subscriber<AlarmingData> {
        @Override
        public void onNext(AlarmingData alarmingData) {
            // A detached view discards the answer, so the stored alarmingData keeps its earlier
            // value. In this method the parameter hides the presenter's field; in onError the name
            // refers to the field.
            if (!isViewAttached()) {
                return;
            }

            if (alarmingData == null) {
                throw new IllegalArgumentException("alarmingData shouldn't be null");
            }

            updateAlarmingData(alarmingData);
            // Passes true, but the override still withholds access while care notifications are
            // on.
            updateEnabledState(true);
        }

        @Override
        public void onCompleted() {
            subscriptions.remove(this);
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(
                    LogScopes.CAMERA_SETTINGS.forCube(getCubeId()),
                    TAG,
                    "Fail to set camera petc motion detection settings",
                    e
            );

            // Removed before the attachment check, so the set is cleaned up even when the view is
            // gone.
            subscriptions.remove(this);

            if (!isViewAttached()) {
                return;
            }

            // The presenter's field still holds the configuration from before the change, so the
            // switch goes back to the last value the server confirmed.
            if (alarmingData != null) {
                final boolean detectionEnabled =
                        alarmingData.getAlarmSettings().getAlertsConfig().getVideoAlertConfig()
                                .getDetectionConfig().isEnabled();

                getView().setMotionDetectionEnabled(detectionEnabled);
            }

            handleError(e);
            updateEnabledState(true);
        }
    }

    /**
     * Handled the same way as UpdateMotionDetectionSubscriber, but for the audio detection flag.
     */
    private class UpdateSoundDetectionSubscriber extends Subscriber<AlarmingData> {
        @Override
        public void onNext(AlarmingData alarmingData) {
            if (!isViewAttached()) {
                return;
            }

            if (alarmingData == null) {
                throw new IllegalArgumentException("alarmingData shouldn't be null");
            }

            updateAlarmingData(alarmingData);
            updateEnabledState(true);
        }

        @Override
        public void onCompleted() {
            subscriptions.remove(this);
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(
                    LogScopes.CAMERA_SETTINGS.forCube(getCubeId()),
                    TAG,
                    "Fail to set camera petc sound detection settings",
                    e
            );

            subscriptions.remove(this);

            if (!isViewAttached()) {
                return;
            }

            // Restores the sound switch from the unchanged stored configuration.
            if (alarmingData != null) {
                final boolean detectionEnabled =
                        alarmingData.getAlarmSettings().getAlertsConfig().getAudioAlertConfig()
                                .getDetectionConfig().isEnabled();

                getView().setSoundDetectionEnabled(detectionEnabled);
            }

            handleError(e);
            updateEnabledState(true);
        }
    }

    /**
     * Result of setNotificationsEnabled; it is not tracked in subscriptions and is cancelled
     * through careSettingsUpdateUseCase instead.
     */
    private class CareNotificationsUpdateSubscriber extends Subscriber<CareSettings> {
        @Override
        public void onNext(CareSettings careSettings) {
            if (!isViewAttached()) {
                return;
            }

            // Qualified because the parameter hides the field; the server's copy replaces the
            // local one.
            CameraSettingsPetcCarePresenter.this.careSettings = careSettings;
            showCareSettings();
        }

        @Override
        public void onCompleted() {
            // ignore
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(
                    LogScopes.CAMERA_SETTINGS.forCube(getCubeId()),
                    TAG,
                    e.getMessage(),
                    e
            );

            if (!isViewAttached()) {
                return;
            }

            // careSettings still holds the state from before the request, so redrawing from it
            // reverts the toggles and re-enables the controls that were disabled when the request
            // was sent.
            showCareSettings();
            handleError(e);
        }
    }

    /**
     * Result of setTriggerEnabled, handled the same way as a notifications update.
     */
    private class CareNotificationUpdateSubscriber extends Subscriber<CareSettings> {
        @Override
        public void onNext(CareSettings careSettings) {
            if (!isViewAttached()) {
                return;
            }

            CameraSettingsPetcCarePresenter.this.careSettings = careSettings;
            showCareSettings();
        }

        @Override
        public void onCompleted() {
            // ignore
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(
                    LogScopes.CAMERA_SETTINGS.forCube(getCubeId()),
                    TAG,
                    e.getMessage(),
                    e
            );

            if (!isViewAttached()) {
                return;
            }

            showCareSettings();
            handleError(e);
        }
    }
}
