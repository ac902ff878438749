/*
 * Loads recently played cubes in pages of 12 and pushes them to the attached list view.
 * loadedCount is the offset of the next page. loadCubes cancels any running request, sets the use
 * case's range to start at that count and executes it, and the subscriber then adds the results
 * and advances the count. clearCubes resets the count so the next load replaces the list.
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
final class RecentlyPlayedCubeListPresenter extends CubeListPresenter<CubeListContract.View>
        implements CubeListContract.Presenter<CubeListContract.View> {

    /**
     * The number of cubes added to the view so far, where 0 marks a first or refreshed load.
     * Example: after two full pages it is 24, so the next request asks for offset 24 with limit
     * 12.
     */
    private int loadedCount;
    private RecentlyPlayedCubesUseCase useCase;
    private ErrorHandler errorHandler;

    RecentlyPlayedCubeListPresenter(RecentlyPlayedCubesUseCase useCase,
                                    PetcQueueInfoUseCase queueInfoUseCase,
                                    CubeListErrorHandler errorHandler) {
        super(queueInfoUseCase, errorHandler);
        if (useCase == null) {
            throw new IllegalArgumentException("RecentlyPlayedCubesUseCase can't be null");
        }
        this.useCase = useCase;

        if (errorHandler == null) {
            throw new IllegalArgumentException("CubeListErrorHandler can't be null");
        }
        this.errorHandler = errorHandler;
    }

    @Override
    public final LogScope getLogger() {
        return LogScopes.CUBES;
    }

    @Override
    public final void destroy() {
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
        errorHandler = null;
        super.destroy();
    }

    @Override
    public final void clearCubes() {
        super.clearCubes();

        loadedCount = 0;
    }

    @Override
    public final void loadCubes() {
        // Unsubscribing first drops any earlier request, so its results cannot be added after the
        // new range is set.
        useCase.unsubscribe();
        useCase.updateRange(loadedCount, 12);
        useCase.execute(new LoadRecentlyPlayedCubesSubscriber());
    }

    private class LoadRecentlyPlayedCubesSubscriber extends Subscriber<List<CubeModel>> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.CUBES, "RecentlyPlayedCubeListPresenter", "", e);

            if (isViewAttached()) {
                final Throwable message = errorHandler.handleError(e);
                final CubeListContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                // With nothing loaded, the view shows a retriable message. Once items are on
                // screen, it shows a retry snackbar instead.
                if (loadedCount == 0) {
                    view.showRetriableMessage(message.getMessage(), null);
                } else {
                    view.showRetrySnackbar(message.getMessage());
                }
            }
        }

        @Override
        public void onNext(List<CubeModel> cubeModelList) {
            // Results that arrive while no view is attached are dropped and not counted, so the
            // next load asks for the same offset.
            if (isViewAttached()) {
                final CubeListContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();

                // On the first page, existing items are cleared before the new ones are added.
                if (loadedCount == 0) {
                    view.clearItems();
                }
                view.addItems(cubeModelList);

                loadedCount += cubeModelList.size();
            }
        }
    }
}
