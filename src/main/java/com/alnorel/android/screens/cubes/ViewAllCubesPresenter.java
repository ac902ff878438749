/*
 * Drives the view-all-cubes screen, whose one action is opening a cube. openCube asks the use case
 * for the cube and its owner's profile, and a UserWithCubeSubscriber reports the outcome back
 * through this presenter's view. The use case is required at construction and released in destroy.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;

@PerActivity
final class ViewAllCubesPresenter
        extends BasePresenter<ViewAllCubesContract.View>
        implements ViewAllCubesContract.Presenter {

    LoadUserWithCubeUseCase loadUserWithCubeUseCase;

    ViewAllCubesPresenter(LoadUserWithCubeUseCase useCase) {
        if (useCase == null) {
            throw new IllegalArgumentException("LoadCubeWithUserUseCase can't be null");
        }
        loadUserWithCubeUseCase = useCase;
    }

    @Override
    public final void destroy() {
        // destroy may run more than once; the null check keeps a second call from touching the
        // released use case.
        if (loadUserWithCubeUseCase != null) {
            loadUserWithCubeUseCase.dispose();
            loadUserWithCubeUseCase = null;
        }
        super.destroy();
    }

    /** Looks up the cube and its owner's profile, then opens the play screen with them. */
    final void openCube(long cubeId, int ownerId, String startedFrom) {
        // After destroy the field is null, so calling openCube then would throw here.
        loadUserWithCubeUseCase.dispose();
        loadUserWithCubeUseCase.setUserAndCube(ownerId, cubeId);
        loadUserWithCubeUseCase.execute2(new UserWithCubeSubscriber(this, startedFrom));
    }

    @Override
    protected final boolean isViewAttached() {
        // Redeclaring it in this package is what lets UserWithCubeSubscriber, a different class in
        // the same package, call it; it simply defers to BasePresenter.
        return super.isViewAttached();
    }
}
