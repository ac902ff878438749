/*
 * Loads shelter cubes into a cube list view one page at a time. loadCubes asks the use case for 12
 * cubes older than lastCubeId, and the subscriber appends each result to the view and moves
 * lastCubeId to the last cube received, so the next call fetches the following page. A lastCubeId
 * of 0 marks the first page: it selects the full progress indicator, clears existing items on
 * success, and shows a retriable message instead of a snackbar on failure. clearCubes resets that
 * cursor, and destroy drops any pending request before the base teardown runs.
 */
package com.alnorel.android.screens.cubes.horizontal;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.cubes.CubeListContract;
import com.alnorel.android.screens.cubes.CubeListErrorHandler;
import com.alnorel.android.screens.cubes.CubeListPresenter;
import com.alnorel.logger.LogScope;
import com.alnorel.logger.Logger;

import java.util.List;

import rx.Subscriber;

@PerActivity
class ShelterCubeListPresenter extends CubeListPresenter<CubeListContract.View>
        implements CubeListContract.Presenter<CubeListContract.View> {

    private final ShelterCubesUseCase shelterCubesUseCase;
    private final ErrorHandler errorHandler;
    /**
     * Paging cursor that is 0 before any page has loaded and otherwise holds the id of the last
     * cube shown.
     */
    private long lastCubeId;

    /**
     * @throws IllegalArgumentException if shelterCubesUseCase or cubeListErrorHandler is null
     */
    ShelterCubeListPresenter(ShelterCubesUseCase shelterCubesUseCase,
                             PetcQueueInfoUseCase petcQueueInfoUseCase,
                             CubeListErrorHandler cubeListErrorHandler) {
        super(petcQueueInfoUseCase, cubeListErrorHandler);
        if (shelterCubesUseCase == null) {
            throw new IllegalArgumentException("shelterCubesUseCase can't be null");
        }
        if (cubeListErrorHandler == null) {
            throw new IllegalArgumentException("cubeListErrorHandler can't be null");
        }
        this.shelterCubesUseCase = shelterCubesUseCase;
        this.errorHandler = cubeListErrorHandler;
    }

    @Override
    public final LogScope getLogger() {
        return LogScopes.CUBE_LIST;
    }

    @Override
    public final void destroy() {
        shelterCubesUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    public final void clearCubes() {
        super.clearCubes();
        lastCubeId = 0;
    }

    @Override
    public final void loadCubes() {
        if (lastCubeId == 0) {
            getView().showProgress();
        } else {
            getView().showPaginationLoader();
        }
        // Drops any request still in flight so a late result cannot append out of order. The page
        // is then set before execute, because the use case resets its arguments after each
        // request.
        shelterCubesUseCase.unsubscribe();
        shelterCubesUseCase.loadPage(lastCubeId, 12);
        shelterCubesUseCase.execute(new LoadShelterCubesSubscriber());
    }

    private class LoadShelterCubesSubscriber extends Subscriber<List<CubeModel>> {

        @Override
        public void onCompleted() {
            // empty
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.CUBE_LIST, "ShelterCubeListPresenter", "Fail to get shelters cubes list", e);
            if (isViewAttached()) {
                final Throwable handledError = errorHandler.handleError(e);
                final CubeListContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                // The same cursor test used in loadCubes picks how the failure is shown, and the
                // view is touched only while it is attached.
                if (lastCubeId == 0) {
                    view.showRetriableMessage(handledError.getMessage(), null);
                } else {
                    view.showRetrySnackbar(handledError.getMessage());
                }
            }
        }

        @Override
        public void onNext(List<CubeModel> cubeModels) {
            if (isViewAttached()) {
                final CubeListContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                if (lastCubeId == 0) {
                    view.clearItems();
                }
                final int size = cubeModels.size();
                if (size > 0) {
                    // Example: a page ending with a cube of id 29 sets the cursor to 29, so the
                    // next loadCubes calls loadPage(29, 12); an empty page leaves the cursor
                    // unchanged.
                    lastCubeId = cubeModels.get(size - 1).getId();
                }
                view.addItems(cubeModels);
            }
        }
    }
}
