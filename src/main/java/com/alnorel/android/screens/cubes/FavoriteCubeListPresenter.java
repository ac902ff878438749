/*
 * Loads the user's favorite cubes page by page and lets them be removed from the list. loadCubes
 * asks FavoriteCubeListUseCase for 12 items starting at loadedCount, and
 * LoadFavoriteCubesSubscriber appends the result to the view. loadedCount is shared state: it is
 * the next page's offset, and its zero value marks the first page, which gets the full progress
 * view and replaces old items. DeleteFromFavoritesSubscriber lowers the count when a removal
 * succeeds. destroy unsubscribes and drops the use cases, so loadCubes must not run after it.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.logger.LogScope;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

@PerActivity
final class FavoriteCubeListPresenter extends CubeListPresenter<FavoriteCubeListContract.View>
        implements FavoriteCubeListContract.Presenter {

    private FavoriteCubeListUseCase useCase;
    DeleteFavoriteCubeUseCase deleteUseCase;

    private ErrorHandler errorHandler;

    /**
     * Delete subscribers whose work may still be running; destroy unsubscribes each one in this
     * list and then sets the list to null.
     */
    List<DeleteFromFavoritesSubscriber> deleteSubscribers = new ArrayList<>();
    /**
     * Number of cubes added to the view so far. It is both the offset of the next page and the
     * test for whether the first page is loading.
     */
    private int loadedCount;

    /**
     * The error handler goes to the superclass before the null checks run. A null errorHandler,
     * useCase or deleteUseCase then throws IllegalArgumentException; queueInfoUseCase is not
     * checked here.
     */
    FavoriteCubeListPresenter(CubeListErrorHandler errorHandler,
                              PetcQueueInfoUseCase queueInfoUseCase,
                              FavoriteCubeListUseCase useCase,
                              DeleteFavoriteCubeUseCase deleteUseCase) {
        super(queueInfoUseCase, errorHandler);

        if (errorHandler == null) {
            throw new IllegalArgumentException("CubeListErrorHandler shouldn't be null");
        }
        if (useCase == null) {
            throw new IllegalArgumentException("FavoriteCubeListUseCase shouldn't be null");
        }
        if (deleteUseCase == null) {
            throw new IllegalArgumentException("DeleteFavoriteCubeUseCase can't be null");
        }
        this.errorHandler = errorHandler;
        this.useCase = useCase;
        this.deleteUseCase = deleteUseCase;
    }

    @Override
    public LogScope getLogger() {
        return LogScopes.CUBE_LIST;
    }

    /**
     * The loading use case is stopped first, then every pending delete subscriber, then the delete
     * use case, and only then the superclass. The null checks make a repeated call skip the fields
     * already released.
     */
    @Override
    public void destroy() {
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
        if (deleteSubscribers != null) {
            for (Subscriber deleteSubscriber : deleteSubscribers) {
                deleteSubscriber.unsubscribe();
            }
            deleteSubscribers = null;
        }
        if (deleteUseCase != null) {
            deleteUseCase.unsubscribe();
            deleteUseCase = null;
        }
        errorHandler = null;
        super.destroy();
    }

    @Override
    public void clearCubes() {
        super.clearCubes();
        // With the count back at zero, the next loadCubes shows the full progress view, and its
        // result replaces the items instead of being appended.
        loadedCount = 0;
    }

    @Override
    public void loadCubes() {
        // Example: after two full pages loadedCount is 24, so the pagination loader shows and
        // setPaging(24, 12) asks for items 24 to 35.
        if (loadedCount == 0) {
            getView().showProgress();
        } else {
            getView().showPaginationLoader();
        }
        useCase.setPaging(loadedCount, 12);
        // Any earlier page still in flight is cancelled first, so it can't append into the list
        // after this request starts.
        useCase.unsubscribe();
        useCase.execute(new LoadFavoriteCubesSubscriber());
    }

    private final class LoadFavoriteCubesSubscriber extends Subscriber {
        @SuppressWarnings("unchecked")
        @Override
        public final void onNext(Object data) {
            // The unchecked cast relies on the use case emitting a List<CubeModel>.
            List<CubeModel> cubes = (List<CubeModel>) data;
            if (isViewAttached()) {
                CubeListContract.View<CubeModel> view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                if (loadedCount == 0) {
                    view.clearItems();
                }
                view.addItems(cubes);
                // The count only grows while a view is attached. A page that arrives with no view
                // is dropped, and the next call asks for the same offset again.
                loadedCount += cubes.size();
            }
        }

        @Override
        public final void onError(Throwable e) {
            Logger.d(LogScopes.CUBE_LIST, "FavoriteCubeListPresenter", "", e);
            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                CubeListContract.View<CubeModel> view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                // With nothing shown yet, the error takes the whole screen with a retry option.
                // Otherwise a snackbar keeps the items already loaded visible.
                if (loadedCount == 0) {
                    view.showRetriableMessage(e.getMessage(), null);
                } else {
                    view.showRetrySnackbar(e.getMessage());
                }
            }
        }

        @Override
        public final void onCompleted() {
        }
    }

    /**
     * Holds the cube to take out of the view once its deletion emits a result.
     */
    class DeleteFromFavoritesSubscriber extends Subscriber {

        private final CubeModel cube;

        DeleteFromFavoritesSubscriber(CubeModel cube) {
            this.cube = cube;
        }

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.CUBE_LIST, "FavoriteCubeListPresenter", "", e);
            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                getView().showErrorMessage(e.getMessage());
            }
        }

        @Override
        public void onNext(Object o) {
            // Removing one favorite shifts the later ones down by one, so the offset drops with
            // it. For example, 24 loaded becomes 23, and the next page starts at 23. The guard
            // keeps the count from going below zero.
            if (loadedCount > 0) {
                loadedCount--;
            }
            // The count is corrected even when no view is attached; only the removal from the view
            // is skipped.
            if (isViewAttached()) {
                getView().removeCube(cube);
            }
        }
    }

}
