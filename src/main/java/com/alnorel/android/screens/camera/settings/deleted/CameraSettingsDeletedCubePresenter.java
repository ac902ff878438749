/*
 * Disconnects an archived cube and removes its videos, reporting the outcome to the attached view.
 * setCubeId stores an id of at least 1, and disconnectCube later copies it into the use case. Each
 * disconnect shows progress, unsubscribes the use case, sets its id and video-removal flag, and
 * executes it with an inner subscriber. That subscriber hides progress and either closes the
 * screen or shows a handled error, and it does so only while a view is attached.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.logger.Logger;

import rx.Subscriber;

class CameraSettingsDeletedCubePresenter extends BasePresenter<CameraSettingsDeletedCubeContract.View>
        implements CameraSettingsDeletedCubeContract.Presenter {
    private final DisconnectArchivedCubeUseCase disconnectCubeUseCase;
    private final ErrorHandler errorHandler;
    /**
     * Stays 0 until setCubeId runs, which the fragment does from onCreate.
     */
    private long cubeId;

    CameraSettingsDeletedCubePresenter(DisconnectArchivedCubeUseCase disconnectCubeUseCase,
                                       ErrorHandler errorHandler) {
        if (disconnectCubeUseCase == null) {
            throw new IllegalArgumentException("disconnectCubeUseCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("cameraSettingsErrorHandler shouldn't be null");
        }
        this.errorHandler = errorHandler;
        this.disconnectCubeUseCase = disconnectCubeUseCase;
    }

    @Override
    public final void setCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    @Override
    public final void disconnectCube() {
        // Uses getView() without an attachment check, so a view must already be set. Progress
        // appears before any work starts.
        getView().showProgress(true);

        // Unsubscribes the use case before reconfiguring it, because a retry from the error
        // snackbar reuses the same instance.
        disconnectCubeUseCase.unsubscribe();
        DisconnectArchivedCubeUseCase.validateCubeId(cubeId);
        // The id and the video-removal flag are written directly into the use case's fields. The
        // flag matches this screen's remove-videos action.
        disconnectCubeUseCase.mCubeId = cubeId;
        disconnectCubeUseCase.mRemoveCareVideos = true;
        disconnectCubeUseCase.execute(new DisconnectCubeSubscriber());
    }

    /**
     * onCompleted is empty, so the screen reacts only to onNext or onError.
     */
    private class DisconnectCubeSubscriber extends Subscriber<Object> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The failure is logged even when no view is attached. The error then goes through
            // errorHandler before its message reaches the snackbar.
            Logger.error(LogScopes.cameraScope.forCube(cubeId), CameraSettingsDeletedCubePresenter.class.getSimpleName(),
                            "Fail to disconnect camera", e);
            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                CameraSettingsDeletedCubeContract.View view = getView();
                view.showProgress(false);
                view.showError(e.getMessage());
            }
        }

        @Override
        public void onNext(Object o) {
            // Any emitted item counts as success: progress is hidden and the screen closes.
            if (isViewAttached()) {
                CameraSettingsDeletedCubeContract.View view = getView();
                view.showProgress(false);
                view.closeScreen();
            }
        }
    }
}
