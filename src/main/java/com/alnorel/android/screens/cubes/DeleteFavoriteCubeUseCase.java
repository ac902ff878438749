/*
 * Removes a cube from the user's favorites through the repository, reading the target id from the
 * package-visible cubeId field, which callers set before running it. After the returned observable
 * terminates, the id is reset to -1, so each run needs a fresh id.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.repositories.CubeFavoriteStatusRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Action0;

@PerActivity
final class DeleteFavoriteCubeUseCase extends UseCase<Void> {

    private final Action0 clearDataAction = new ClearDataAction();
    private final CubeFavoriteStatusRepository cubeFavoriteStatusRepository;
    /**
     * This must hold an id of at least 1 when the observable is built; after a run ends it stays
     * -1 until it is set again.
     */
    long cubeId;

    @Override
    public final void unSubscribeFromCurrent() {
        // nothing to do
    }

    @Override
    protected final Observable<Void> buildUseCaseObservable() {
        validateCubeId(cubeId);
        // doAfterTerminate fires after both completion and error, so a failed delete also clears
        // the id.
        return cubeFavoriteStatusRepository.unfavoriteCube(cubeId)
                .doAfterTerminate(clearDataAction);
    }

    DeleteFavoriteCubeUseCase(CubeFavoriteStatusRepository cubeFavoriteStatusRepository){
        if (cubeFavoriteStatusRepository == null) throw new IllegalArgumentException("cubeFavoriteStatusRepository can't be null");
        this.cubeFavoriteStatusRepository = cubeFavoriteStatusRepository;
    }

    private final class ClearDataAction implements Action0 {
        @Override
        public final void call() {
            cubeId = -1;
        }
    }

    /**
     * This is static so callers can reject an id before they assign it; for example, 0 or -1
     * throws IllegalArgumentException.
     */
    static void validateCubeId(long cubeId){
        if (cubeId < 1)
            throw new IllegalArgumentException("cubeId can't be less than 1");
    }
}
