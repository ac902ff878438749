/*
 * Drives the home screen's cube list. reloadCubes streams camera models through LoadCubeSubscriber
 * into cameras and cameraModelsByCubeId. When that stream completes, it starts the live status
 * stream, reports analytics dimensions and loads archived cubes, and the archived load's
 * completion then saves the first-time-order flag. LoadCubeStatusSubscriber pushes status and
 * hopper fill into the view and into cubeStatusesByCubeId, which playCube reads to decide whether
 * playback may start. The inner subscribers share the presenter's lists and maps, each checks
 * isViewAttached before touching the view, and destroy unsubscribes every use case and clears both
 * maps.
 */
package com.alnorel.android.screens.home;

import android.content.SharedPreferences;
import androidx.collection.LongSparseArray;
import android.text.TextUtils;

import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.FirmwareFixData;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.PetcStatus;
import com.alnorel.android.petc.model.QueueInfoWrapper;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.model.CareSettings;
import com.alnorel.android.screens.care.onboarding.CheckCareOnBoardingSeenUseCase;
import com.alnorel.android.screens.care.onboarding.SetCareOnBoardingSeenUseCase;
import com.alnorel.android.screens.drs.SaveFirstTimeOrderFlagUseCase;
import com.alnorel.android.screens.setup.fix4k.GetHealthStatusUseCase;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.CubeDeviceInfo;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.bites.Hopper;
import com.alnorel.petc.model.queue.QueueInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;

