/*
 * Loads the cubes of followed users page by page. loadCubes asks FollowingCubeListUseCase for 12
 * items starting at loadedCount, and LoadFollowingCubesSubscriber appends each page to the view.
 * loadedCount is both the next offset and the marker for the first page. Errors go through the
 * CubeListErrorHandler before they are shown. destroy releases the use case, so loadCubes must
 * come before it.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.logger.LogScope;
import com.alnorel.logger.Logger;

import java.util.List;

import rx.Subscriber;

@PerActivity
class FollowingCubeListPresenter extends CubeListPresenter<CubeListContract.View> {

    private FollowingCubeListUseCase useCase;

    private ErrorHandler errorHandler;

    /**
     * Number of cubes added to the view so far. Zero means the next load is the first page.
     */
    private int loadedCount;

    FollowingCubeListPresenter(FollowingCubeListUseCase useCase,
                               PetcQueueInfoUseCase queueInfoUseCase,
                               CubeListErrorHandler errorHandler) {
        // The error handler reaches the superclass before the null checks below run.
        super(queueInfoUseCase, errorHandler);
        if (useCase == null) {
            throw new IllegalArgumentException("FollowingCubeListUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("CubeListErrorHandler can't be null");
        }
        this.useCase = useCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final LogScope getLogger() {
        return LogScopes.CUBE_LIST;
    }

    @Override
    public final void destroy() {
        // The null checks let a repeated destroy skip fields already released.
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
        if (errorHandler != null) {
            errorHandler = null;
        }
        super.destroy();
    }

    @Override
    public final void clearCubes() {
        super.clearCubes();
        // With zero, the next loaded page replaces the view's items instead of being appended.
        loadedCount = 0;
    }

    @Override
    public final void loadCubes() {
        // Example: after one full page loadedCount is 12, so the pagination loader shows and
        // updateRange(12, 12) asks for the second page.
        if (loadedCount == 0) {
            getView().showProgress();
        } else {
            getView().showPaginationLoader();
        }
        useCase.updateRange(loadedCount, 12);
        // An earlier page still loading is cancelled, so it cannot append after this request.
        useCase.unsubscribe();
        useCase.execute(new LoadFollowingCubesSubscriber());
    }

    private class LoadFollowingCubesSubscriber extends Subscriber {
        @SuppressWarnings("unchecked")
        @Override
        public void onNext(Object data) {
            List<CubeModel> cubes = (List<CubeModel>) data;
            if (isViewAttached()) {
                CubeListContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                if (loadedCount == 0) {
                    view.clearItems();
                }
                // The count grows only while a view is attached. A page dropped with no view is
                // requested again from the same offset.
                loadedCount += cubes.size();
                view.addItems(cubes);
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.CUBE_LIST, "FollowingCubeListPresenter", "", e);
            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                CubeListContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                // With no items loaded, the error fills the screen with a retry option. Otherwise
                // a snackbar keeps the existing items.
                if (loadedCount == 0) {
                    view.showRetriableMessage(e.getMessage(), null);
                } else {
                    view.showRetrySnackbar(e.getMessage());
                }
            }
        }

        @Override
        public void onCompleted() {}
    }
}
