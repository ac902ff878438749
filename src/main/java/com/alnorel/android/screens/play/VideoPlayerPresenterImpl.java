/*
 * Presenter for the live cube player screen that loads a cube's details, then drives the view's
 * treat, audio, recording, snapshot and motion-zone controls from that data. load() fetches the
 * cube for the id stored by setBufferDuration; a playable result sets cubeModel and isOwner, which
 * most later calls read, and then starts bites polling and settings loading. A treat throw sets an
 * in-progress flag and posts a 30-second timeout on a main-thread handler. Bites updates cancel
 * that timeout and decide whether the treat stays visible. The timeout itself fires if no update
 * arrives. destroy() disposes every use case and subscription and clears the handler.
 */
package com.alnorel.android.screens.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Pair;

import com.symetec.PlottLogger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.common.old.optional.Optional;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.petc.binding.entity.bites.Auger;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.bites.Hopper;
import com.alnorel.android.petc.binding.entity.bites.Launcher;
import com.alnorel.android.petc.binding.entity.bites.Proximity;
import com.alnorel.android.play.fragments.motionzone.MotionZoneConfigurationInteractor;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.usecases.CubeDetailsUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.screens.rx.UseCase2;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the cube state shared by all callbacks; use-case results are delivered to the inner
 * subscriber classes, which touch the view only while isAlive() is true.
 */
