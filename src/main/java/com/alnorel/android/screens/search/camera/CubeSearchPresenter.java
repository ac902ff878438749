/*
 * Presenter for camera search results that reuses the cube list presenter, built from a queue info
 * use case and an error handler. It logs under the cube search scope. loadCubes has an empty body,
 * so a load request fetches nothing. clearCubes only defers to the base class.
 */
package com.alnorel.android.screens.search.camera;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.cubes.CubeListErrorHandler;
import com.alnorel.android.screens.cubes.CubeListPresenter;
import com.alnorel.logger.LogScope;

final class CubeSearchPresenter extends CubeListPresenter implements CubeSearchContract.Presenter {
    /*package*/ CubeSearchPresenter(
            PetcQueueInfoUseCase petcQueueInfoUseCase,
            CubeListErrorHandler cubeListErrorHandler) {
        super(petcQueueInfoUseCase, cubeListErrorHandler);
    }

    @Override
    public final void loadCubes() {}

    @Override
    public final LogScope getLogger() {
        return LogScopes.CUBE_SEARCH;
    }

    @Override
    public final void clearCubes() {
        super.clearCubes();
    }
}
