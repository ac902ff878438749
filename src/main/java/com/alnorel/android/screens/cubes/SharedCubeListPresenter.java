/*
 * Loads the shared cube list page by page and drives the view's progress, pagination and error
 * states. loadCubes sets the use case's paging from lastCubeId with a page size of 12 and
 * subscribes. Each page moves lastCubeId to the id of its last cube, which becomes the cursor for
 * the next call. A lastCubeId of zero marks a first load, so clearCubes resets it to start over.
 * destroy unsubscribes and drops the use case and error handler, so no load may run after it.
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
final class SharedCubeListPresenter extends CubeListPresenter<CubeListContract.View>
        implements CubeListContract.Presenter<CubeListContract.View> {

    private SharedCubesUseCase sharedCubesUseCase;
    /**
     * Id of the last cube received, or zero before any page. Example: a page ending with cube id
     * 840 makes the next load pass 840 as beforeId.
     */
    private long lastCubeId;
    private ErrorHandler errorHandler;

    SharedCubeListPresenter(SharedCubesUseCase sharedCubesUseCase,
                            PetcQueueInfoUseCase petcQueueInfoUseCase,
                            CubeListErrorHandler errorHandler) {

        super(petcQueueInfoUseCase, errorHandler);

        if (sharedCubesUseCase == null) {
            throw new IllegalArgumentException("SharedCubesUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("CubeListErrorHandler can't be null");
        }

        this.sharedCubesUseCase = sharedCubesUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final LogScope getLogger() {
        return LogScopes.CUBE_LIST;
    }

    @Override
    public final void destroy() {
        // The null check lets destroy run a second time without failing.
        if (sharedCubesUseCase != null) {
            sharedCubesUseCase.unsubscribe();
            sharedCubesUseCase = null;
        }

        errorHandler = null;

        super.destroy();
    }

    @Override
    public final void clearCubes() {
        super.clearCubes();
        lastCubeId = 0;
    }

    @Override
    public final void loadCubes() {
        // A first load shows full progress; later pages show only the pagination loader.
        if (lastCubeId == 0) {
            getView().showProgress();
        } else {
            getView().showPaginationLoader();
        }

        // The earlier subscription is ended before a new page is requested.
        sharedCubesUseCase.unsubscribe();
        sharedCubesUseCase.setPaging(lastCubeId, 12);
        sharedCubesUseCase.execute(new LoadSharedCubesSubscriber());
    }

    private class LoadSharedCubesSubscriber extends Subscriber<List<CubeModel>> {

        @Override
        public void onNext(List<CubeModel> cubeModels) {
            if (isViewAttached()) {
                CubeListContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                // On a first page the old rows are cleared before the new ones are added, so a
                // reload replaces the list.
                if (lastCubeId == 0) {
                    view.clearItems();
                }

                int itemsCount = cubeModels.size();
                // An empty page leaves lastCubeId unchanged, so the next load asks for the same
                // cursor again.
                if (itemsCount > 0) {
                    lastCubeId = cubeModels.get(itemsCount - 1).getId();
                }
                view.addItems(cubeModels);
            }
        }

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            LogScope logger = getLogger();
            Logger.d(logger, "SharedCubeListPresenter", "", e);

            if (isViewAttached()) {
                // The handler returns the error whose message the view shows, which may differ
                // from the one received.
                e = errorHandler.handleError(e);
                String errorMessage = e.getMessage();

                CubeListContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                // A failed first load shows a full retriable message; a failed later page shows a
                // retry snackbar and leaves the rows already shown in place.
                if (lastCubeId == 0) {
                    view.showRetriableMessage(errorMessage, null);
                } else {
                    view.showRetrySnackbar(errorMessage);
                }
            }
        }
    }
}
