/*
 * Runs the settings screen for one camera. After setCubeId, load starts two independent requests:
 * one for the device, its settings, calibration and Alexa state, and one for care data. Their
 * subscribers fill the presenter's fields and push them into the view. Each user action (rename,
 * cover photo, rotation, laser default, calibration reset, disconnect) disposes its use case's
 * previous run, configures it and runs it again, and a private subscriber class handles the
 * outcome. The subscribers check isAlive before using the view, and destroy disposes every use
 * case plus the rename chain. The getters and view updates read cubeModel and cubeSettingsModel,
 * so most of them need a finished load.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.symetec.PlottLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import com.alnorel.android.R;
import com.alnorel.android.avs.authentication.AlexaSignInActivity;
import com.alnorel.android.avs.preferences.AlexaSettingsActivity;
import com.alnorel.android.common.old.IOUtils;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.entity.avs.AlexaState;
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings;
import com.alnorel.android.core.network.entity.care.CareData;
import com.alnorel.android.core.network.entity.care.CareSettings;
import com.alnorel.android.core.network.entity.care.Configuration;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.core.network.entity.user.ServerImage;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.model.util.DateTimeUtils;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.GameContext;
import com.alnorel.android.screens.camera.settings.CameraSettingsActivity;
import com.alnorel.android.screens.camera.settings.video.CameraVideoSettingsInfoViewHolder;
import com.alnorel.android.screens.care.CareInfoWrapper;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Keeps the last loaded models and the care flags in mutable fields that the public methods and
 * the inner subscriber classes share.
 */
class CameraSettingsInfoPresenter extends BasePresenter<CameraSettingsInfoContract.View> implements CameraSettingsInfoContract.Presenter {
    private static final String LOG_TAG = "CameraSettingsInfoPresenter";

    @NonNull
    private final LoadAndAggregateCubeSettingsInfoUseCase loadCubeAndSettingsUseCase;
    @NonNull
    private final UpdateCameraSettingsUseCase updateCameraSettingsUseCase;
    @NonNull
    private final UpdateCameraPhotoUseCase updateCameraPhotoUseCase;
    @NonNull
    private final DeleteCalibrationDataUseCase deleteCalibrationDataUseCase;
    @NonNull
    private final DisconnectCubeUseCase disconnectCubeUseCase;
    @NonNull
    private final AccountManager accountManager;
    @NonNull
    private final ErrorHandler errorHandler;
    @NonNull
    private final LoadCareInfoUseCase loadCareInfoUseCase;
    @NonNull
    private final UpdateVideoRotationUseCase updateVideoRotationUseCase;
    @NonNull
    private final SharedPreferences sharedPreferences;
    @NonNull
    private final GeofencesRepository geofencesRepository;
    @NonNull
    private final NewFeaturesIndicatorRepository newFeaturesIndicatorRepository;
    /**
     * Holds the rename chain that setCubeName builds itself instead of using execute, so destroy
     * has to dispose it separately from the use case.
     */
    @Nullable
    private Disposable nameUpdateDisposable;
    /**
     * Stays zero until setCubeId runs. getCubeId throws while it is below 1, so load and
     * setRotation need setCubeId first.
     */
    private long cubeId;
    /**
     * Set only by LoadCubeAndSettingsSubscriber, and set back to null after a calibration reset
     * succeeds; null makes the calibration caption empty.
     */
    private CalibrationSettings calibrationSettings;
    /**
     * Null until a load succeeds. isOwner, isFamilyMember and updateView test it, while
     * getDeviceType, disconnect-related code and setEnabled expect it loaded.
     */
    private CubeModel cubeModel;
    private CubeSettingsModel cubeSettingsModel;
    /**
     * Read only when updateView builds the Alexa intent.
     */
    private AlexaState alexaState;
    /**
     * True when the care configuration reports no video history. If care data has a configuration
     * of null, the previous value is kept. isAudioEnabled returns this value.
     */
    private boolean videoHistoryDisabled = false;
    // -1 when there is no care subscription
    private long careSubscriptionId = -1L;
    /**
     * The rotation last requested by setRotation. It is copied into cubeSettingsModel only when
     * the update completes, and reset from the model on error.
     */
    private int videoRotation = 0;
    /**
     * Becomes true when care settings carry a non-empty motion zone list. It is left unchanged
     * when they carry no motion zones object, and isCalibrated returns it.
     */
    private boolean motionZonesEnabled = false;
    /**
     * True after the care load fails and false after it succeeds. isConnected returns it.
     */
    private boolean careLoadFailed = false;

