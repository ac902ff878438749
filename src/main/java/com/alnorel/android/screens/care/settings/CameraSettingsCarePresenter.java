/*
 * Loads a cube's care info and settings, keeps the latest settings, and pushes them to the view.
 * It also turns a dialog choice or a switch change into an updated settings object and sends it
 * through the update use case. setCubeId is expected before loadCareInfo, and updateTrigger also
 * needs a completed load because it copies the stored settings. The load and update subscribers
 * both write the shared careSettings field and then call refreshViews, which redraws the trigger
 * labels, the game switch and their enabled states. Each onNext and onError returns early once no
 * view is attached.
 */
package com.alnorel.android.screens.care.settings;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.CareInfoWrapper;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.care.model.CareData;
import com.alnorel.android.screens.care.model.CareSettings;
import com.alnorel.android.screens.care.model.CareTriggerType;
import com.alnorel.android.screens.care.model.Subscription;
import com.alnorel.android.screens.care.model.Trigger;
import com.alnorel.logger.Logger;

import rx.Subscriber;

class CameraSettingsCarePresenter extends BasePresenter<CameraSettingsCareContract.View> implements CameraSettingsCareContract.Presenter {

    private final LoadCareInfoUseCase loadCareInfoUseCase;
    private final CareSettingsUpdateUseCase careSettingsUpdateUseCase;
    private final ErrorHandler errorHandler;
    /**
     * Stays null until a load delivers settings. After that, each accepted load or update result
     * replaces it.
     */
    private CareSettings careSettings;
    /**
     * Holds 0 until setCubeId is called; updateTrigger refuses any value below 1.
     */
    private long cubeId;

