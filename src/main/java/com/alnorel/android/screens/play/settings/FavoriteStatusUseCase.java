/*
 * Turns a cube id and a wanted favorite flag into an Observable that favorites or unfavorites that
 * cube through the repository and then emits the flag that was asked for. Call setParameters
 * before every buildUseCaseObservable call. The build clears both parameters in its finally block,
 * so a second build without new parameters fails the id check.
 */
package com.alnorel.android.screens.play.settings;

import com.alnorel.android.repositories.CubeFavoriteStatusRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func1;

class FavoriteStatusUseCase extends UseCase<Boolean> {
    private final CubeFavoriteStatusRepository cubeFavoriteStatusRepository;

    private long cubeId;
    private Boolean favoriteStatus;

    FavoriteStatusUseCase(CubeFavoriteStatusRepository cubeFavoriteStatusRepository) {
        if (cubeFavoriteStatusRepository == null) {
            throw new IllegalArgumentException("cubeFavoriteStatusRepository shouldn't be null");
        }

        this.cubeFavoriteStatusRepository = cubeFavoriteStatusRepository;
    }

    void setParameters(long cubeId, boolean favoriteStatus) {
        this.cubeId = cubeId;
        this.favoriteStatus = favoriteStatus;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // A fresh instance has cubeId 0, and a built one has -1, so both throw here: e.g. 0 or -1
        // is rejected, 1 passes.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: "+cubeId);
        }

        try {
            if (favoriteStatus) {
                return cubeFavoriteStatusRepository.favoriteCube(cubeId)
                        .map(new FavoriteValueMapFunc1(true));
            } else {
                return cubeFavoriteStatusRepository.unfavoriteCube(cubeId)
                        .map(new FavoriteValueMapFunc1(false));
            }
        } finally {
            // The parameters are single-use; reset them after building
            cubeId = -1;
            favoriteStatus = null;
        }
    }

    /**
     * Ignores whatever the repository emits and returns the fixed flag instead, so subscribers get
     * true after favoriting and false after unfavoriting.
     */
    private static class FavoriteValueMapFunc1 implements Func1 {
        private final boolean value;

        FavoriteValueMapFunc1(boolean value) {
            this.value = value;
        }

        @Override
        public Object call(Object o) {
            return value;
        }
    }
}