    /**
     * Only stores the collaborators; no request starts before load or an action method is called.
     */
    CameraSettingsInfoPresenter(@NonNull LoadAndAggregateCubeSettingsInfoUseCase loadCubeAndSettingsUseCase,
                                @NonNull UpdateCameraSettingsUseCase updateCameraSettingsUseCase,
                                @NonNull UpdateCameraPhotoUseCase updateCameraPhotoUseCase,
                                @NonNull DeleteCalibrationDataUseCase deleteCalibrationDataUseCase,
                                @NonNull DisconnectCubeUseCase disconnectCubeUseCase,
                                @NonNull UpdateVideoRotationUseCase updateVideoRotationUseCase,
                                @NonNull AccountManager accountManager,
                                @NonNull ErrorHandler errorHandler,
                                @NonNull LoadCareInfoUseCase loadCareInfoUseCase,
                                @NonNull SharedPreferences sharedPreferences,
                                @NonNull GeofencesRepository geofencesRepository,
                                @NonNull NewFeaturesIndicatorRepository newFeaturesIndicatorRepository) {
        this.loadCubeAndSettingsUseCase = loadCubeAndSettingsUseCase;
        this.updateCameraSettingsUseCase = updateCameraSettingsUseCase;
        this.updateCameraPhotoUseCase = updateCameraPhotoUseCase;
        this.deleteCalibrationDataUseCase = deleteCalibrationDataUseCase;
        this.disconnectCubeUseCase = disconnectCubeUseCase;
        this.accountManager = accountManager;
        this.errorHandler = errorHandler;
        this.loadCareInfoUseCase = loadCareInfoUseCase;
        this.updateVideoRotationUseCase = updateVideoRotationUseCase;
        this.sharedPreferences = sharedPreferences;
        this.geofencesRepository = geofencesRepository;
        this.newFeaturesIndicatorRepository = newFeaturesIndicatorRepository;
    }

    @Override
    public boolean isOwner() {
        // Only checks that a cube model has been loaded; no owner id is compared here.
        return cubeModel != null;
    }

    @Override
    public boolean isCalibrated() {
        return motionZonesEnabled;
    }

    @Override
    public void setRotation(int rotation) {
        // The value is stored before the request so UpdateVideoRotationUseCaseSubscriber can write
        // it into the settings model when it completes. Disposing first drops any previous
        // rotation update, so only the latest value is sent.
        videoRotation = rotation;
        updateVideoRotationUseCase.dispose();
        updateVideoRotationUseCase.setVideoRotation(getCubeId(), rotation);
        updateVideoRotationUseCase.execute(new UpdateVideoRotationUseCaseSubscriber());
    }

    @NonNull
    @Override
    public DeviceType getDeviceType() {
        // Throws until LoadCubeAndSettingsSubscriber has stored a cube model.
        if (cubeModel == null) {
            throw new IllegalArgumentException("mCubeModel shouldn't be null");
        }
        return cubeModel.getDeviceType();
    }

    @Override
    public boolean isConnected() {
        return careLoadFailed;
    }

