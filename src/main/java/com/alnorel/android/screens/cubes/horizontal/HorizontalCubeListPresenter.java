/*
 * Presenter for one horizontal row of cubes. loadCubes cancels the previous list use case, picks
 * one of six use cases by list type, limits it to LIST_LIMIT cubes and hands the results to the
 * view through LoadCubesSubscriber. refreshCube and removeCube count references in
 * updatingCubeIds, so each petc-polled cube is registered with the polling use case once, however
 * many times the row binds it. CubeStatusPollingSubscriber relays polled statuses to the view.
 * destroy cancels loading and releases and disposes the polling use case.
 */
package com.alnorel.android.screens.cubes.horizontal;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.cubes.CubeListType;
import com.alnorel.android.screens.cubes.FavoriteCubeListUseCase;
import com.alnorel.android.screens.cubes.FollowingCubeListUseCase;
import com.alnorel.android.screens.cubes.RecentlyPlayedCubesUseCase;
import com.alnorel.android.screens.cubes.SharedCubesUseCase;
import com.alnorel.android.screens.rx.UseCase2;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Loads one horizontal row of cubes of the given CubeListType (up to LIST_LIMIT) and keeps the
 * status of its visible cubes polled through the petc queue use case.
 */
@PerActivity
class HorizontalCubeListPresenter extends BasePresenter<HorizontalCubeContract.View> implements HorizontalCubeContract.Presenter {

    /** A row shows at most this many cubes; the fragment calls a row of 9 or more "full". */
    private static final int LIST_LIMIT = 9;
    private static final String TAG = "HorizontalCubeListPresenter";

    /**
     * Package-private and shared with CubeStatusPollingSubscriber, whose unsubscribe disposes it.
     */
    final PetcQueueInfoUseCase cubeStatusPollingUseCase;
    CubeStatusPollingSubscriber cubeStatusPollingSubscriber;
    /** The use case of the list last loaded. */
    UseCase<List<CubeModel>> cubesUseCase;

    private final FollowingCubeListUseCase followingCubeListUseCase;
    private final FavoriteCubeListUseCase favoriteCubeListUseCase;
    private final PublicCubesUseCase publicCubesUseCase;
    private final SharedCubesUseCase sharedCubesUseCase;
    private final ShelterCubesUseCase shelterCubesUseCase;
    private final RecentlyPlayedCubesUseCase recentlyPlayedCubesUseCase;
    private final HorizontalCubeListErrorHandler errorHandler;
    /** One entry per refreshCube call, as CubeListPresenter keeps them. */
    private final List<Long> updatingCubeIds = new ArrayList<>();

    HorizontalCubeListPresenter(PetcQueueInfoUseCase cubeStatusPollingUseCase,
                                FollowingCubeListUseCase followingCubeListUseCase,
                                FavoriteCubeListUseCase favoriteCubeListUseCase,
                                PublicCubesUseCase publicCubesUseCase,
                                SharedCubesUseCase sharedCubesUseCase,
                                ShelterCubesUseCase shelterCubesUseCase,
                                RecentlyPlayedCubesUseCase recentlyPlayedCubesUseCase,
                                HorizontalCubeListErrorHandler errorHandler) {
        // All eight dependencies are checked together, so one null rejects construction with a
        // single message.
        if (cubeStatusPollingUseCase == null || followingCubeListUseCase == null || favoriteCubeListUseCase == null
                || publicCubesUseCase == null || sharedCubesUseCase == null || shelterCubesUseCase == null
                || recentlyPlayedCubesUseCase == null || errorHandler == null) {
            throw new IllegalArgumentException("HorizontalCubeListPresenter dependencies can't be null");
        }
        this.cubeStatusPollingUseCase = cubeStatusPollingUseCase;
        this.followingCubeListUseCase = followingCubeListUseCase;
        this.favoriteCubeListUseCase = favoriteCubeListUseCase;
        this.publicCubesUseCase = publicCubesUseCase;
        this.sharedCubesUseCase = sharedCubesUseCase;
        this.shelterCubesUseCase = shelterCubesUseCase;
        this.recentlyPlayedCubesUseCase = recentlyPlayedCubesUseCase;
        this.errorHandler = errorHandler;
    }

    /** Loads the first LIST_LIMIT cubes of the list type; a list type with no use case throws. */
    final void loadCubes(CubeListType listType) {
        // Cancels the earlier subscription so a slower previous load cannot overwrite the newly
        // chosen list.
        if (cubesUseCase != null) {
            cubesUseCase.unsubscribe();
        }
        // Each use case has its own paging call, but all start at 0 with LIST_LIMIT (9). PUBLIC
        // takes only a limit.
        switch (listType) {
            case FOLLOWING:
                followingCubeListUseCase.updateRange(0, LIST_LIMIT);
                cubesUseCase = followingCubeListUseCase;
                break;
            case FAVORITES:
                favoriteCubeListUseCase.setPaging(0, LIST_LIMIT);
                cubesUseCase = favoriteCubeListUseCase;
                break;
            case PUBLIC:
                publicCubesUseCase.setLimit(LIST_LIMIT);
                cubesUseCase = publicCubesUseCase;
                break;
            case SHARED:
                sharedCubesUseCase.setPaging(0, LIST_LIMIT);
                cubesUseCase = sharedCubesUseCase;
                break;
            case SHELTER:
                shelterCubesUseCase.loadPage(0, LIST_LIMIT);
                cubesUseCase = shelterCubesUseCase;
                break;
            case RECENTLY_PLAYED:
                recentlyPlayedCubesUseCase.updateRange(0, LIST_LIMIT);
                cubesUseCase = recentlyPlayedCubesUseCase;
                break;
            default:
                // A null listType never gets here: the switch throws NullPointerException first.
                throw new IllegalArgumentException("Type not supported: " + listType.name());
        }
        // Unlike the subscribers, this calls getView without checking isViewAttached, so loadCubes
        // expects an attached view.
        getView().showProgress();
        cubesUseCase.execute(new LoadCubesSubscriber());
    }