class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    private static final String TAG = "HomePresenter";

    /**
     * Lookup from cube id to its current camera model, filled by LoadCubeSubscriber.onNext and
     * cleared by reloadCubes and destroy; playCube, the care check and the status stream read it.
     */
    final LongSparseArray<HomeCameraModel> cameraModelsByCubeId = new LongSparseArray<>();
    /**
     * Last status received per cube from the queue stream. reloadCubes does not clear it, only
     * destroy does, so playCube can see a status recorded before a reload.
     */
    final LongSparseArray<CubeStatusType> cubeStatusesByCubeId = new LongSparseArray<>();
    final PetcQueueInfoUseCase petcQueueInfoUseCase;
    final SharedPreferences sharedPreferences;
    final AccountManager accountManager;
    final GetHealthStatusUseCase getHealthStatusUseCase;
    final CheckCareOnBoardingSeenUseCase checkCareOnBoardingSeenUseCase;
    final ShouldShowTreatReorderingPromoUseCase shouldShowTreatReorderingPromoUseCase;
    final ShouldShowTreatReorderingNoTreatsPromoUseCase shouldShowTreatReorderingNoTreatsPromoUseCase;
    final PollFirmwareUpdateUseCase pollFirmwareUpdateUseCase;
    /**
     * The one live status subscriber. LoadCubeSubscriber.onCompleted creates a new one only when
     * this is null or already unsubscribed, so repeated reloads keep a single status stream.
     */
    Subscriber<QueueInfoWrapper> queueInfoSubscription;
    private final AllPersonalCamerasUseCase allPersonalCamerasUseCase;
    private final GetArchivedCamerasUseCase getArchivedCamerasUseCase;
    private final SetCareOnBoardingSeenUseCase setCareOnBoardingSeenUseCase;
    private final CareSettingsUpdateUseCase careSettingsUpdateUseCase;
    private final ErrorHandler errorHandler;
    private final SaveFirstTimeOrderFlagUseCase saveFirstTimeOrderFlagUseCase;
    private final AnalyticsManager analyticsManager;
    /**
     * Ordered list handed to the view; an entry that equals an incoming model is replaced in place
     * rather than added again.
     */
    private final ArrayList<HomeCameraModel> cameras = new ArrayList<>();
    private final ArrayList<ArchivedCubeModel> archivedCubes = new ArrayList<>();
    /**
     * Latest polled firmware-updating flag per cube, written by PollFirmwareUpdatingSubscriber
     * even when no camera model matches.
     */
    private LongSparseArray<Boolean> firmwareUpdatingStates = new LongSparseArray<>();
    final Set<Long> cubeIds = new HashSet<>();

    /**
     * Rejects each null dependency with IllegalArgumentException before any field is assigned.
     */
    HomePresenter(AllPersonalCamerasUseCase allPersonalCamerasUseCase,
                  GetArchivedCamerasUseCase getArchivedCamerasUseCase,
                  PetcQueueInfoUseCase petcQueueInfoUseCase,
                  CheckCareOnBoardingSeenUseCase checkCareOnBoardingSeenUseCase,
                  SetCareOnBoardingSeenUseCase setCareOnBoardingSeenUseCase,
                  CareSettingsUpdateUseCase careSettingsUpdateUseCase,
                  ShouldShowTreatReorderingPromoUseCase shouldShowTreatReorderingPromoUseCase,
                  ShouldShowTreatReorderingNoTreatsPromoUseCase shouldShowTreatReorderingNoTreatsPromoUseCase,
                  ErrorHandler errorHandler,
                  SharedPreferences sharedPreferences,
                  AccountManager accountManager,
                  GetHealthStatusUseCase getHealthStatusUseCase,
                  SaveFirstTimeOrderFlagUseCase saveFirstTimeOrderFlagUseCase,
                  PollFirmwareUpdateUseCase pollFirmwareUpdateUseCase,
                  AnalyticsManager analyticsManager) {
        if (pollFirmwareUpdateUseCase == null) {
            throw new IllegalArgumentException("pollFirmwareUpdateUseCase shouldn't be null");
        }
        if (allPersonalCamerasUseCase == null) {
            throw new IllegalArgumentException("allPersonalCamerasUseCase shouldn't be null");
        }
        if (getArchivedCamerasUseCase == null) {
            throw new IllegalArgumentException("getArchivedCamerasUseCase shouldn't be null");
        }
        if (petcQueueInfoUseCase == null) {
            throw new IllegalArgumentException("petcQueueInfoUseCase can't be null");
        }
        if (checkCareOnBoardingSeenUseCase == null) {
            throw new IllegalArgumentException("checkCareOnBoardingSeenUseCase shouldn't be null");
        }
        if (setCareOnBoardingSeenUseCase == null) {
            throw new IllegalArgumentException("setCareOnBoardingSeenUseCase shouldn't be null");
        }
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences can't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager can't be null");
        }
        if (getHealthStatusUseCase == null) {
            throw new IllegalArgumentException("getHealthStatusUseCase can't be null");
        }
        if (careSettingsUpdateUseCase == null) {
            throw new IllegalArgumentException("careSettingsUpdateUseCase can't be null");
        }
        if (shouldShowTreatReorderingPromoUseCase == null) {
            throw new IllegalArgumentException("treatReorderingPromoUseCase shouldn't be null");
        }
        if (shouldShowTreatReorderingNoTreatsPromoUseCase == null) {
            throw new IllegalArgumentException("treatReorderingNoTreatsPromoUseCase shouldn't be null");
        }
        if (saveFirstTimeOrderFlagUseCase == null) {
            throw new IllegalArgumentException("saveFirstTimeOrderFlagUseCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler can't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager can't be null");
        }

        this.allPersonalCamerasUseCase = allPersonalCamerasUseCase;
        this.getArchivedCamerasUseCase = getArchivedCamerasUseCase;
        this.petcQueueInfoUseCase = petcQueueInfoUseCase;
        this.sharedPreferences = sharedPreferences;
        this.accountManager = accountManager;
        this.getHealthStatusUseCase = getHealthStatusUseCase;
        this.checkCareOnBoardingSeenUseCase = checkCareOnBoardingSeenUseCase;
        this.setCareOnBoardingSeenUseCase = setCareOnBoardingSeenUseCase;
        this.careSettingsUpdateUseCase = careSettingsUpdateUseCase;
        this.shouldShowTreatReorderingPromoUseCase = shouldShowTreatReorderingPromoUseCase;
        this.shouldShowTreatReorderingNoTreatsPromoUseCase = shouldShowTreatReorderingNoTreatsPromoUseCase;
        this.errorHandler = errorHandler;
        this.saveFirstTimeOrderFlagUseCase = saveFirstTimeOrderFlagUseCase;
        this.analyticsManager = analyticsManager;
        this.pollFirmwareUpdateUseCase = pollFirmwareUpdateUseCase;
    }

    /**
     * Unsubscribing the previous load before clearing keeps an older stream from adding models to
     * the freshly emptied lists. The queue use case is cleared before LoadCubeSubscriber.onNext
     * registers each cube id with it again.
     */
    public final void reloadCubes() {
        getView().showLoading();
        allPersonalCamerasUseCase.unsubscribe();

        cameras.clear();
        archivedCubes.clear();
        cameraModelsByCubeId.clear();
        petcQueueInfoUseCase.clear();
        allPersonalCamerasUseCase.execute(new LoadCubeSubscriber());
    }

    /**
     * A cubeId below 1 throws. A detached view or a cube missing from the map is ignored. Playback
     * starts only when the last recorded status is BUSY or ONLINE, so a cube that is LOCKED,
     * OFFLINE or has no status yet (null fails both equals checks) does nothing.
     */
    public final void playCube(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        if (!isViewAttached()) {
            return;
        }

        HomeCameraModel cameraModel = cameraModelsByCubeId.get(cubeId);
        CubeStatusType cubeStatus = cubeStatusesByCubeId.get(cubeId);
        if (cameraModel == null) {
            Logger.warning(LogScopes.HOME, TAG,
                     "Cube not found in map, ignoring play attempt");
            return;
        }

        boolean canPlayCube = CubeStatusType.BUSY.equals(cubeStatus)
                              || CubeStatusType.ONLINE.equals(cubeStatus);
        if (canPlayCube) {
            getView().startPlayback(cubeId, cameraModel.cubeModel.info.getValue());
        }
    }

    /**
     * Stops every use case stream and clears both maps, so later status or care callbacks find no
     * model and return early. queueInfoSubscription is nulled so that a later load would create a
     * fresh status subscriber. The cameras and archived lists are left as they are.
     */
    @Override
    public final void destroy() {
        allPersonalCamerasUseCase.unsubscribe();
        getArchivedCamerasUseCase.unsubscribe();

        petcQueueInfoUseCase.release();
        petcQueueInfoUseCase.unsubscribe();

        careSettingsUpdateUseCase.unsubscribe();
        checkCareOnBoardingSeenUseCase.unsubscribe();
        setCareOnBoardingSeenUseCase.unsubscribe();

        getHealthStatusUseCase.unsubscribe();

        shouldShowTreatReorderingPromoUseCase.unsubscribe();
        shouldShowTreatReorderingNoTreatsPromoUseCase.unsubscribe();
        saveFirstTimeOrderFlagUseCase.unsubscribe();

        pollFirmwareUpdateUseCase.unsubscribe();

        cameraModelsByCubeId.clear();
        cubeStatusesByCubeId.clear();

        if (queueInfoSubscription != null && !queueInfoSubscription.isUnsubscribed()) {
            queueInfoSubscription.unsubscribe();
            queueInfoSubscription = null;
        }

        super.destroy();
    }

    /**
     * Linear scan of the cameras list that returns the first model with a matching cube id, or
     * null. It reads the list, not cameraModelsByCubeId.
     */
    final HomeCameraModel findCameraModel(long cubeId) {
        for (HomeCameraModel model : cameras) {
            if (model.cubeModel.id == cubeId) {
                return model;
            }
        }

        return null;
    }

    /**
     * If onboarding was already seen, shows care settings for the cube, but only when its model
     * exists, is active and has non-null settings. If it was not seen, shows progress and marks it
     * seen instead.
     */
    class CheckCareOnBoardingSeenSubscriber extends Subscriber<Boolean> {
        private final long cubeId;

        public CheckCareOnBoardingSeenSubscriber(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Fail to check care on-boarding seen status", e);
            if (isViewAttached()) {
                // The raw error is passed through errorHandler, and its result supplies the
                // message the user sees.
                final Throwable error = errorHandler.handle(e);
                getView().showMessage(error.getMessage());
            }
        }

        @Override
        public void onNext(Boolean seen) {
            if (isViewAttached()) {
                if (seen) {
                    final HomeCameraModel model = cameraModelsByCubeId.get(cubeId);
                    if (model != null && model.active) {
                        final CareSettings careSettings = model.careSettings;
                        if (careSettings == null) {
                            Logger.warning(LogScopes.HOME, TAG, "Care settings null, skipping update attempt");
                            return;
                        }
                        getView().showCareSettings(cubeId, careSettings, careSettings.getModeType());
                        return;
                    }
                } else {
                    getView().showProgress();
                    // Any earlier mark-as-seen request is unsubscribed first, so only one runs at
                    // a time.
                    setCareOnBoardingSeenUseCase.unsubscribe();
                    setCareOnBoardingSeenUseCase.execute(new SetCareOnBoardingSeenSubscriber());
                }
            }
        }
    }

    /**
     * The result is ignored and failures are only logged; nothing here touches the view.
     */
    private static class SetCareOnBoardingSeenSubscriber extends Subscriber<Object> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Fail to set care on-boarding seen status", e);
        }

        @Override
        public void onNext(Object o) {
        }
    }

    /**
     * Opens care details for the cube only when the promo check emits true while the view is
     * attached; errors are only logged.
     */
    class ShouldShowTreatReorderingPromoSubscriber extends Subscriber<Boolean> {
        private final long cubeId;

        private ShouldShowTreatReorderingPromoSubscriber(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Fail to check treats reordering promo status", e);
        }

        @Override
        public void onNext(Boolean showPromo) {
            if (isViewAttached() && showPromo) {
                getView().showCareDetails(cubeId);
            }
        }
    }


    /**
     * Opens the cube status screen only when the no-treats promo check emits true while the view
     * is attached.
     */
    class ShouldShowTreatReorderingNoTreatsPromoSubscriber extends Subscriber<Boolean> {
        private final long cubeId;

        ShouldShowTreatReorderingNoTreatsPromoSubscriber(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Fail to check threat reordering 'No treats promo' status",
                     e);
        }

        @Override
        public void onNext(Boolean showPromo) {
            if (isViewAttached() && showPromo) {
                getView().showCubeStatus(cubeId);
            }
        }
    }

    /**
     * Receives one camera model per onNext. onCompleted then chains the status stream, analytics
     * and the archived-cube load.
     */
    private class LoadCubeSubscriber extends Subscriber<HomeCameraModel> {

        @Override
        public void onCompleted() {
            if (!isViewAttached()) {
                return;
            }

            // The status stream is started only if none is live, but resume is called on every
            // completed load.
            if (queueInfoSubscription == null || queueInfoSubscription.isUnsubscribed()) {
                petcQueueInfoUseCase.execute(queueInfoSubscription = new LoadCubeStatusSubscriber());
            }
            petcQueueInfoUseCase.resume();

            // Collects comma-joined plan names and subscription statuses from cameras that have
            // care subscription data, skipping the rest. For plans "A" and "B", each builder ends
            // as "A,B," and the trailing comma is removed below.
            StringBuilder countriesBuilder = new StringBuilder();
            StringBuilder planTypesBuilder = new StringBuilder();

            for (final HomeCameraModel model : cameras) {
                if (model.careData == null || model.careData.subscription == null) {
                    continue;
                }

                countriesBuilder.append(model.careData.subscription.plan.name).append(",");
                planTypesBuilder.append(model.careData.subscription.status).append(",");
            }

            int countriesLen = countriesBuilder.length();
            if (countriesLen > 0) {
                countriesBuilder.deleteCharAt(countriesLen - 1);
            }
            int planTypesLen = planTypesBuilder.length();
            if (planTypesLen > 0) {
                planTypesBuilder.deleteCharAt(planTypesLen - 1);
            }

            // Dimension 1 records whether at least one camera was loaded, using the yes or no
            // string resource.
            analyticsManager.trackCustomDimension(
                    1,
                    "alnorel owner",
                    analyticsManager.context.getString(!cameras.isEmpty() ? R.string.ga_yes : R.string.ga_no)
            );

            final String label1 = planTypesBuilder.toString();
            Logger.info(LogScopes.HOME, TAG, "careStatusLabel=" + label1);
            final String label2 = countriesBuilder.toString();
            Logger.info(LogScopes.HOME, TAG, "careSubscriptionLabel=" + label2);

            // Dimensions 2 and 3 are sent only when their labels are non-empty, so nothing is
            // reported when no camera has a subscription.
            if (!TextUtils.isEmpty(label1)) {
                if (TextUtils.isEmpty(label1)) {
                    throw new IllegalArgumentException("label shouldn't be empty");
                }
                analyticsManager.trackCustomDimension(
                        2,
                        "care status",
                        label1
                );
            }
            if (!TextUtils.isEmpty(label2)) {
                if (TextUtils.isEmpty(label2)) {
                    throw new IllegalArgumentException("label shouldn't be empty");
                }
                analyticsManager.trackCustomDimension(
                        3,
                        "care subscription",
                        label2
                );
            }

            // Archived cubes load only after every camera has arrived, so the view shows archived
            // entries after the active ones.
            getArchivedCamerasUseCase.unsubscribe();
            getArchivedCamerasUseCase.execute(new ArchivedCubeModelSubscriber());
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Fail to load cube info", e);

            // Clears the spinner and switches the view to its error state with the handled
            // message.
            if (isViewAttached()) {
                final HomeContract.View view = getView();
                final Throwable error = errorHandler.handle(e);

                view.hideLoading();
                view.showErrorState();
                view.showError(error.getMessage());
            }

        }

        @Override
        public void onNext(HomeCameraModel homeCameraModel) {
            if (!isViewAttached()) {
                return;
            }

            final HomeContract.View view = getView();

            Logger.info(LogScopes.HOME, TAG, "Camera loaded");
            view.hideLoading();

            long cubeId = homeCameraModel.cubeModel.id;
            // The map is updated before the list, so playCube and status updates can find this
            // cube even though its list entry is only set afterwards.
            cameraModelsByCubeId.put(cubeId, homeCameraModel);

            // A model already in the list inherits the older entry's status. OFFLINE always
            // carries over. BUSY, LOCKED or ONLINE carry over unless the new model is updating.
            // Example: an old ONLINE entry and a new non-updating model keep ONLINE until the next
            // status event.
            if (cameras.contains(homeCameraModel)) {
                int indexOf = cameras.indexOf(homeCameraModel);
                CubeStatusType oldStatusType = cameras.get(indexOf).cubeStatus;
                switch (oldStatusType) {
                    case OFFLINE:
                        homeCameraModel.setCubeStatus(CubeStatusType.OFFLINE);
                        break;
                    case BUSY:
                    case LOCKED:
                    case ONLINE:
                        if (!homeCameraModel.isUpdating) {
                            homeCameraModel.setCubeStatus(oldStatusType);
                        }
                        break;
                    default:
                        break;
                }

                cameras.set(indexOf, homeCameraModel);
            } else {
                // A new cube is registered with the queue use case so that its status is tracked
                // by the status stream.
                cameras.add(homeCameraModel);
                petcQueueInfoUseCase.addCubeId(cubeId);
            }

            if (isViewAttached()) {
                view.showCameras(cameras, archivedCubes);
            }
        }
    }

    /**
     * Validates a cube id of at least 1 and a non-empty preferences key at construction. onError
     * only logs at info level.
     */
    class FirmwareFixDataSubscriber extends Subscriber<FirmwareFixData> {
        private final long cubeId;
        private final String key;

        FirmwareFixDataSubscriber(long cubeId, String key) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("invalid cubeId: " + cubeId);
            }

            if (TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException("key shouldn't be empty");
            }

            this.cubeId = cubeId;
            this.key = key;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.info(LogScopes.HOME, TAG, "Fail to get 4K fix data: " + cubeId + " " + key, e);
        }

        @Override
        public void onNext(FirmwareFixData firmwareFixData) {
            // When real fix data arrives, the current time is stored under the key and the cube's
            // settings are opened. Null data or data without a fix does nothing.
            if (isViewAttached() && firmwareFixData != null && firmwareFixData.hasFixData()) {
                sharedPreferences.edit()
                                 .putLong(key, System.currentTimeMillis())
                                 .apply();

                getView().showCubeSettings(cubeId);
            }
        }
    }

    private class ArchivedCubeModelSubscriber extends Subscriber<ArchivedCubeModel> {
        @Override
        public void onCompleted() {
            if (!isViewAttached()) {
                return;
            }

            final HomeContract.View view = getView();

            view.hideLoading();
            // Refreshing is turned on while fewer than 6 cubes are mapped: 5 gives true, 6 gives
            // false.
            view.setRefreshing(cameraModelsByCubeId.size() < 6);
            view.hideProgress();

            // With no active and no archived cubes, onNext never called showCameras, so it is
            // called here to give the view the empty lists.
            if (cameraModelsByCubeId.size() == 0 && archivedCubes.size() == 0) {
                if (isViewAttached()) {
                    getView().showCameras(cameras, archivedCubes);
                }
            }

            // Any earlier save is unsubscribed, and the flag is set to false before the new run
            // starts.
            saveFirstTimeOrderFlagUseCase.unsubscribe();
            saveFirstTimeOrderFlagUseCase.setFirstTimeOrderFlag(false);
            saveFirstTimeOrderFlagUseCase.execute(new FirstTimeOrderSubscriber());
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Fail to get archived cube info", e);

            if (isViewAttached()) {
                final HomeContract.View view = getView();
                final Throwable error = errorHandler.handle(e);

                view.showErrorState();
                view.showError(error.getMessage());
            }
        }

        @Override
        public void onNext(ArchivedCubeModel archivedCubeModel) {
            if (!isViewAttached()) {
                return;
            }

            // An archived model equal to an existing one replaces it in place; otherwise it is
            // appended. The view is then redrawn with both lists.
            if (archivedCubes.contains(archivedCubeModel)) {
                int indexOf = archivedCubes.indexOf(archivedCubeModel);
                archivedCubes.set(indexOf, archivedCubeModel);
            } else {
                archivedCubes.add(archivedCubeModel);
            }

            if (isViewAttached()) {
                getView().showCameras(cameras, archivedCubes);
            }
        }
    }

    /**
     * The result is ignored and failures are only logged.
     */
    private class FirstTimeOrderSubscriber extends Subscriber<Object> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Fail to set first time order", e);
        }

        @Override
        public void onNext(Object o) {
            //nothing to do
        }
    }

    /**
     * Applies each status event to the matching model, records it in cubeStatusesByCubeId and
     * updates the view. It then maps the hopper level if the nested queue info is present.
     */
    private class LoadCubeStatusSubscriber extends Subscriber<QueueInfoWrapper> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Fail to load cube status", e);
            if (isViewAttached()) {
                final Throwable error = errorHandler.handle(e);
                getView().showMessage(error.getMessage());
            }
        }

        @Override
        public void onNext(QueueInfoWrapper queueInfoWrapper) {
            if (!isViewAttached()) {
                return;
            }

            final HomeContract.View view = getView();
            final PetcStatus petcStatus = queueInfoWrapper.getStatus();
            final long cubeId = queueInfoWrapper.getCubeId();

            Logger.info(LogScopes.HOME, TAG, "New cube status for " + cubeId +
                    " is {" + petcStatus.name() + ": " + petcStatus.getDescription() + "}");

            final CubeStatusType statusType = queueInfoWrapper.toCubeStatusType();

            // Events for cubes missing from the map are dropped before the status map is written.
            // This happens, for example, when a reload has just cleared the map.
            HomeCameraModel cameraModel = cameraModelsByCubeId.get(cubeId);
            if (cameraModel == null) {
                Logger.debug(LogScopes.HOME, TAG, "Camera not found for cube id = " + cubeId);
                return;
            }

            cameraModel.setCubeStatus(statusType);
            cubeStatusesByCubeId.put(cubeId, statusType);

            // An updating cube shows hopper treats instead of its status, unless it reports
            // OFFLINE. Example: updating with ONLINE calls showHopperTreats, while updating with
            // OFFLINE calls updateCubeStatus.
            if (!cameraModel.isUpdating || statusType == CubeStatusType.OFFLINE) {
                view.updateCubeStatus(cubeId, statusType);
            } else {
                view.showHopperTreats(cubeId);
            }

            // Any missing level of queue info, device info, bites info or hopper ends the update
            // after the status has already been applied.
            QueueInfo queueInfo = queueInfoWrapper.getInfo();
            if (queueInfo == null) {
                return;
            }
            CubeDeviceInfo deviceInfo = queueInfo.getDeviceInfo();
            if (deviceInfo == null) {
                return;
            }
            BitesInfo bitesInfo = deviceInfo.getBitesInfo();
            if (bitesInfo == null) {
                return;
            }
            Hopper hopper = bitesInfo.getHopper();
            if (hopper == null) {
                return;
            }

            // HIGH maps to FULL, LOW to MID and EMPTY to EMPTY. Any other level leaves the hopper
            // display unchanged.
            switch (hopper.getLoadRation()) {
                case HIGH:
                    view.showHopperLoadState(cubeId, HomeContract.HopperLoadState.FULL);
                    break;
                case LOW:
                    view.showHopperLoadState(cubeId, HomeContract.HopperLoadState.MID);
                    break;
                case EMPTY:
                    view.showHopperLoadState(cubeId, HomeContract.HopperLoadState.EMPTY);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores each polled updating flag and copies it onto the cube's model.
     * LoadCubeSubscriber.onNext and LoadCubeStatusSubscriber.onNext read isUpdating from that
     * model when choosing status and display.
     */
    class PollFirmwareUpdatingSubscriber extends Subscriber<Boolean> {
        private final long cubeId;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.HOME, TAG, "Failed to poll firmware of cube, id = " + cubeId, e);
        }

        @Override
        public void onNext(Boolean isUpdating) {
            if (!isViewAttached()) {
                return;
            }

            // Recorded before the model lookup, so the flag is kept even when no camera matches.
            firmwareUpdatingStates.put(cubeId, isUpdating);

            // Looks in the cameras list, not the map, so a cube present only in the map is not
            // found here.
            final HomeCameraModel model = findCameraModel(cubeId);
            if (model == null) {
                Logger.warning(LogScopes.HOME, TAG,
                         "checkFirmwareUpdating(" + cubeId + "): homeCameraModel not found");
                return;
            }
            model.isUpdating = isUpdating;
        }

        PollFirmwareUpdatingSubscriber(long cubeId) {
            this.cubeId = cubeId;
        }
    }
}