    CameraSettingsCarePresenter(LoadCareInfoUseCase loadCareInfoUseCase,
                                CareSettingsUpdateUseCase careSettingsUpdateUseCase,
                                ErrorHandler errorHandler) {
        if (loadCareInfoUseCase == null) {
            throw new IllegalArgumentException("loadCareInfoUseCase shouldn't be null");
        }
        if (careSettingsUpdateUseCase == null) {
            throw new IllegalArgumentException("careSettingsUpdateUseCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler shouldn't be null");
        }
        this.loadCareInfoUseCase = loadCareInfoUseCase;
        this.careSettingsUpdateUseCase = careSettingsUpdateUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onDestroy() {
        // Both use cases are stopped before the base presenter tears down.
        loadCareInfoUseCase.unsubscribe();
        careSettingsUpdateUseCase.unsubscribe();
        super.onDestroy();
    }

    @Override
    public final void setCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    @Override
    public final boolean isSoundTriggerEnabled() {
        // Returns false before any settings have loaded and when there is no SOUND trigger; the
        // dialog uses this value to pick its first selection.
        if (careSettings == null) {
            return false;
        }
        Trigger soundTrigger = careSettings.getTrigger(CareTriggerType.SOUND);
        return soundTrigger != null && soundTrigger.enabled;
    }

    @Override
    public final void loadCareInfo() {
        CameraSettingsCareContract.View view = getView();
        // Every control stays disabled until the load subscriber succeeds. They remain off after
        // an error or when care is not allowed.
        view.setControlsEnabled(false);
        // unsubscribe is called before each execute2, so a load started earlier is unsubscribed
        // before the new one begins.
        loadCareInfoUseCase.unsubscribe();
        loadCareInfoUseCase.setCubeId(cubeId);
        loadCareInfoUseCase.execute2(new LoadCareInfoSubscriber());
    }

    @Override
    public final void setSoundTriggerEnabled(boolean enabled) {
        updateTrigger(CareTriggerType.SOUND, enabled);
    }

    @Override
    public final void setGameTriggerEnabled(boolean enabled) {
        updateTrigger(CareTriggerType.GAME, enabled);
    }

    /**
     * Throws IllegalArgumentException unless settings have loaded, the cube id is at least 1, and
     * a trigger of the requested type exists. For example, setGameTriggerEnabled(true) copies the
     * settings with the GAME trigger's enabled set to true and sends that copy.
     */
    private void updateTrigger(CareTriggerType triggerType, boolean enabled) {
        if (careSettings == null) {
            throw new IllegalArgumentException("mCareSettings shouldn't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("mCubeId can't be less than 1: " + cubeId);
        }
        Trigger trigger = careSettings.getTrigger(triggerType);
        if (trigger == null) {
            throw new IllegalArgumentException("trigger shouldn't be null");
        }

        // Builds a changed copy and leaves careSettings as it was. The field changes only when the
        // update's onNext arrives, so after a failure the old state is still in place to restore
        // the view.
        CareSettings.Builder settingsBuilder = careSettings.toBuilder();
        Trigger.Builder triggerBuilder = trigger.toBuilder();
        triggerBuilder.enabled = enabled;
        CareSettings updatedSettings = settingsBuilder.addTrigger(triggerBuilder.build()).build();

        CameraSettingsCareContract.View view = getView();
        // Both trigger controls are turned off so the user cannot start another change while this
        // one runs; each update callback turns them back on.
        view.setRecordTriggerEnabled(false);
        view.setGameTriggerEnabled(false);
        careSettingsUpdateUseCase.unsubscribe();
        careSettingsUpdateUseCase.setUpdateArguments(cubeId, updatedSettings);
        careSettingsUpdateUseCase.execute(new CareSettingsUpdateSubscriber());
    }

    /**
     * Does nothing without an attached view or loaded settings. A trigger type missing from the
     * settings disables its control. For example, settings with SOUND on and no GAME show the
     * sound labels with the record row enabled and the game row disabled.
     */
    private void refreshViews() {
        if (!isViewAttached()) {
            return;
        }
        if (careSettings == null) {
            return;
        }
        Trigger soundTrigger = careSettings.getTrigger(CareTriggerType.SOUND);
        Trigger gameTrigger = careSettings.getTrigger(CareTriggerType.GAME);
        CameraSettingsCareContract.View view = getView();

        if (soundTrigger != null) {
            view.setTriggerLabels(soundTrigger.enabled);
            view.setRecordTriggerEnabled(true);
        } else {
            view.setRecordTriggerEnabled(false);
        }

        if (gameTrigger != null) {
            view.setGameTriggerChecked(gameTrigger.enabled);
            view.setGameTriggerEnabled(true);
        } else {
            view.setGameTriggerEnabled(false);
        }
    }

    /**
     * Receives the wrapped care data and settings from loadCareInfo.
     */
    private class LoadCareInfoSubscriber extends Subscriber<CareInfoWrapper> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            // The failure is logged even when no view is attached.
            Logger.d(LogScopes.CARE.forCube(cubeId), "CameraSettingsCarePresenter", "Fail to load camera info", throwable);
            if (!isViewAttached()) {
                return;
            }
            // The error handler converts the throwable, and its message is shown in the snackbar.
            throwable = errorHandler.processError(throwable);
            CameraSettingsCareContract.View view = getView();
            view.setControlsEnabled(false);
            view.showMessage(throwable.getMessage());
        }

        @Override
        public void onNext(CareInfoWrapper careInfoWrapper) {
            if (!isViewAttached()) {
                return;
            }
            // A null wrapper, or a wrapper without settings, is logged and ignored, so any earlier
            // careSettings stays as it was.
            if (careInfoWrapper == null) {
                Logger.e(LogScopes.CARE.forCube(cubeId), "CameraSettingsCarePresenter", "careInfoWrapper shouldn't be null");
                return;
            }
            if (careInfoWrapper.careSettings == null) {
                Logger.e(LogScopes.CARE.forCube(cubeId), "CameraSettingsCarePresenter", "careSettings shouldn't be null");
                return;
            }
            CareData careData = careInfoWrapper.careData;
            // Stored before the care-allowed check. When care is not allowed these settings still
            // feed isSoundTriggerEnabled, while the controls stay disabled from loadCareInfo.
            careSettings = careInfoWrapper.careSettings;
            boolean hasSettings = careSettings != null;
            boolean careActive = careData != null && careData.allowed;
            if (!hasSettings || !careActive || !isViewAttached()) {
                return;
            }
            CareData newCareData = careInfoWrapper.careData;
            CameraSettingsCareContract.View view = getView();
            Subscription subscription = null;
            if (newCareData != null) {
                subscription = newCareData.subscription;
                view.setControlsEnabled(true);
            } else {
                view.setControlsEnabled(false);
            }
            // A null subscription clears the label and the tag that the subscription row passes
            // on.
            view.showSubscription(subscription);
            refreshViews();
        }
    }

    /**
     * Receives the settings returned by a trigger update.
     */
    private class CareSettingsUpdateSubscriber extends Subscriber<CareSettings> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.d(LogScopes.CARE.forCube(cubeId), "CameraSettingsCarePresenter", "Fail to update camera info", throwable);
            if (!isViewAttached()) {
                return;
            }
            // After a failure the controls are turned back on, and refreshViews redraws from the
            // unchanged careSettings. If turning GAME on fails, the switch therefore goes back to
            // unchecked.
            throwable = errorHandler.processError(throwable);
            CameraSettingsCareContract.View view = getView();
            view.showMessage(throwable.getMessage());
            view.setRecordTriggerEnabled(true);
            view.setGameTriggerEnabled(true);
            refreshViews();
        }

        @Override
        public void onNext(CareSettings settings) {
            if (!isViewAttached()) {
                return;
            }

            CameraSettingsCareContract.View view = getView();
            // The controls are turned back on before the null check, so a null result does not
            // leave them disabled.
            view.setRecordTriggerEnabled(true);
            view.setGameTriggerEnabled(true);

            if (settings == null) {
                Logger.e(LogScopes.CARE.forCube(cubeId), "CameraSettingsCarePresenter", "settings shouldn't be null");
                return;
            }
            // The returned settings replace the local copy, and the view is then redrawn from
            // them.
            careSettings = settings;
            refreshViews();
        }
    }

}