    @Override
    public void onPlayerTypeSelected(PlayActivity.PlayerType playerType) {
        // Opens the player only for a live view and a loaded model that reports it can play.
        // isOwner and the null check both test the same field.
        if (!isAlive() || !isOwner() || cubeModel == null || !cubeModel.isCanPlay()) {
            return;
        }
        // Saves the device into the shared preferences before the player screen opens.
        GameContext.saveDeviceContext(sharedPreferences, cubeModel);
        getView().openPlayer(cubeModel, cubeModel.getOwner(), playerType);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Skips the request when the value is unchanged. Reading cubeSettingsModel here means the
        // settings must already be loaded.
        if (cubeSettingsModel.isInitialLaserShared() == enabled) {
            return;
        }
        // Turns the controls off while the update runs; UpdateLaserEnabledByDefaultSubscriber
        // turns them back on whether it succeeds or fails.
        getView().setAudioEnabled(false);
        updateCameraSettingsUseCase.dispose();
        updateCameraSettingsUseCase.setEnabled(cubeModel.getId(), enabled);
        updateCameraSettingsUseCase.execute2(new UpdateLaserEnabledByDefaultSubscriber());
    }

    @Override
    public boolean isAudioEnabled() {
        return videoHistoryDisabled;
    }

    @Override
    public void setCubeId(@IntRange(from = 1) long cubeId) {
        // Rejects zero and negative ids, matching the IntRange annotation.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    @Override
    public void setCubeName(@NonNull String newCameraName) {
        // TextUtils.isEmpty is true for both null and the empty string.
        if (TextUtils.isEmpty(newCameraName)) {
            throw new IllegalArgumentException("newCameraName can't be null or empty");
        }

        final CameraSettingsInfoContract.View view = getView();
        view.setAudioEnabled(false);
        // Shows the new title before the server confirms it. On error, UpdateCameraNameSubscriber
        // puts back the name still held in cubeSettingsModel.
        view.showTitle(newCameraName);
        updateCameraSettingsUseCase.dispose();
        updateCameraSettingsUseCase.setAlnorelName(cubeId, newCameraName);
        // Sends the rename on the io scheduler, then syncs geofences with the returned name
        // through synchronizeAndUpdateName, then delivers the result on the main thread. The
        // result goes to the same handlers a use case subscriber would use.
        nameUpdateDisposable = updateCameraSettingsUseCase.buildUseCaseSingle2()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(this::synchronizeAndUpdateName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNameUpdateSuccess, this::handleNameUpdateError);
    }

    @NonNull
    @Override
    public String getSerialNumber() {
        // Throws before settings are loaded. Otherwise it returns the name held in the settings
        // model.
        if (cubeSettingsModel == null) {
            throw new IllegalArgumentException("mCubeSettingsModel shouldn't be null");
        }
        return cubeSettingsModel.getAlnorelName();
    }

    @Override
    public void destroy() {
        // Stops each use case's pending work and the separately held rename chain before the base
        // class tears down the view link.
        loadCubeAndSettingsUseCase.dispose();
        updateCameraSettingsUseCase.dispose();
        updateCameraPhotoUseCase.dispose();
        disconnectCubeUseCase.dispose();
        loadCareInfoUseCase.dispose();
        updateVideoRotationUseCase.dispose();
        deleteCalibrationDataUseCase.dispose();
        // The rename chain is only disposed if one was started and is still active.
        if (nameUpdateDisposable != null && !nameUpdateDisposable.isDisposed()) {
            nameUpdateDisposable.dispose();
        }
        super.destroy();
    }

    @Override
    public void disconnect() {
        // Locks the control while the request runs. Only the error path turns it back on, because
        // success finishes the screen.
        getView().setLightEnabled(false);
        disconnectCubeUseCase.dispose();
        disconnectCubeUseCase.setCubeModel(cubeModel);
        disconnectCubeUseCase.execute(new DisconnectCubeSubscriber());
    }

    @Override
    public boolean isFamilyMember() {
        // False until a model with an owner is loaded. Otherwise it compares the owner's id with
        // the signed-in user's profile id on each call.
        return cubeModel != null &&
                cubeModel.getOwner() != null &&
                cubeModel.getOwner().getId() == accountManager.getUserProfile().getId();
    }

    @Override
    public long getCubeId() {
        // Guards against use before setCubeId, when the field is still zero.
        if (cubeId < 1) {
            throw new IllegalArgumentException("mCubeId shouldn't be positive: " + cubeId);
        }
        return cubeId;
    }

    @Override
    public int getRotation() {
        // Rereads the rotation from the settings model and overwrites any pending value. The
        // rotation error path relies on this to roll back.
        videoRotation = cubeSettingsModel.getVideoRotation();
        return videoRotation;
    }

    @Override
    public void load() {
        // Both requests run at the same time. Only the cube and settings result hides the progress
        // and turns the controls back on, while the care result arrives on its own and may land
        // first. Disposing before each execute lets a reload, such as the one after a cover
        // upload, replace earlier runs.
        getView().showProgress();
        getView().setAudioEnabled(false);
        loadCubeAndSettingsUseCase.dispose();
        loadCubeAndSettingsUseCase.setCubeId(getCubeId());
        loadCubeAndSettingsUseCase.execute2(new LoadCubeAndSettingsSubscriber());
        loadCareInfoUseCase.dispose();
        loadCareInfoUseCase.setCubeId(getCubeId());
        loadCareInfoUseCase.execute2(new LoadCareInfoUseCaseSubscriber());
    }

    @Override
    public void setPhotoUri(@NonNull Uri uri) {
        // The parameter is annotated non-null but is still checked at run time.
        if (uri == null) {
            throw new IllegalArgumentException("cameraCoverUri can't be null");
        }
        final CameraSettingsInfoContract.View view = getView();
        view.showProgress();
        view.setAudioEnabled(false);

        updateCameraPhotoUseCase.dispose();
        // Uses the field directly, so no id check happens on this path.
        updateCameraPhotoUseCase.setCoverPhoto(cubeId, uri);
        updateCameraPhotoUseCase.execute2(new CameraCoverSubscriber());
    }

    @Override
    public void reset() {
        // Same dispose, configure, execute pattern as the other actions; the outcome only touches
        // the calibration caption.
        deleteCalibrationDataUseCase.dispose();
        deleteCalibrationDataUseCase.setCubeId(cubeId);
        deleteCalibrationDataUseCase.execute(new DeleteCameraCalibrationSubscriber());
    }

    /**
     * Shows a null caption when there are no calibration settings or their update time cannot be
     * parsed. Otherwise it turns the timestamp, which must carry a numeric zone offset, into month
     * abbreviation, day and year for the caption string.
     */
    private void showCalibrationInfo() {
        if (!isAlive()) {
            return;
        }

        final CameraSettingsInfoContract.View view = getView();

        if (calibrationSettings == null) {
            view.showSerialNumber(null);
        } else {

            try {
                String dateInputFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
                String dateOutputFormat = "MMM dd, yyyy";

                // Parsing uses Locale.US so the pattern does not change with the device locale.
                SimpleDateFormat format = new SimpleDateFormat(dateInputFormat, Locale.US);
                Date reportDate = format.parse(calibrationSettings.getUpdatedAt());
                String reportDateText = DateTimeUtils.formatDateToPattern(dateOutputFormat, reportDate);

                view.showSerialNumber(view.getContext().getString(R.string.petc_calibration_serial_number_caption, reportDateText));
            } catch (ParseException e) {
                PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to set calibration info");
                view.showSerialNumber(null);
            }
        }
    }

    private void applyVideoRotationCapability(CameraSettingsInfoContract.View view, Set<Capability> capabilities, boolean isFamilyMember) {
        // Only the video settings view holder receives this flag; other views are left as they
        // are. The flag is true only when the device has CAMERA_ROTATION and the caller passes
        // true.
        if (view instanceof CameraVideoSettingsInfoViewHolder) {
            final boolean audioEnabled = capabilities.contains(Capability.CAMERA_ROTATION) && isFamilyMember;
            view.setAudioEnabled(audioEnabled);
        }
    }

    /**
     * False for both AlnorelPlay2 and AlnorelPlay2Lite. Needs cubeModel to be loaded.
     */
    private boolean isNotPlay2Device() {
        return cubeModel.getDeviceType() != DeviceType.AlnorelPlay2 && cubeModel.getDeviceType() != DeviceType.AlnorelPlay2Lite;
    }

    /**
     * Only logs; doOnError lets the error go on to synchronizeAndUpdateName.
     */
    private static void logGeofenceSyncError(Throwable e) throws Exception {
        PlottLogger.errorWithThrowable(LOG_TAG, e, "Cannot synchronize geofences data");
    }

    private Single<CubeSettingsModel> synchronizeAndUpdateName(CubeSettingsModel model) throws Exception {
        // Emits the model after geofence sync completes. A sync error is replaced by the same
        // model, so the rename still reaches the success handler.
        return synchronizeGeofences(cubeId, model.getAlnorelName()).andThen(Single.just(model)).onErrorReturnItem(model);
    }

    private void handleNameUpdateSuccess(CubeSettingsModel model) throws Exception {
        // Both handlers create a new subscriber each time. It has no state of its own and writes
        // straight into the presenter's fields.
        new UpdateCameraNameSubscriber().onSuccess(model);
    }

    private void handleNameUpdateError(Throwable throwable) throws Exception {
        new UpdateCameraNameSubscriber().onError(throwable);
    }

    private final class LoadCubeAndSettingsSubscriber implements SingleUseCase2.Subscriber<SettingsWrapper> {
        @Override
        public void onSuccess(final SettingsWrapper wrapper) {
            if (!isAlive()) {
                return;
            }

            final CameraSettingsInfoContract.View view = getView();
            view.hideProgress();
            // A null wrapper closes the screen instead of showing partial settings.
            if (wrapper == null) {
                view.close();
            } else {
                cubeModel = wrapper.getCubeModel();
                cubeSettingsModel = wrapper.getCubeSettingsModel();
                calibrationSettings = wrapper.getCalibrationSettings();
                alexaState = wrapper.getAlexaState();
                // Turns back on the controls that load turned off, before updateView fills them.
                getView().setAudioEnabled(true);
                updateView();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Reporting happens before the isAlive check, so errors are still reported after the
            // view is gone.
            IOUtils.reportIfNotNetworkException(e);
            if (!isAlive()) {
                return;
            }
            // The handler may replace the error; its message is shown with a retry option.
            e = errorHandler.handleError(e);
            final CameraSettingsInfoContract.View view = getView();
            view.hideProgress();
            view.showRetriableMessage(e.getMessage(), null);
        }
    }

    private class DisconnectCubeSubscriber implements CompletableUseCase2.Subscriber {

        @Override
        public void onComplete() {
            if (isAlive()) {
                final Intent result = new Intent();
                // Returns the disconnected cube's id under EXTRA_CUBE_ID with
                // CameraSettingsActivity's request code.
                result.putExtra("EXTRA_CUBE_ID", getCubeId());
                getView().finishWithResult(CameraSettingsActivity.requestCode, result);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to disconnect camera");
            if (isAlive()) {
                e = errorHandler.handleError(e);
                final CameraSettingsInfoContract.View view = getView();
                view.setLightEnabled(true);
                view.showErrorMessage(e.getMessage());
            }
        }
    }

    private class LoadCareInfoUseCaseSubscriber implements SingleUseCase2.Subscriber<CareInfoWrapper> {

        @Override
        public void onSuccess(CareInfoWrapper careInfoWrapper) {
            if (!isAlive()) {
                return;
            }
            // A success clears any earlier failure flag.
            careLoadFailed = false;
            final CareData careData = careInfoWrapper.getCareData();
            boolean isCareEnabled = false;
            if (careData != null) {
                final Configuration configuration = careData.getConfiguration();
                final Subscription subscription = careData.getSubscription();
                isCareEnabled = careData.isCareEnabled();

                if (configuration != null) {
                    videoHistoryDisabled = !configuration.isHasVideoHistory();
                }
                // Keeps the -1 sentinel when the care data has no subscription.
                careSubscriptionId = subscription != null ? subscription.getId() : -1L;
            } else {
                // With no care data at all, both values go back to their defaults.
                videoHistoryDisabled = false;
                careSubscriptionId = -1L;
            }

            final CareSettings careSettings = careInfoWrapper.getCareSettings();
            // Without care settings the method stops here, so showMotionZones is not called and
            // the motion-zones row is not updated.
            if (careSettings == null) {
                return;
            }
            if (careSettings.getMotionZones() != null) {
                motionZonesEnabled = !careSettings.getMotionZones().getZones().isEmpty();
            }
            // Example: care enabled but motion zones not supported gives false, so the row is
            // hidden; both true shows it.
            final boolean showMotionZones = isCareEnabled && careSettings.isMotionZoneSupported();
            showMotionZones(showMotionZones);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to load care settings");
            // Only the flag changes; no message reaches the view.
            careLoadFailed = true;
        }
    }

    private class UpdateLaserEnabledByDefaultSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {
        @Override
        public void onSuccess(CubeSettingsModel cubeSettingsModel) {
            if (!isAlive()) {
                return;
            }
            // Replaces the local settings with the model the server returned.
            CameraSettingsInfoPresenter.this.cubeSettingsModel = cubeSettingsModel;

            getView().setAudioEnabled(true);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to set camera petc laser startup enable status");

            if (!isAlive()) {
                return;
            }

            final CameraSettingsInfoContract.View view = getView();
            // The raw error message is shown here without going through errorHandler.
            view.showErrorMessage(e.getMessage());
            view.setAudioEnabled(true);
            // cubeSettingsModel was not replaced on this path, so the title and switch go back to
            // the previous values.
            view.showTitle(cubeSettingsModel.getAlnorelName());
            view.setCameraEnabled(cubeSettingsModel.isInitialLaserShared());
        }
    }

    private class UpdateVideoRotationUseCaseSubscriber implements CompletableUseCase2.Subscriber {

        @Override
        public void onComplete() {
            if (isAlive()) {
                // Copies the pending rotation into the settings model with buildUpon, so a later
                // getRotation returns the new value.
                cubeSettingsModel = cubeSettingsModel.buildUpon()
                        .setVideoRotation(videoRotation)
                        .build();
                getView().showRotation(videoRotation);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Rolls videoRotation back to the stored model's value. This runs even when the view
            // is no longer alive.
            getRotation();
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to set camera picture rotation");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    private class UpdateCameraNameSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {
        @Override
        public void onSuccess(CubeSettingsModel cameraSettingsModel) {
            if (!isAlive()) {
                return;
            }
            // Keeps the model the rename chain emitted, after the geofence step has passed it
            // through.
            cubeSettingsModel = cameraSettingsModel;

            final CameraSettingsInfoContract.View view = getView();
            view.setAudioEnabled(true);
            view.setRefreshing(true);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to set camera name");

            if (!isAlive()) {
                return;
            }

            e = errorHandler.handleError(e);
            final CameraSettingsInfoContract.View view = getView();
            view.showErrorMessage(e.getMessage());
            view.setAudioEnabled(true);
            view.setRefreshing(true);
            // Puts back the last confirmed name over the title that setCubeName showed early.
            view.showTitle(cubeSettingsModel.getAlnorelName());
        }
    }

    private class CameraCoverSubscriber implements SingleUseCase2.Subscriber<ServerImage> {
        @Override
        public void onSuccess(ServerImage serverImage) {
            if (!isAlive()) {
                return;
            }
            // A successful upload triggers a full reload, which shows progress again and passes
            // the new cover URL to showPhotoName.
            CameraSettingsInfoPresenter.this.load();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to obtain camera cover config");

            if (!isAlive()) {
                return;
            }

            e = errorHandler.handleError(e);
            final CameraSettingsInfoContract.View view = getView();
            view.hideProgress();
            view.setAudioEnabled(true);
            // Hides the progress, then calls setProgressVisible(true) after turning the controls
            // back on.
            view.setProgressVisible(true);
            view.showErrorMessage(e.getMessage());
        }
    }

    private class DeleteCameraCalibrationSubscriber implements CompletableUseCase2.Subscriber {

        @Override
        public void onComplete() {
            if (isAlive()) {
                // The server data is gone, so clearing the field makes showCalibrationInfo show an
                // empty caption.
                calibrationSettings = null;
                showCalibrationInfo();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Fail to delete camera calibration settings");
            if (isAlive()) {
                // The calibration settings are kept on failure, so the caption is shown again
                // unchanged.
                showCalibrationInfo();
                e = errorHandler.handleError(e);
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    private Intent createAlexaIntent(@NonNull AlexaState alexaState) {
        // Picks the Alexa settings screen when the loaded Alexa state is on, and the sign-in
        // screen otherwise; both are for this cubeId.
        if (this.alexaState.isAlexaOn()) {
            return AlexaSettingsActivity.Companion.createIntent(getView().getContext(), cubeId);
        } else {
            return AlexaSignInActivity.createIntent(getView().getContext(), cubeId, false, null);
        }
    }

    private void showMotionZones(boolean show) {
        // Whether the new-feature indicator shows comes from the repository for the motion-zones
        // type, separately from show.
        final boolean indicatorVisible = newFeaturesIndicatorRepository.shouldShowIndicator(NewFeaturesIndicatorRepository.Type.CAMERA_SETTINGS_MOTION_ZONES);
        getView().showSettings(show, indicatorVisible);
    }

    private Completable synchronizeGeofences(long cubeId, String name) {
        // Builds a request for a single device made of this id and its new name.
        GeofencesRepository.SynchronizeGeofencesRequest request = new GeofencesRepository.SynchronizeGeofencesRequest(
                CollectionsKt.listOf(new GeofencesRepository.SynchronizeGeofencesRequest.Device(cubeId, name)),
                false
        );
        // The logging is attached here, and the error still reaches the caller.
        return geofencesRepository.prepareSynchronization(request)
                .doOnError(CameraSettingsInfoPresenter::logGeofenceSyncError);
    }

    /**
     * Pushes the loaded state into the view. The cube model part and the settings part are each
     * skipped when that model is null.
     */
    private void updateView() {
        if (!isAlive()) {
            return;
        }
        final CameraSettingsInfoContract.View view = getView();
        view.hideProgress();
        if (cubeModel != null) {
            view.showPhotoName(cubeModel.getCoverPhotoUrl());
            final Set<Capability> capabilities = cubeModel.getCapabilities();
            final boolean isFamilyMember = isFamilyMember();
            // The SOUND capability decides the value passed to setLoading, and LASER decides the
            // first button flag.
            final boolean receiveNotification = capabilities.contains(Capability.SOUND);
            final boolean lightEnabled = capabilities.contains(Capability.LASER);
            // Treats, Alexa and rotation controls need isFamilyMember. The bite light also needs
            // treats support and a AlnorelBites device.
            final boolean treatsCapable = capabilities.contains(Capability.TREATS) && isFamilyMember;
            // Example: TREATS present, family member and an AlnorelBites device gives true for
            // both. The same on another device type gives true for treats and false for the bite
            // light.
            final boolean biteLightCapable = treatsCapable && DeviceType.AlnorelBites.equals(cubeModel.getDeviceType());
            final boolean alexaCapable = capabilities.contains(Capability.ALEXA) && isFamilyMember;
            // Rotation depends only on family membership here; applyVideoRotationCapability also
            // checks CAMERA_ROTATION.
            final boolean rotationCapable = isFamilyMember;
            applyVideoRotationCapability(view, capabilities, rotationCapable);
            view.setNotifications(treatsCapable, biteLightCapable);
            view.setLoading(receiveNotification);
            view.setButtonsEnabled(lightEnabled, isNotPlay2Device());
            // Online means the status equals ONLINE. The Alexa intent is only built when
            // alexaCapable is true and is null otherwise.
            view.onResultReceived(alexaCapable, CubeStatusType.ONLINE.equals(cubeModel.getCubeStatusType()),
                    alexaCapable ? createAlexaIntent(alexaState) : null);
            view.showDialog(cubeModel.getSoftVersion(), cubeModel.getProdVersion());
        }
        // Shows the name and the laser switch state from the settings model.
        if (cubeSettingsModel != null) {
            final boolean enabled = cubeSettingsModel.isInitialLaserShared();
            view.showTitle(cubeSettingsModel.getAlnorelName());
            view.setCameraEnabled(enabled);
        }
        // Refreshes the calibration caption on every update, including when neither model is
        // loaded.
        showCalibrationInfo();
    }

}
