/*
 * Loads the user's cameras for a profile camera list, filters them by the configured type, marks
 * cameras locked by their care subscription, and pushes live status and privacy updates to the
 * view. The constructor starts status polling at once. reloadCameras then fetches the personal
 * list and, for the shared type, friends' shared cubes, and each request reports to its own
 * subscriber inner class. The subscribers share lockedCubeIds: the personal-camera pass fills and
 * clears it, and the status and privacy callbacks drop updates for any id in it, so a LOCKED state
 * set from care data is not overwritten. destroy disposes the use cases and the subscription
 * composite before the base presenter tears down.
 */
package com.alnorel.android.screens.profile;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.alnorel.logger.Logger;
import com.symetec.DeviceKind;
import com.hl.symetec.TrackerCubeFilter;
import com.hl.symetec.TrackerDeviceMapper;
import com.hl.symetec.TrackerTokenConsumer;
import dagger.Lazy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.care.CareData;
import com.alnorel.android.core.network.entity.care.CareDisableFeature;
import com.alnorel.android.core.network.entity.care.SubscriptionStatus;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.PersonalCamera;
import com.alnorel.android.screens.camera.settings.base.info.DisconnectCubeUseCase;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.screens.rx.UseCase2;
import com.alnorel.android.superapp.SuperappManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public class UserCamerasPresenter extends BasePresenter<UserCameraContract.View> implements UserCameraContract.Presenter {
    @NonNull
    public final CubeRepository cubeRepository;
    @NonNull
    public final DisconnectCubeUseCase disconnectCubeUseCase;
    /**
     * Decides which cameras survive the filter in PersonalCamerasSubscriber: OWN keeps only
     * cameras the user owns, SHARED only the others, and any other type keeps them all. SHARED
     * also makes reloadCameras load friends' shared cubes.
     */
    @NonNull
    public final UserCameraContract.Type cameraType;
    @NonNull
    public final SharedPreferences preferences;
    @NonNull
    public final AllPersonalCamerasUseCase personalCamerasUseCase;
    @NonNull
    public final FriendsSharedCubesUseCase friendsSharedCubesUseCase;
    @NonNull
    public final PetcQueueInfoUseCase queueInfoUseCase;
    @NonNull
    public final LoadUserWithCubeUseCase userWithCubeUseCase;
    @NonNull
    public final PetcPrivacyModeInteractor privacyModeInteractor;
    /**
     * The constructor sets this to the same instance as errorHandler; the disconnect and
     * status-polling callbacks read it through this field.
     */
    @NonNull
    public final ErrorHandler statusErrorHandler;
    @NonNull
    public final ErrorHandler errorHandler;
    /**
     * Resolved only when a shared list holds tracker devices, so the superapp manager is not
     * obtained for lists without them.
     */
    @NonNull
    public final Lazy<SuperappManager> superappManagerProvider;
    public final ArrayList<PersonalCamera> cameraList = new ArrayList<>();
    /**
     * Ids of cubes whose care subscription disables streaming or carries a payment update URL. The
     * set outlives a single load, so each load removes ids that no longer qualify; status and
     * privacy updates for ids in it are ignored.
     */
    public final HashSet<Long> lockedCubeIds = new HashSet<>();
    public final HashSet<Long> updatingCubeIds = new HashSet<>();
    public final HashSet<Long> privacyModeCubeIds = new HashSet<>();
    /**
     * Receives the privacy mode observer's disposable in onSubscribe; destroy clears it, and
     * clearing a CompositeDisposable disposes what it holds.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Observer of the last tracker start request. It is null until the first request starts, and
     * it is replaced on each new initialization.
     */
    public ConsumerSingleObserver trackerTokenSubscription = null;

    public UserCamerasPresenter(@NonNull final PetcQueueInfoUseCase queueInfoUseCase,
                         @NonNull final PetcPrivacyModeInteractor privacyModeInteractor,
                         @NonNull final ErrorHandler errorHandler,
                         @NonNull final LoadUserWithCubeUseCase userWithCubeUseCase,
                         @NonNull final SharedPreferences preferences,
                         @NonNull final AllPersonalCamerasUseCase personalCamerasUseCase,
                         @NonNull final CubeRepository cubeRepository,
                         @NonNull final UserCameraContract.Type cameraType,
                         @NonNull final FriendsSharedCubesUseCase friendsSharedCubesUseCase,
                         @NonNull final DisconnectCubeUseCase disconnectCubeUseCase,
                         @NonNull final Lazy<SuperappManager> superappManagerProvider) {
        this.errorHandler = errorHandler;
        this.userWithCubeUseCase = userWithCubeUseCase;
        this.preferences = preferences;
        this.personalCamerasUseCase = personalCamerasUseCase;
        this.cubeRepository = cubeRepository;
        this.cameraType = cameraType;
        this.friendsSharedCubesUseCase = friendsSharedCubesUseCase;
        this.queueInfoUseCase = queueInfoUseCase;
        this.privacyModeInteractor = privacyModeInteractor;
        this.statusErrorHandler = errorHandler;
        this.disconnectCubeUseCase = disconnectCubeUseCase;
        this.superappManagerProvider = superappManagerProvider;

        // Status polling starts inside the constructor, before setView can have been called on
        // this instance; its subscriber checks isAlive before reaching the view.
        queueInfoUseCase.execute(new CubeStatusPollingSubscriber());
    }

    /**
     * Needs a view already set, because it calls showProgress without an isAlive check. For
     * SHARED, both the personal list and friends' shared cubes are requested, and both results
     * arrive through onCamerasLoaded.
     */
    public void reloadCameras() {
        UserCameraContract.View view = getView();
        view.showProgress();
        personalCamerasUseCase.dispose();
        personalCamerasUseCase.execute2(new PersonalCamerasSubscriber());
        if (cameraType == UserCameraContract.Type.SHARED) {
            friendsSharedCubesUseCase.dispose();
            friendsSharedCubesUseCase.execute2(new FriendsSharedCubesSubscriber());
        }
    }

    @Override
    public boolean isAlive() {
        // Each subscriber callback below checks this before it touches the view.
        return super.isAlive();
    }

    @Override
    public void destroy() {
        personalCamerasUseCase.dispose();
        friendsSharedCubesUseCase.dispose();
        userWithCubeUseCase.dispose();
        queueInfoUseCase.release();
        queueInfoUseCase.dispose();
        disconnectCubeUseCase.dispose();
        // Disposes whatever the privacy mode observer added through onSubscribe.
        subscriptions.clear();
        super.destroy();
    }

    /**
     * Receives the full personal camera list as an untyped object, filters it by cameraType,
     * updates lockedCubeIds, and hands the kept cubes plus the ids with care enabled to the view.
     */
    public class PersonalCamerasSubscriber implements SingleUseCase2.Subscriber {

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(final Object o) {
            final List<PersonalCamera> personalCameraList = (List<PersonalCamera>) o;
            ArrayList<CubeModel> cubes = new ArrayList<>();
            ArrayList<Long> cubesIdsWithCareEnabled = new ArrayList<>();

            for (PersonalCamera personalCamera : personalCameraList) {
                // User wants to see only own cameras
                // But camera user doesn't owns - skip it
                if (cameraType == UserCameraContract.Type.OWN && !personalCamera.isOwnCamera()) {
                    continue;
                }
                // User wants to see only shared cameras
                // But camera user owns - skip it
                if (cameraType == UserCameraContract.Type.SHARED && personalCamera.isOwnCamera()) {
                    continue;
                }
                CubeModel cube = personalCamera.getCubeModel();
                // Lock decision for each kept camera: a subscription status that lists STREAMING
                // among its disabled features locks it. Otherwise, a care bundle with a payment
                // update URL locks it. Missing care data, subscription or status unlocks it.
                // Example: a status with no disabled features and a bundle whose payment URL is
                // set gives LOCKED and adds the id.
                CareData care = personalCamera.getCareData();
                // handle care
                if (care != null) {
                    if (care.getSubscription() != null && personalCamera.getCareData().getSubscription().getStatus() != null) {
                        final SubscriptionStatus status = personalCamera.getCareData().getSubscription().getStatus();

                        if ((status.getDisableFeatures() != null && status.getDisableFeatures().contains(CareDisableFeature.STREAMING))) {
                            // Only the locked case sets a status type here; an unlocked cube keeps
                            // whatever status its model already had.
                            cube.setCubeStatusType(CubeStatusType.LOCKED);
                            lockedCubeIds.add(cube.getId());
                        } else {
                            final SubscriptionStatus cubeSubscriptionStatus = personalCamera.getCareData().getSubscription().getStatus();
                            if (cubeSubscriptionStatus.getCareBundle() != null &&
                                cubeSubscriptionStatus.getCareBundle().getPaymentUpdateUrl() != null) {
                                cube.setCubeStatusType(CubeStatusType.LOCKED);
                                lockedCubeIds.add(cube.getId());
                            } else {
                                lockedCubeIds.remove(cube.getId());
                            }
                        }
                    } else {
                        lockedCubeIds.remove(cube.getId());
                    }
                } else {
                    lockedCubeIds.remove(cube.getId());
                }
                cubes.add(cube);

                // Care enabled is checked apart from locking, so a locked cube can still be
                // reported with care enabled.
                final CareData careData = personalCamera.getCareData();
                if (careData != null && careData.isCareEnabled()) {
                    cubesIdsWithCareEnabled.add(cube.getId());
                }
            }
            // lockedCubeIds is updated above even when the view is gone, so later status filtering
            // still reflects this load.
            if (!isAlive()) return;

            getView().hideProgress();
            getView().onCamerasLoaded(cubes, cubesIdsWithCareEnabled);
        }

        /**
         * If the handled error is an ApiErrorException, its own message is shown; any other error
         * shows the empty-list text instead.
         */
        @Override
        public void onError(@NonNull Throwable e) {
            Logger.debug(LogScopes.profileScope, "UserCameraPresenter", "Fail to load cameras", e);
            if (!isAlive()) return;

            final ErrorHandler errorHandler = UserCamerasPresenter.this.errorHandler;
            Throwable err = errorHandler.handleError(e);
            if (err instanceof ApiErrorException) {
                getView().onLoadError(err.getMessage(), null);
            } else {
                final String emptyText = getView().requireContext().getString(R.string.ph_cameras_list_empty);
                getView().onLoadError(emptyText, null);
            }
        }
    }

    /**
     * Shows friends' shared cubes. If any of them are trackers and the tracker is not yet
     * initialized, it then starts a tracker token request with those devices. Unlike the personal
     * path, it passes no care-enabled ids and does not hide progress.
     */
    public class FriendsSharedCubesSubscriber implements SingleUseCase2.Subscriber {

        @Override
        public void onSuccess(final Object o) {
            final List cubeModels = (List) o;
            if (!isAlive()) return;

            getView().onCamerasLoaded(cubeModels, Collections.<Long>emptyList());

            // The filter and mapper turn the list into tracker devices; an empty result skips all
            // superapp work.
            final List devices = (List) cubeModels.stream()
                    .filter(new TrackerCubeFilter())
                    .map(new TrackerDeviceMapper())
                    .collect(Collectors.toList());
            if (!devices.isEmpty()) {
                final SuperappManager superappManager = superappManagerProvider.get();
                try {
                    // Initialization is requested only while the tracker reports that it is not
                    // initialized; once it is, later loads skip this block.
                    if (!superappManager.getTrackAlnorelDevice().isInitialized()) {
                        Logger.info(LogScopes.profileScope, "UserCameraPresenter", "Initializing tracker...", null);
                        // A token request still pending is disposed first, so only the newest
                        // request can deliver to its TrackerTokenConsumer.
                        if (trackerTokenSubscription != null && !trackerTokenSubscription.isDisposed()) {
                            DisposableHelper.dispose(trackerTokenSubscription);
                        }
                        // The support check runs on the io scheduler and its result is delivered
                        // on the main thread, where TrackerTokenConsumer receives it along with
                        // the manager and the device list.
                        final Single trackerToken = superappManager
                                .isDeviceSupported(DeviceKind.TRACKER)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        final ConsumerSingleObserver tokenObserver = new ConsumerSingleObserver<>(new TrackerTokenConsumer(superappManager, devices),
                                error -> Logger.error(LogScopes.profileScope, "UserCameraPresenter", "Fail to synchronize tracker token", error));
                        trackerToken.subscribe(tokenObserver);
                        // Kept so the next initialization can dispose it.
                        trackerTokenSubscription = tokenObserver;
                    }
                } catch (Exception e) {
                    // Exceptions thrown synchronously by the superapp manager calls are logged and
                    // otherwise ignored; asynchronous failures go to the observer's error lambda
                    // instead.
                    Logger.error(LogScopes.profileScope, "UserCameraPresenter", "Fail to synchronize tracker token", e);
                }
            }
        }

        /**
         * Same error mapping as the personal camera list, but logged at error level.
         */
        @Override
        public void onError(@NonNull Throwable e) {
            Logger.error(LogScopes.profileScope, "UserCameraPresenter", "Fail to load cameras", e);
            if (!isAlive()) return;

            final ErrorHandler errorHandler = UserCamerasPresenter.this.errorHandler;
            Throwable err = errorHandler.handleError(e);
            if (err instanceof ApiErrorException) {
                getView().onLoadError(err.getMessage(), null);
            } else {
                final String emptyText = getView().requireContext().getString(R.string.ph_cameras_list_empty);
                getView().onLoadError(emptyText, null);
            }
        }
    }

    /**
     * Carries the cube being disconnected, so the view can remove that exact model once the
     * disconnect completes.
     */
    public class DisconnectCubeSubscriber implements CompletableUseCase2.Subscriber {

        public final CubeModel cube;

        public DisconnectCubeSubscriber(final CubeModel cube) {
            this.cube = cube;
        }

        @Override
        public void onComplete() {
            if (!isAlive()) return;
            getView().onCubeRemoved(cube);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Logger.error(LogScopes.profileScope, "UserCameraPresenter", "Fail to disconnect camera", e);
            if (!isAlive()) return;

            final ErrorHandler errorHandler = statusErrorHandler;
            Throwable err = errorHandler.handleError(e);
            // Unlike the list loads, every handled error shows its own message, whether it is an
            // ApiErrorException or not.
            getView().onLoadError(err.getMessage(), null);
        }
    }

    /**
     * Receives the stream of per-cube status updates from the queue info use case; this is the
     * subscriber started in the constructor.
     */
    public class CubeStatusPollingSubscriber implements UseCase2.Subscriber<QueueInfoWrapper> {

        @Override
        public void onNext(final QueueInfoWrapper o) {
            final QueueInfoWrapper queueInfoWrapper = o;
            if (!isAlive()) return;
            final PetcStatus newStatus = queueInfoWrapper.getStatus();
            Logger.debug(LogScopes.profileScope, "UserCameraPresenter", "New cube status for " + queueInfoWrapper.getCubeId() + " is {" + newStatus.name() + ": " + newStatus.getDescription() + "}", null);

            // Skipping locked cubes keeps the LOCKED status set from care data from being replaced
            // by a polled one.
            if (lockedCubeIds.contains(queueInfoWrapper.getCubeId())) return;

            getView().onCubeStatusChanged(queueInfoWrapper.getCubeId(), CubeStatusType.from(queueInfoWrapper));
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Logger.error(LogScopes.profileScope, "UserCameraPresenter", "Fail to get cube status", e);
            if (!isAlive()) return;

            final ErrorHandler errorHandler = statusErrorHandler;
            Throwable err = errorHandler.handleError(e);
            getView().onLoadError(err.getMessage(), null);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Items must be PetcPrivacyModeInteractor.StatusUpdate, since each one is cast to it.
     */
    public class PrivacyModeStatusObserver implements Observer {

        @Override
        public void onSubscribe(final Disposable disposable) {
            // Stored so that destroy can dispose the stream.
            subscriptions.add(disposable);
        }

        @Override
        public void onNext(final Object o) {
            PetcPrivacyModeInteractor.StatusUpdate update = (PetcPrivacyModeInteractor.StatusUpdate) o;
            if (!isAlive()) return;

            // The same locked-cube rule as status polling applies to privacy updates.
            if (lockedCubeIds.contains(update.getCubeId())) return;

            getView().onPrivacyModeChanged(update.getCubeId(), update.getPrivacyModeStatus());
        }

        @Override
        public void onError(final Throwable e) {
            // Errors are only logged and the view is not told; under the Rx contract the stream
            // ends here.
            Logger.error(LogScopes.devicePreviewScope, "UserCameraPresenter", "Fail to observe privacy mode status", e);
        }

        @Override
        public void onComplete() { }
    }

    /**
     * Hands the loaded pair to the view's startGame, with the cube as first and the user profile
     * as second.
     */
    public class UserWithCubeSubscriber implements SingleUseCase2.Subscriber<Pair<Cube, UserProfile>> {
        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(final Pair<Cube, UserProfile> o) {
            final Pair<Cube, UserProfile> cubeIdUserIdPair = o;
            if (!isAlive()) return;

            getView().startGame(cubeIdUserIdPair.first, cubeIdUserIdPair.second);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Logger.debug(LogScopes.profileScope, "UserCameraPresenter", "Fail to load cameras", e);
            if (!isAlive()) return;

            final ErrorHandler errorHandler = UserCamerasPresenter.this.errorHandler;
            Throwable err = errorHandler.handleError(e);
            if (err instanceof ApiErrorException) {
                getView().onLoadError(err.getMessage(), null);
            } else {
                final String emptyText = getView().requireContext().getString(R.string.ph_cameras_list_empty);
                getView().onLoadError(emptyText, null);
            }
        }
    }
}