    /** A tap on a cube: a playable ONLINE or BUSY cube is handed on with its owner's id. */
    final void refreshCubeStatus(CubeModel model) {
        checkModel(model);
        CubeStatusType status = model.getCubeStatusType();
        // For example, a playable OFFLINE cube, or an ONLINE cube whose isCanPlay is false,
        // produces no call to the view.
        if (isViewAttached() && model.isCanPlay()
                && (CubeStatusType.ONLINE.equals(status) || CubeStatusType.BUSY.equals(status))) {
            getView().showCubeUpdate(model.getId(), model.getOwner().getId());
        }
    }

    @Override
    public final void refreshCube(CubeModel model) {
        checkModel(model);
        // Cubes whose status does not come from petc are ignored here and in removeCube.
        if (model.getShouldUsePetcForStatus()) {
            long cubeId = model.getId();
            // Only the first reference registers the cube with polling, but the id is appended
            // each time. Binding the same cube twice gives two entries and one registration.
            if (!updatingCubeIds.contains(cubeId)) {
                Logger.info(LogScopes.CUBE_LIST, TAG, "addCubeForUpdatingEvents(): " + cubeId);
                cubeStatusPollingUseCase.addCubeId(cubeId);
            }
            updatingCubeIds.add(cubeId);
        }
    }

    @Override
    public final void removeCube(CubeModel model) {
        checkModel(model);
        if (model.getShouldUsePetcForStatus()) {
            long cubeId = model.getId();
            // The long is boxed, so remove(Object) drops one occurrence, not the item at an index.
            // Two refreshes and one remove leave one entry and polling continues. The second
            // remove empties the list and removeCubeId runs. A remove with no earlier refresh
            // still calls removeCubeId.
            updatingCubeIds.remove(cubeId);
            if (!updatingCubeIds.contains(cubeId)) {
                Logger.info(LogScopes.CUBE_LIST, TAG, "removeCubeFromUpdatingEvents(): " + cubeId);
                cubeStatusPollingUseCase.removeCubeId(cubeId);
            }
        }
    }

    @Override
    public void destroy() {
        if (cubesUseCase != null) {
            cubesUseCase.unsubscribe();
        }
        // Polling is stopped along with loading, so no status updates reach the view after
        // destroy.
        cubeStatusPollingUseCase.release();
        cubeStatusPollingUseCase.dispose();
        super.destroy();
    }

    private static void checkModel(CubeModel model) {
        if (model == null) {
            throw new IllegalArgumentException("CubeModel can't be null");
        }
    }

    private final class LoadCubesSubscriber extends Subscriber<List<CubeModel>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(List<CubeModel> cubes) {
            // Results that arrive after the view detaches are dropped, progress included.
            if (isViewAttached()) {
                HorizontalCubeContract.View view = getView();
                view.hideProgress();
                // A null or empty list shows the empty state but is still passed on to showCubes,
                // null included.
                if (cubes == null || cubes.isEmpty()) {
                    view.showEmptyState();
                }
                view.showCubes(cubes);
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.CUBE_LIST, TAG, "Fail to load cubes", e);
            if (isViewAttached()) {
                HorizontalCubeContract.View view = getView();
                view.hideProgress();
                // The error handler turns the throwable into the message shown with a retry
                // option. The second argument is passed as null.
                view.showRetriableMessage(errorHandler.handleError(e).getMessage(), null);
            }
        }
    }

    /**
     * Forwards each new status of a polled cube to the view. Once unsubscribed it drops updates and
     * stops the use case's stream; the fragment then makes a new one.
     */
    final class CubeStatusPollingSubscriber implements UseCase2.Subscriber<QueueInfoWrapper> {
        /**
         * Set only by unsubscribe, and never reset. A new subscriber is needed to resume updates.
         */
        private boolean unsubscribed;

        boolean isUnsubscribed() {
            return unsubscribed;
        }

        void unsubscribe() {
            unsubscribed = true;
            cubeStatusPollingUseCase.dispose();
        }

        @Override
        public void onNext(QueueInfoWrapper value) {
            if (!unsubscribed && isViewAttached()) {
                // CubeStatusType.from derives the row's status from the polled wrapper for that
                // cube id.
                getView().updateCubeStatus(value.getCubeId(), CubeStatusType.from(value));
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.warn(LogScopes.CUBE_LIST, TAG, "Fail to get cube status", e);
            // Errors are always logged, but shown only while subscribed and attached.
            if (!unsubscribed && isViewAttached()) {
                getView().showErrorMessage(errorHandler.handleError(e).getMessage());
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
