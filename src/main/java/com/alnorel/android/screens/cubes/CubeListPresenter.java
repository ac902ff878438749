/*
 * Base presenter for cube lists that keeps visible, playable cubes subscribed to periodic
 * queue-status polling and pushes each status it receives to the view. The subscription starts in
 * the constructor. stopPolling pauses and disposes the use case, and startPolling resumes it and
 * subscribes again if it was disposed. The view reports rows shown and hidden through refreshCube
 * and removeCube. These keep a per-id count in updatingCubeIds, so the use case is told about a
 * cube only on its first registration and its last release.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.logger.LogScope;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import com.alnorel.android.screens.rx.UseCase2.Subscriber;

public abstract class CubeListPresenter<TView extends CubeListContract.View> extends BasePresenter<TView> implements CubeListContract.Presenter<TView> {

    private final CubeListErrorHandler errorHandler;
    /**
     * Works as a multiset: an id appears once for each outstanding refreshCube call on that cube.
     */
    private final List<Long> updatingCubeIds = new ArrayList<>();
    private final PetcQueueInfoUseCase queueInfoUseCase;
    private Subscriber<QueueInfoWrapper> statusSubscriber;

    public abstract LogScope getLogger();

    protected CubeListPresenter(
            PetcQueueInfoUseCase queueInfoUseCase,
            CubeListErrorHandler errorHandler
    ) {
        if (queueInfoUseCase == null) {
            throw new IllegalArgumentException("PetcQueueInfoUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("CubeListErrorHandler can't be null");
        }
        this.queueInfoUseCase = queueInfoUseCase;
        // Polling begins as soon as the presenter is built, before any view is attached, and
        // onNext drops results until one is.
        statusSubscriber = new CubeStatusPollingSubscriber();
        queueInfoUseCase.execute(statusSubscriber);
        this.errorHandler = errorHandler;
    }

    @Override
    public void destroy() {
        queueInfoUseCase.release();
        queueInfoUseCase.dispose();
        super.destroy();
    }

    @Override
    public void clearCubes() {
        // Forgets every registration both here and in the use case, so cubes shown after a reload
        // register afresh.
        updatingCubeIds.clear();
        queueInfoUseCase.clear();
    }

    @Override
    public final void stopPolling() {
        queueInfoUseCase.pause();
        queueInfoUseCase.dispose();
    }

    @Override
    public final void startPolling() {
        queueInfoUseCase.resume();
        // Subscribes again only if the previous subscription was disposed, as after stopPolling.
        // On the first start after construction, the existing subscription is kept.
        if (statusSubscriber == null || queueInfoUseCase.isDisposed()) {
            statusSubscriber = new CubeStatusPollingSubscriber();
            queueInfoUseCase.execute(statusSubscriber);
        }
    }

    @Override
    public final void refreshCube(CubeModel model) {
        checkModel(model);
        // Non-playable cubes are never tracked. The id is added on every call, but the use case
        // hears of it only the first time: two refreshes of cube 7 give [7, 7] and a single
        // addCubeId(7).
        if (model.isCanPlay()) {
            long cubeId = model.getId();
            if (!updatingCubeIds.contains(cubeId)) {
                Logger.info(getLogger(), "CubeListPresenter", "addCubeForUpdatingEvents(): " + cubeId);
                queueInfoUseCase.addCubeId(cubeId);
            }
            updatingCubeIds.add(cubeId);
        }
    }

    @Override
    public final void removeCube(CubeModel model) {
        checkModel(model);
        if (model.isCanPlay()) {
            long cubeId = model.getId();
            // The primitive long is boxed, so this removes one occurrence of the id rather than an
            // index. From [7, 7], one removal leaves [7] and keeps polling. The next removal
            // empties the list and calls removeCubeId(7).
            updatingCubeIds.remove(cubeId);
            if (!updatingCubeIds.contains(cubeId)) {
                Logger.info(getLogger(), "CubeListPresenter", "removeCubeFromUpdatingEvents(): " + cubeId);
                queueInfoUseCase.removeCubeId(cubeId);
            }
        }
    }

    /**
     * Does nothing without a view. Only playable cubes that are ONLINE or BUSY open, and the
     * second argument is the cube owner's id.
     */
    @Override
    public void onCubeClick(CubeModel model) {
        if (!isViewAttached()) {
            return;
        }
        if (model == null) {
            throw new IllegalArgumentException("CubeModel can't be null");
        }
        CubeStatusType cubeStatusType = model.getCubeStatusType();
        boolean isOnline = CubeStatusType.ONLINE.equals(cubeStatusType)
                || CubeStatusType.BUSY.equals(cubeStatusType);
        if (model.isCanPlay() && isOnline) {
            getView().openCube(model.getId(), model.getOwner().getId());
        }
    }

    @Override
    public final void openUserProfile(int userId) {
        if (userId <= 0) {
            throw new IllegalArgumentException("invalid userId: " + userId);
        }
        getView()
                .showUserProfile(userId);
    }

    private static void checkModel(CubeModel model) {
        if (model == null) {
            throw new IllegalArgumentException("CubeModel can't be null");
        }
    }

    private class CubeStatusPollingSubscriber implements Subscriber<QueueInfoWrapper> {

        @Override
        public void onNext(QueueInfoWrapper value) {
            // Statuses that arrive while no view is attached are dropped, not queued. Otherwise
            // the wrapper is mapped to a CubeStatusType and sent to updateCubeStatus, which
            // refreshes every row with that cube id.
            if (isViewAttached()) {
                PetcStatus status = value.getStatus();
                Logger.info(
                        getLogger(),
                        "CubeListPresenter",
                        "New cube status for "
                                + value.getCubeId()
                                + " is {"
                                + status.name()
                                + ": "
                                + status.getDescription()
                                + "}"
                );
                getView().updateCubeStatus(value.getCubeId(), CubeStatusType.from(value));
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.warn(getLogger(), "CubeListPresenter", "Fail to get cube status", e);
            if (isViewAttached()) {
                // The failure is always logged but shown only with a view attached, using the
                // message of the error the handler maps it to.
                Throwable wrappedError = errorHandler.handleError(e);
                getView()
                        .showErrorMessage(wrappedError
                                .getMessage());
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