class VideoPlayerPresenterImpl extends BasePresenter<VideoPlayerContract.View>
        implements VideoPlayerContract.Presenter {

    private static final String LOG_TAG = "VideoPlayerPresenterImpl";
    /**
     * Delay after a completed throw before HandleThrowTreatTimeoutRunnable resets the treat state;
     * 30_000 ms is 30 seconds.
     */
    private static final long MAX_TREAT_THROW_WAITING_TIME_IN_MS = 30_000L;
    @NonNull private final CubeDetailsUseCase cubeDetailsUseCase;
    private final ThrowTreatUseCase throwTreatUseCase;
    private final GetShouldShowTutorialUseCase getShouldShowTutorialUseCase;
    private final SetTutorialShowedUseCase setTutorialShowedUseCase;
    private final BitesInfoUseCase bitesInfoUseCase;
    private final BitesQueueInfoUseCase bitesQueueInfoUseCase;
    private final GetDebugMessageUseCase getDebugMessageUseCase;
    private final CubeSettingsUseCase cubeSettingsUseCase;
    private final UpdateCameraSettingsUseCase updateCameraSettingsUseCase;
    private final QMediaSaverRepository qMediaSaverRepository;
    private final DeviceVideoProcessor deviceVideoProcessor;
    @NonNull private final ErrorHandler errorHandler;
    private final Context context;
    /**
     * Posts to the main looper, so the timeout runnable runs on the UI thread like the view calls
     * it makes.
     */
    private final Handler handler;
    private CubeModel cubeModel;
    private long cubeId;
    private boolean shouldShowTutorial;
    /**
     * True from a completed throw until a bites update, the timeout, a throw error or
     * setSpeakerEnabled(false) clears it; updateBitesStatus reads it to decide treat visibility.
     */
    private boolean isThrowTreatInProgress;
    /**
     * Set when a playable cube loads, by comparing its owner id with userId; it picks between
     * owner and user wording for an auger jam and sets controls visibility.
     */
    private boolean isOwner;
    private final long userId;
    private final OnboardingTrackerActionInteractor onboardingTrackerActionInteractor;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MotionZoneConfigurationInteractor motionZoneConfigurationInteractor;
    @Nullable private AlarmingData alarmingData;
    private Disposable tossTreatTrackingDisposable;
    private boolean isTossTreatTracked = false;
    /**
     * Set through setMuted; while true, stopPlayback returns without reading the stored
     * motion-zone preference.
     */
    private boolean isMotionZoneCheckPaused = false;

    /**
     * Stores the dependencies, reads the user id once from the account profile, and starts the
     * tutorial query at once, so isPaused() returns false until that asynchronous result arrives.
     */
    VideoPlayerPresenterImpl(@NonNull Context context,
                             @NonNull CubeDetailsUseCase cubeDetailsUseCase,
                             @NonNull ThrowTreatUseCase throwTreatUseCase,
                             @NonNull GetShouldShowTutorialUseCase getShouldShowTutorialUseCase,
                             @NonNull SetTutorialShowedUseCase setTutorialShowedUseCase,
                             @NonNull BitesInfoUseCase bitesInfoUseCase,
                             @NonNull BitesQueueInfoUseCase bitesQueueInfoUseCase,
                             @NonNull GetDebugMessageUseCase getDebugMessageUseCase,
                             @NonNull AccountManager accountManager,
                             @NonNull ErrorHandler errorHandler,
                             @NonNull CubeSettingsUseCase cubeSettingsUseCase,
                             @NonNull UpdateCameraSettingsUseCase updateCameraSettingsUseCase,
                             @NonNull QMediaSaverRepository qMediaSaverRepository,
                             @NonNull DeviceVideoProcessor deviceVideoProcessor,
                             @NonNull OnboardingTrackerActionInteractor onboardingTrackerActionInteractor,
                             @NonNull MotionZoneConfigurationInteractor motionZoneConfigurationInteractor) {
        this.context = context;
        this.cubeDetailsUseCase = cubeDetailsUseCase;
        this.throwTreatUseCase = throwTreatUseCase;
        this.getShouldShowTutorialUseCase = getShouldShowTutorialUseCase;
        this.setTutorialShowedUseCase = setTutorialShowedUseCase;
        this.bitesInfoUseCase = bitesInfoUseCase;
        this.bitesQueueInfoUseCase = bitesQueueInfoUseCase;
        this.getDebugMessageUseCase = getDebugMessageUseCase;
        this.userId = accountManager.getUserProfile().getId();
        this.errorHandler = errorHandler;
        this.cubeSettingsUseCase = cubeSettingsUseCase;
        this.updateCameraSettingsUseCase = updateCameraSettingsUseCase;
        this.qMediaSaverRepository = qMediaSaverRepository;
        this.deviceVideoProcessor = deviceVideoProcessor;
        this.onboardingTrackerActionInteractor = onboardingTrackerActionInteractor;
        this.motionZoneConfigurationInteractor = motionZoneConfigurationInteractor;
        this.handler = new Handler(Looper.getMainLooper());
        getShouldShowTutorialUseCase.execute2(new GetShouldShowTutorialSubscriber());
    }

    @Override
    public void load() {
        // Disposing first stops an earlier details subscription, so a repeated load() does not
        // feed two streams into GetCubeDetailsModelSubscriber; cubeId must already be set through
        // setBufferDuration.
        cubeDetailsUseCase.dispose();
        cubeDetailsUseCase.setCubeId(cubeId);
        cubeDetailsUseCase.execute(new GetCubeDetailsModelSubscriber());
        // Each call adds one more subscription to disposables; all of them live until destroy().
        observeEnabledMotionZones();
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, and the only
     * thing posted to it is the throw timeout runnable.
     */
    private void cancelHandleThrowTreatTimeoutCase2() {
        PlottLogger.debug(LOG_TAG, "cancelHandleThrowTreatTimeoutCase()");
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads on the io scheduler whether motion zones are enabled for cubeId; onTossTreatTracked
     * stores the emitted boolean in isTossTreatTracked, which isStreaming() returns.
     */
    private void observeEnabledMotionZones() {
        final Disposable disposable = motionZoneConfigurationInteractor.isMotionZoneEnabled(cubeId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onTossTreatTracked,
                        VideoPlayerPresenterImpl::logMotionZoneError);
        disposables.add(disposable);
    }

    private void handleBitesInfo(@NonNull BitesInfo bitesInfo) {

    }

    /**
     * Returns true only for auger statuses not listed below; the second argument receives whether
     * the hopper is empty and only changes the TIMEOUT case. Example: TIMEOUT with an EMPTY hopper
     * sets no text but still returns false, so the launcher is not checked and the treat is
     * hidden.
     */
    private boolean checkAugerStatus(@NonNull Auger auger, boolean checkStatus) {
        Auger.Status status = auger.getStatus();
        switch (status) {
            case TIMEOUT:
                if (!checkStatus) {
                    getView().setStatusText(context.getString(R.string.cube_status_error_auger_movement_timeout));
                }
                return false;
            // Owners get the jam as a subtitle, other users get status text, and both return
            // false.
            case JAM:
                if (isOwner) {
                    getView().showSubtitle(context.getString(R.string.cube_error_auger_jammed_title));
                } else {
                    getView().setStatusText(context.getString(R.string.cube_status_error_auger_movement_jammed_to_user));
                }
                return false;
            // These four statuses share one message built from the status name and both return
            // false.
            case NONE:
            case ERROR:
            case NOT_AVAILABLE:
            case NO_RESPONSE:
                getView().setStatusText(context.getString(R.string.cube_status_error_auger_status, context.getString(R.string.cube_status_error_auger_eaten_1, status)));
                return false;
        }
        return true;
    }

    /**
     * Maps LOW and EMPTY to their subtitles; any other ratio passes null so an earlier hopper
     * subtitle is cleared.
     */
    private void showHopperLoadRatio(@NonNull Hopper hopper) {
        Hopper.LoadRatio loadRation = hopper.getLoadRation();
        switch (loadRation) {
            case LOW:
                getView().showSubtitle(context.getString(R.string.cube_error_hopper_low_title));
                break;
            case EMPTY:
                getView().showSubtitle(context.getString(R.string.cube_error_hopper_empty_title));
                break;
            default:
                getView().showSubtitle(null);
        }
    }

    /**
     * Logs the status, then sets one generic message for the five failure statuses and a separate
     * one for NO_TREAT; any other status returns true with no text change.
     */
    private boolean checkLauncherStatus(@NonNull Launcher launcher) {
        Launcher.Status status = launcher.getStatus();
        PlottLogger.debug(LOG_TAG, "Launcher status "+status.name());
        switch (status) {
            case NONE:
            case ERROR:
            case NO_RESPONSE:
            case TIMEOUT:
            case NOT_AVAILABLE:
                getView().setStatusText(context.getString(R.string.cube_status_error_auger_unknown));
                return false;
            case NO_TREAT:
                getView().setStatusText(context.getString(R.string.cube_status_error_auger_status));
                return false;
        }
        return true;
    }

    private void checkProximity(@NonNull Proximity proximity) {
        Proximity.Status status = proximity.getStatus();
        long distance = proximity.getDistance();
    }

    private boolean isHopperEmpty(@NonNull Hopper hopper) {
        return hopper.getLoadRation().equals(Hopper.LoadRatio.EMPTY);
    }

    /**
     * Receives the motion-zone-enabled value from observeEnabledMotionZones and runs on the io
     * scheduler, since that chain has no observeOn.
     */
    private void onTossTreatTracked(Boolean isTracked) throws Exception {
        PlottLogger.debug(LOG_TAG, "Toss a treat onboarding action was successfully tracked");
        isTossTreatTracked = isTracked;
    }

    private static void logMotionZoneError(Throwable throwable) throws Exception {
        PlottLogger.errorWithThrowable(
                LOG_TAG,
                throwable,
                "An error occurred during the checking of enabled motion zones"
        );
    }

    /**
     * Delivered on the main thread; a non-null unwrapped result counts as success and enables the
     * sound button, while a null one is logged as a failure and disables it.
     */
    private void onRecordingProcessed(Optional<?> optionalResult) throws Exception {
        boolean isSoundButtonEnabled = optionalResult.unwrap() != null;
        if (isSoundButtonEnabled) {
            PlottLogger.info(LOG_TAG, "Video recording is post-processed and saved successfully");
        } else {
            PlottLogger.errorWithThrowable(LOG_TAG,
                    new RuntimeException("Failed to post-process and save video recording"),
                    "Failed to post-process and save video recording");
        }
        // The view may be gone by the time processing ends, so it is only updated while the
        // presenter is alive.
        if (isAlive()) {
            getView().setSoundButtonEnabled(isSoundButtonEnabled);
        }
    }

    private void onRecordingProcessFailed(Throwable throwable) throws Exception {
        PlottLogger.errorWithThrowable(LOG_TAG, throwable, "Failed to post-process and save video recording");

        if (isAlive()) {
            getView().setSoundButtonEnabled(false);
        }
    }

    private static void logMotionZonePreferenceSaved() throws Exception {
        PlottLogger.debug(
                LOG_TAG,
                "keepMotionZoneConfirmationDialogShown DataStore value was successfully updated"
        );
    }

    private static void logMotionZonePreferenceSaveError(Throwable throwable) throws Exception {
        PlottLogger.errorWithThrowable(
                LOG_TAG,
                throwable,
                "An error occurred during the updating of "
                + " keepMotionZoneConfirmationDialogShown DataStore value"
        );
    }

    /**
     * Shows the fullscreen element when the stored preference is true and hides it when false; it
     * runs on the main thread because stopPlayback adds observeOn.
     */
    private void onMotionZoneCheckResult(Boolean isKeepMotionZoneConfirmationDialogShown) throws Exception {
        if (isAlive()) {
            getView().setFullscreenVisible(isKeepMotionZoneConfirmationDialogShown);
        }
    }

    private static void logMotionZoneCheckError(Throwable throwable) throws Exception {
        PlottLogger.errorWithThrowable(
                LOG_TAG,
                throwable,
                "An error occurred during the updating of "
                        + " keepMotionZoneConfirmationDialogShown DataStore value"
        );
    }

    private static void logTossTreatTracked() throws Exception {
        PlottLogger.debug(LOG_TAG, "Toss a treat onboarding action was successfully tracked");
    }

    private static void logTossTreatTrackError(Throwable throwable) throws Exception {
        PlottLogger.errorWithThrowable(
                LOG_TAG,
                throwable,
                "An error occurred during the tracking of Toss a treat action"
        );
    }

    /**
     * Called only after onNext has assigned a playable cubeModel; a null model throws instead of
     * starting requests for an unknown cube.
     */
    private void refreshCubeStatus() {
        if (cubeModel == null) {
            throw new IllegalArgumentException("mCubeModel shouldn't be null");
        } else if (isRecording()) {
            long cubeId = cubeModel.getId();
            // Each use case is disposed before re-arming so a repeated refresh replaces the
            // previous subscription rather than adding one.
            bitesQueueInfoUseCase.dispose();
            bitesQueueInfoUseCase.setCubeId(cubeId);
            bitesQueueInfoUseCase.execute(new BitesQueueInfoSubscriber());

            bitesInfoUseCase.dispose();
            bitesInfoUseCase.setCubeId(cubeId);
            bitesInfoUseCase.execute(new BitesInfoSubscriber());
        }

        // Settings load for every playable cube, with or without treats.
        loadCubeSettings();
    }

    private void loadCubeSettings() {
        cubeSettingsUseCase.dispose();
        cubeSettingsUseCase.setCubeId(getCubeId());
        cubeSettingsUseCase.execute2(new GetCubeSettingsSubscriber());
    }

    /**
     * Used when either bites stream emits no info: it ends the throw and hides the treat, leaving
     * status text unchanged.
     */
    private void handleEmptyBitesQueue() {
        if (isAlive()) {
            setThrowTreatInProgress(false);
            getView().setTreatVisible(false);
        }
    }

    private long getCubeId() {
        return cubeId;
    }

    /**
     * checkStatus is true for BitesInfoSubscriber and false for BitesQueueInfoSubscriber; only the
     * former runs the status checks and ends an in-progress throw, while both refresh the hopper
     * subtitle.
     */
    private void updateBitesStatus(@NonNull BitesInfo bitesInfo, boolean checkStatus) {
        if (!isAlive()) {
            return;
        }

        Hopper hopper = bitesInfo.getHopper();
        if (checkStatus) {
            // An empty hopper suppresses the auger TIMEOUT text; the auger result then gates the
            // launcher check.
            boolean isAugerOk = checkAugerStatus(bitesInfo.getAuger(), isHopperEmpty(hopper));
            // Short-circuits, so launcher text is only set when the auger passed.
            boolean isLauncherOk = isAugerOk && checkLauncherStatus(bitesInfo.getLauncher());
            boolean isThumeOk = isAugerOk && isLauncherOk;

            // The treat stays visible only when a throw was in progress and both checks passed;
            // the flag is then cleared, so a later update hides the treat.
            getView().setTreatVisible(isThrowTreatInProgress && isThumeOk);
            setThrowTreatInProgress(false);
        }

        // Runs after the status checks, so its subtitle call is the last one this update makes.
        showHopperLoadRatio(hopper);
        checkProximity(bitesInfo.getProximity());
    }

    /**
     * Passes input and output audio states to the view; triggerFeedback is true after a
     * user-initiated update and false for the plain settings load.
     */
    private void showAudioSettings(CubeSettingsModel cubeSettingsModel, boolean triggerFeedback) {
        getView()
                .setControlsState(cubeSettingsModel.getInputAudioState(),
                        cubeSettingsModel.getOutputAudioState(),
                        triggerFeedback);
    }

    /**
     * Capability presence comes from the model's set and the enabled flags from its permission
     * getters; setFullscreen at the end reads isOwner, which onNext assigns before calling this.
     */
    private void updateCapabilityControls() {
        if (isAlive()) {
            final Set<Capability> capabilities = cubeModel.getCapabilities();
            final boolean laserPresent = capabilities.contains(Capability.LASER);
            final boolean treatPresent = capabilities.contains(Capability.TREATS);
            final boolean isLaserEnabled = cubeModel.isCanUseLaser();
            final boolean isTreatEnabled = cubeModel.isCanUseTreats();

            final VideoPlayerContract.View view = getView();
            view.showLoading(laserPresent);
            view.setBufferingVisible(isLaserEnabled);
            view.setErrorVisible(treatPresent);
            view.setRecordButtonEnabled(isTreatEnabled);
            this.setFullscreen(true);
        }
    }

    /**
     * Only setter for isThrowTreatInProgress; every path ending or starting a throw goes through
     * it.
     */
    private void setThrowTreatInProgress(boolean throwTreatInProgress) {
        isThrowTreatInProgress = throwTreatInProgress;
    }

    /**
     * Each call replaces the held disposable; destroy() disposes whichever subscription is held at
     * that time.
     */
    private void trackTossTreatOnboarding() {
        tossTreatTrackingDisposable = onboardingTrackerActionInteractor
                .trackCompletionRx(OnboardingActionType.TOSS_TREAT)
                .subscribeOn(Schedulers.io())
                .subscribe(VideoPlayerPresenterImpl::logTossTreatTracked,
                        VideoPlayerPresenterImpl::logTossTreatTrackError);
    }

    @Override
    public void setMicrophoneEnabled(boolean enabled) {
        // Hides the play button while the update is in flight; UpdateCubeSettingsSubscriber shows
        // it again on success or error.
        getView().setPlayButtonVisible(false);
        // Disposing cancels any pending update, so only the most recent toggle reaches the
        // subscriber; this method sends its value through setMotionEnabled.
        updateCameraSettingsUseCase.dispose();
        updateCameraSettingsUseCase.setMotionEnabled(getCubeId(), enabled);
        updateCameraSettingsUseCase.execute2(new UpdateCubeSettingsSubscriber());
    }

    /**
     * false ends an in-progress throw at once; true records the toss-treat onboarding action on
     * the io scheduler.
     */
    @Override
    public void setSpeakerEnabled(boolean enabled) {
        if (!enabled) {
            setThrowTreatInProgress(false);
        } else {
            trackTossTreatOnboarding();
        }
    }

    /**
     * Returns the last value emitted by the motion-zone-enabled query, or false before it emits.
     */
    @Override
    public boolean isStreaming() {
        return isTossTreatTracked;
    }

    /**
     * Persists true for keepMotionZoneConfirmationDialogShown on the io scheduler and only logs
     * the outcome.
     */
    @Override
    public void stopStream() {
        final Disposable disposable = motionZoneConfigurationInteractor
                .setKeepMotionZoneConfirmationDialogShown(true)
                .subscribeOn(Schedulers.io())
                .subscribe(VideoPlayerPresenterImpl::logMotionZonePreferenceSaved,
                        VideoPlayerPresenterImpl::logMotionZonePreferenceSaveError);
        disposables.add(disposable);
    }

    @Override
    @Nullable
    public AlarmingData getAlarmingData() {
        return alarmingData;
    }

    @Override
    public boolean isConnected() {
        return isOwner;
    }

    @Override
    public void startPlayback(Uri recordingUri, NativeWindowTransform nativeWindowTransform) {
        PlottLogger.info(LOG_TAG, "processRecordedVideo()");

        DeviceVideoProcessor.Config.Rotation rotation;
        // Maps the window transform to a processor rotation: 90 to RIGHT, 180 to FLIP, 270 to
        // LEFT, and any other value to NONE.
        switch (nativeWindowTransform) {
            case ANATIVEWINDOW_TRANSFORM_ROTATE_90:
                rotation = DeviceVideoProcessor.Config.Rotation.RIGHT;
                break;
            case ANATIVEWINDOW_TRANSFORM_ROTATE_180:
                rotation = DeviceVideoProcessor.Config.Rotation.FLIP;
                break;
            case ANATIVEWINDOW_TRANSFORM_ROTATE_270:
                rotation = DeviceVideoProcessor.Config.Rotation.LEFT;
                break;
            default:
                rotation = DeviceVideoProcessor.Config.Rotation.NONE;
                break;
        }

        DeviceVideoProcessor.Config config = new DeviceVideoProcessor.Config(recordingUri,
                rotation);

        // Processing runs on the computation scheduler and its result returns on the main thread,
        // where the view is updated.
        deviceVideoProcessor.processRx(config)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onRecordingProcessed,
                        this::onRecordingProcessFailed
                );
    }

    /**
     * True only for a loaded cube that has the PTZ capability and whose pan-tilt use is allowed.
     */
    @Override
    public boolean isPlaybackActive() {
        return cubeModel != null
                && cubeModel.getCapabilities().contains(Capability.PTZ)
                && cubeModel.isCanUsePanTilt();
    }

    /**
     * The isFullscreen argument is not read; controls visibility follows isOwner.
     */
    @Override
    public void setFullscreen(boolean isFullscreen) {
        if (isAlive()) {
            getView().setControlsVisible(isOwner);
        }
    }

    /**
     * Stored for stopPlayback, which returns early while it is true.
     */
    @Override
    public void setMuted(boolean isMuted) {
        isMotionZoneCheckPaused = isMuted;
    }

    @Override
    public boolean isLandscape() {
        return cubeModel != null
                && cubeModel.getCapabilities().contains(Capability.LASER);
    }

    /**
     * Returns the tutorial flag from the constructor's query, which onRetry clears.
     */
    @Override
    public boolean isPaused() {
        return shouldShowTutorial;
    }

    /**
     * Returns capabilities the cube has but may not use. Example: capabilities {LASER, TREATS}
     * with laser allowed and treats not gives {TREATS}. A cube must already be loaded.
     */
    @Override
    public Set<Capability> getCapabilities() {
        final HashSet<Capability> hashSet = new HashSet<>();
        if (cubeModel.getCapabilities().contains(Capability.SOUND)
                && !cubeModel.isCanUseSound()) {
            hashSet.add(Capability.SOUND);
        }
        if (cubeModel.getCapabilities().contains(Capability.LASER)
                && !cubeModel.isCanUseLaser()) {
            hashSet.add(Capability.LASER);
        }
        if (cubeModel.getCapabilities().contains(Capability.TREATS)
                && !cubeModel.isCanUseTreats()) {
            hashSet.add(Capability.TREATS);
        }
        if (cubeModel.getCapabilities().contains(Capability.PTZ)
                && !cubeModel.isCanUsePanTilt()) {
            hashSet.add(Capability.PTZ);
        }
        return hashSet;
    }

    /**
     * Rejects null and NONE power before any work; a loaded cubeModel is required for its device
     * type.
     */
    @Override
    public void throwTreat(@NonNull ThrowPower throwPower) {
        if (throwPower == null) {
            throw new IllegalArgumentException("throwPower shouldn't be null");
        } else if (ThrowPower.NONE.equals(throwPower)) {
            throw new IllegalArgumentException(throwPower + " is not allowed");
        }

        // Disposing first drops a pending throw's subscriber, so only the latest throw starts a
        // timeout.
        throwTreatUseCase.dispose();
        // The power is turned into a percent adjusted for this cube's device type before
        // scheduling.
        throwTreatUseCase.scheduleThrow(cubeId,
                throwPower.getAdjustedPercent(cubeModel.getDeviceType()));
        throwTreatUseCase.execute(new ThrowTreatSubscriber());
    }

    /**
     * Stores the cube id that load(), throwTreat and the settings calls use; values below 1 throw,
     * for example 0.
     */
    @Override
    public void setBufferDuration(@IntRange(from = 1L) long cubeId) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    /**
     * Reads keepMotionZoneConfirmationDialogShown on the io scheduler and passes it to
     * onMotionZoneCheckResult on the main thread, unless setMuted(true) paused the check.
     */
    @Override
    public void stopPlayback() {
        if (isMotionZoneCheckPaused) {
            return;
        }
        final Disposable disposable = motionZoneConfigurationInteractor
                .isKeepMotionZoneConfirmationDialogShown()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMotionZoneCheckResult,
                        VideoPlayerPresenterImpl::logMotionZoneCheckError);
        disposables.add(disposable);
    }

    @Override
    public void onRetry() {
        // Cleared locally before the save runs, so isPaused() returns false at once even if
        // persisting fails.
        shouldShowTutorial = false;
        setTutorialShowedUseCase.dispose();
        setTutorialShowedUseCase.execute(new SetTutorialShowedSubscriber());
    }

    /**
     * Disposes every use case and the held subscriptions, then removes the pending throw timeout
     * so it cannot run after teardown.
     */
    @Override
    public void destroy() {
        cubeSettingsUseCase.dispose();
        updateCameraSettingsUseCase.dispose();
        cubeDetailsUseCase.dispose();
        throwTreatUseCase.dispose();
        getShouldShowTutorialUseCase.dispose();
        setTutorialShowedUseCase.dispose();
        bitesInfoUseCase.dispose();
        bitesQueueInfoUseCase.dispose();
        getDebugMessageUseCase.dispose();
        if (tossTreatTrackingDisposable != null) {
            tossTreatTrackingDisposable.dispose();
        }
        disposables.dispose();
        cancelHandleThrowTreatTimeoutCase2();
        // Base teardown runs last, after all callbacks that could reach the view are cancelled.
        super.destroy();
    }

    /**
     * Writes the bitmap through the media repository as a cube screenshot and returns its uri, or
     * null as declared; the annotation limits calls to API level Q and above.
     */
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public Uri saveSnapshot(Bitmap image) {
        return qMediaSaverRepository.saveBitmap(image,
                QMediaSaverRepository.Source.CUBE_SCREENSHOT);
    }

    /**
     * Same flow as setMicrophoneEnabled, but the value is sent through setSoundEnabled.
     */
    @Override
    public void setRecordingEnabled(boolean enabled) {
        getView().setPlayButtonVisible(false);
        updateCameraSettingsUseCase.dispose();
        updateCameraSettingsUseCase.setSoundEnabled(getCubeId(), enabled);
        updateCameraSettingsUseCase.execute2(new UpdateCubeSettingsSubscriber());
    }

    /**
     * True only for a loaded cube with the TREATS capability; refreshCubeStatus uses it to decide
     * whether to poll bites.
     */
    @Override
    public boolean isRecording() {
        return cubeModel != null
                && cubeModel.getCapabilities().contains(Capability.TREATS);
    }

    @Nullable
    @Override
    public CubeModel getCube() {
        return cubeModel;
    }

    /**
     * Stores the persisted tutorial flag; on error the flag stays false and only a log entry is
     * written.
     */
    private class GetShouldShowTutorialSubscriber implements SingleUseCase2.Subscriber<Boolean> {

        @Override
        public void onSuccess(Boolean result) {
            shouldShowTutorial = result;
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG,
                    e,
                    "GetShouldShowTutorialSubscriber#onError()"
            );
        }
    }

    private class SetTutorialShowedSubscriber implements CompletableUseCase2.Subscriber {

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG,
                    new IllegalStateException("SetTutorialShowedSubscriber#onError()", e),
                    "SetTutorialShowedSubscriber failed"
            );
        }

    }

    /**
     * Shared by both settings toggles; the play button hidden before the request is shown again on
     * either outcome.
     */
    private class UpdateCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {

        @Override
        public void onSuccess(CubeSettingsModel cubeSettingsModel) {
            if (isAlive()) {
                getView().setPlayButtonVisible(true);
                // Passing true asks the view for feedback because this result follows a user
                // change.
                showAudioSettings(cubeSettingsModel, true);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (isAlive()) {
                getView().setPlayButtonVisible(true);
            }
            PlottLogger.errorWithThrowable(LOG_TAG,
                    new IllegalStateException("Fail to update cube settings", e),
                    "UpdateCubeSettingsSubscriber failed"
            );
        }

    }

    private class GetDebugMessageSubscriber implements SingleUseCase2.Subscriber<String> {

        VideoPlayerPresenterImpl presenter;

        @Override
        public void onSuccess(String debugMessage) {
            if (presenter.isAlive()) {
                presenter.getView().showTitle(debugMessage);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG,
                    new IllegalStateException("GetDebugMessageSubscriber#onError()", e),
                    "GetDebugMessageSubscriber failed"
            );
        }
    }

    /**
     * Applies loaded audio states without feedback; errors are only logged.
     */
    private class GetCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {

        @Override
        public void onSuccess(CubeSettingsModel cubeSettingsModel) {
            if (isAlive()) {
                showAudioSettings(cubeSettingsModel, false);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to get cube settings");
        }
    }

    /**
     * Handles the bites info stream started in refreshCubeStatus, which runs full status checks.
     */
    private class BitesInfoSubscriber
            implements UseCase2.Subscriber<Optional<? extends BitesInfo>> {

        @Override
        public void onNext(Optional<? extends BitesInfo> bitesInfoOptional) {
            if (isAlive()) {
                // Any update, even an empty one, means the cube answered, so the throw timeout is
                // cancelled first.
                cancelHandleThrowTreatTimeoutCase2();
                // A null unwrapped value ends the throw and hides the treat instead of running
                // checks.
                BitesInfo bitesInfo = bitesInfoOptional.unwrap();
                if (bitesInfo != null) {
                    handleBitesInfo(bitesInfo);
                    updateBitesStatus(bitesInfo, true);
                } else {
                    PlottLogger.warn(LOG_TAG,
                            "BitesInfoSubscriber#onNext(): bitesInfo came null");
                    handleEmptyBitesQueue();
                }
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "BitesInfoSubscriber#onError()");
            // Clears the throw flag even when the view is gone; the timeout may still be pending.
            setThrowTreatInProgress(false);
        }
    }

    /**
     * Handles the bites queue stream; it cancels the timeout and updates the hopper subtitle but
     * does not run status checks or end the throw.
     */
    private class BitesQueueInfoSubscriber implements UseCase2.Subscriber<BitesInfo> {

        @Override
        public void onNext(BitesInfo bitesInfo) {
            if (isAlive()) {
                cancelHandleThrowTreatTimeoutCase2();
                if (bitesInfo != null) {
                    handleBitesInfo(bitesInfo);
                    updateBitesStatus(bitesInfo, false);
                } else {
                    PlottLogger.warn(LOG_TAG,
                            "BitesQueueInfoSubscriber#onNext(): bitesInfo came null");
                    handleEmptyBitesQueue();
                }
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "BitesQueueInfoSubscriber#onError()");
        }
    }

    /**
     * Receives the cube and its alarming data as a pair and sets the cube state that the rest of
     * the presenter reads.
     */
    private class GetCubeDetailsModelSubscriber implements UseCase2.Subscriber<Pair<CubeModel, AlarmingData>> {

        GetCubeDetailsModelSubscriber() {
        }

        @Override
        public void onNext(Pair<CubeModel, AlarmingData> cube) {
            // Skips results for a presenter whose view is gone, so no state is changed after
            // detach.
            if (!isAlive()) return;
            CubeModel cube1 = cube.first;
            AlarmingData cube2 = cube.second;
            PlottLogger.debug(LOG_TAG,
                    "Cube settings loaded:\n     cubeModel=" + cube1 + "\n     alarmingData=" + cube2);
            // Only a non-null cube that reports isCanPlay is stored; otherwise the earlier
            // cubeModel and alarmingData are kept and a broken-cube subtitle is shown.
            if (cube1 != null && cube1.isCanPlay()) {
                cubeModel = cube1;
                alarmingData = cube2;

                // isOwner must be set before the next two calls, because status checks and control
                // visibility read it.
                isOwner =
                        cubeModel.getOwner().getId() == userId;
                refreshCubeStatus();
                updateCapabilityControls();
                getView().showCube(cubeModel, alarmingData);
            } else {
                getView().showSubtitle(context.getString(R.string.error_cube_broken_title));
            }

        }

        @Override
        public void onComplete() {
            PlottLogger.debug(LOG_TAG, "Cube settings loadeding finished");
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG,
                    new IllegalStateException("Fail to load cube details to start game", e),
                    "GetCubeDetailsModelSubscriber failed"
            );
            if (isAlive()) {
                getView().showSubtitle(context.getString(R.string.error_get_cube_details_title));
            }
        }
    }

    /**
     * Posted 30 seconds after a completed throw; if no bites update cancelled it, the throw is
     * ended and a generic error is shown.
     */
    private class HandleThrowTreatTimeoutRunnable implements Runnable {

        @Override
        public void run() {
            PlottLogger.debug(LOG_TAG, "HandleThrowTreatTimeoutRunnable ran");
            if (isAlive()) {
                setThrowTreatInProgress(false);
                final VideoPlayerContract.View view = getView();
                view.setTreatVisible(false);
                view.setStatusText(context.getString(R.string.cube_status_error_auger_unknown));
            }
        }
    }

    /**
     * Reacts to the throw request: completion starts the wait for bites data, and failure resets
     * the treat UI.
     */
    private class ThrowTreatSubscriber implements CompletableUseCase2.Subscriber {

        @Override
        public void onComplete() {
            // The flag is set only after the request completes; the following bites info update
            // decides whether the treat stays visible.
            setThrowTreatInProgress(true);
            // A fresh runnable is posted per completed throw; any bites update removes all pending
            // ones.
            handler.postDelayed(new HandleThrowTreatTimeoutRunnable(),
                    MAX_TREAT_THROW_WAITING_TIME_IN_MS);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "ThrowTreatSubscriber#onError()");
            setThrowTreatInProgress(false);
            if (isAlive()) {
                // The error handler turns the throwable into a message for the subtitle; the treat
                // is hidden, the video hidden and the record button disabled.
                final String errors = errorHandler.handleError(e).getMessage();
                final VideoPlayerContract.View view = getView();
                view.showSubtitle(errors);
                view.setTreatVisible(false);
                view.hideVideo();
                view.setRecordButtonEnabled(false);
            }
        }
    }
}
