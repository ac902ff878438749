/*
 * Produces the Observable that sets a cube flag through CubeRepository, using a cube id and a
 * remove-care-videos flag that callers store in fields before each build. buildUseCaseObservable
 * checks both fields, copies them, and then resets them, so one setup serves exactly one build.
 * The repository call itself is deferred until subscription.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func0;

class DisconnectArchivedCubeUseCase extends UseCase<Void> {
    private final CubeRepository mCubeRepository;

    /**
     * Must be set before every build; it is null after each build, and a null value makes the
     * build throw.
     */
    Boolean mRemoveCareVideos;
    long mCubeId;

    DisconnectArchivedCubeUseCase(CubeRepository cubeRepository) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository == null");
        }
        mCubeRepository = cubeRepository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The id is checked first, so a missing id is reported even when the flag is also missing.
        validateCubeId(mCubeId);
        if (mRemoveCareVideos == null) {
            throw new IllegalArgumentException("mRemoveCareVideos can't be null");
        }
        try {
            // Copied into locals because the finally block resets the fields before the deferred
            // call runs.
            final long cubeId = mCubeId;
            final boolean removeCareVideos = mRemoveCareVideos;
            // defer postpones setCubeFlag until subscription, and a new repository call is made on
            // each subscription.
            return Observable.defer(new Func0<Observable<Void>>() {
                @Override
                public Observable<Void> call() {
                    return mCubeRepository.setCubeFlag(cubeId, removeCareVideos);
                }
            });
        } finally {
            // Resetting to -1 and null makes the next build fail unless the caller sets both
            // fields again.
            mCubeId = -1;
            mRemoveCareVideos = null;
        }
    }

    /**
     * Rejects zero and negatives, for example 0 or the reset value -1; the smallest accepted id is
     * 1.
     */
    static void validateCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
    }

}
