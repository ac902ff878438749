/*
 * Presenter for the play feed that shows public cubes and keeps their live status current on the
 * view. Cubes that take their status from PETC are registered with the queue-info use case through
 * refreshCube and dropped through removeCube. A set of ids makes each registration and each
 * removal happen at most once per id. Two inner subscribers carry results back: one delivers the
 * loaded cube list, the other delivers per-cube status updates, and both pass errors through the
 * error handler before showing its message. Every view call is guarded by isViewAttached, so
 * results that arrive with no view attached are dropped.
 */
package com.alnorel.android.screens.feed.play;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.cubes.horizontal.PublicCubesUseCase;
import com.alnorel.logger.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.alnorel.android.screens.rx.UseCase2;

import rx.Subscriber;

@PerActivity
class PlayFeedPresenter  extends BasePresenter<PlayFeedContract.View> implements PlayFeedContract.Presenter {

    PublicCubesUseCase publicCubesUseCase;
    PetcQueueInfoUseCase queueInfoUseCase;
    CubeStatusPollingSubscriber cubeStatusPollingSubscriber;

    /**
     * Ids currently registered with queueInfoUseCase; it keeps add and remove calls on the use
     * case balanced, so a cube refreshed twice is registered once and removing an id that was
     * never added does nothing.
     */
    private final Set<Long> updatingCubeIds = new HashSet<>();
    private PlayFeedErrorHandler errorHandler;

    /**
     * A null for any of the three collaborators fails with IllegalArgumentException, so later
     * methods use them without checks.
     */
    PlayFeedPresenter(PublicCubesUseCase publicCubesUseCase,
                      PetcQueueInfoUseCase queueInfoUseCase,
                      PlayFeedErrorHandler errorHandler) {
        if (publicCubesUseCase == null) {
            throw new IllegalArgumentException("PublicCubesUseCase can't be null");
        }
        if (queueInfoUseCase == null) {
            throw new IllegalArgumentException("PetcQueueInfoUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("PlayFeedErrorHandler can't be null");
        }
        this.publicCubesUseCase = publicCubesUseCase;
        this.queueInfoUseCase = queueInfoUseCase;
        this.errorHandler = errorHandler;
    }

    /**
     * Pushes the cube's own status to the view only when it is ONLINE or BUSY; any other status
     * leaves the view unchanged.
     */
    public final void showCubeStatus(CubeModel cubeModel) {
        // This returns before the null check, so with no view attached a null model is ignored
        // rather than rejected.
        if (!isViewAttached()) {
            return;
        }
        if (cubeModel == null) {
            throw new IllegalArgumentException("CubeModel can't be null");
        }
        final CubeStatusType cubeStatusType = cubeModel.getCubeStatusType();
        if (CubeStatusType.ONLINE.equals(cubeStatusType) || CubeStatusType.BUSY.equals(cubeStatusType)) {
            getView().updateCubeStatus(cubeModel.getId(), cubeModel.getCubeStatusType());
        }
    }

    @Override
    public final void refreshCube(CubeModel cubeModel) {
        requireModel(cubeModel);
        // Cubes whose status does not come from PETC are never polled, so nothing is registered or
        // counted for them.
        if (!cubeModel.getShouldUsePetcForStatus()) {
            return;
        }
        long cubeId = cubeModel.getId();
        // Set.add returns false for an id already present, so refreshCube called for cube 7 twice
        // gives a single addCubeId(7).
        if (updatingCubeIds.add(cubeId)) {
            Logger.info(LogScopes.PLAY_FEED, "PlayFeedPresenter", "addCubeForUpdatingEvents(): " + cubeId);
            queueInfoUseCase.addCubeId(cubeId);
        }
    }

    @Override
    public final void removeCube(CubeModel cubeModel) {
        requireModel(cubeModel);
        if (!cubeModel.getShouldUsePetcForStatus()) {
            return;
        }
        long cubeId = cubeModel.getId();
        // Only ids added earlier reach the use case; removing an unknown id, or removing the same
        // id twice, makes no call.
        if (updatingCubeIds.remove(cubeId)) {
            Logger.info(LogScopes.PLAY_FEED, "PlayFeedPresenter", "removeCubeFromUpdatingEvents(): " + cubeId);
            queueInfoUseCase.removeCubeId(cubeId);
        }
    }

    private static void requireModel(CubeModel cubeModel) {
        if (cubeModel == null) {
            throw new IllegalArgumentException("CubeModel can't be null");
        }
    }

    /**
     * Delivers the public cube list; progress is hidden on both success and error so the indicator
     * is cleared either way.
     */
    class LoadPublicCubesSubscriber extends Subscriber<List<CubeModel>> {
        @Override
        public void onCompleted() { }

        @Override
        public void onNext(List<CubeModel> cubeModels) {
            if (isViewAttached()) {
                PlayFeedContract.View view = getView();
                view.hideProgress();
                view.showCubes(cubeModels);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Logs even when no view is attached, so the failure is recorded; the message shown
            // belongs to the throwable returned by the error handler, which may differ from e.
            Logger.error(LogScopes.PLAY_FEED, "PlayFeedPresenter", "Fail to load public cubes list", e);
            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                PlayFeedContract.View view = getView();
                view.hideProgress();
                view.showErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Receives a QueueInfoWrapper for each status change and turns it into a CubeStatusType for
     * that cube id on the view.
     */
    class CubeStatusPollingSubscriber implements UseCase2.Subscriber<QueueInfoWrapper> {
        @Override
        public void onComplete() { }

        @Override
        public void onNext(QueueInfoWrapper queueInfo) {
            if (!isViewAttached()) {
                return;
            }
            PetcStatus status = queueInfo.getStatus();
            Logger.info(LogScopes.PLAY_FEED, "PlayFeedPresenter", "New cube status for " + queueInfo.getCubeId() + " is {" + status.name() + ": " + status.getDescription() + "}");
            // CubeStatusType.from takes the whole wrapper, so the shown type can depend on more
            // than the logged status.
            getView().updateCubeStatus(queueInfo.getCubeId(), CubeStatusType.from(queueInfo));
        }

        @Override
        public void onError(Throwable e) {
            // Unlike the list subscriber, this one leaves the progress indicator alone and only
            // shows the handled message.
            Logger.error(LogScopes.PLAY_FEED, "PlayFeedPresenter", "Fail to load cube status", e);
            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                getView().showErrorMessage(e.getMessage());
            }
        }
    }
}
