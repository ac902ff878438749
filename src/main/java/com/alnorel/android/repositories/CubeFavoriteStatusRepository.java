package com.alnorel.android.repositories;

import rx.Observable;

/**
 * Both methods require a cubeId of at least 1. The implementation throws IllegalArgumentException
 * before any request otherwise.
 */
public interface CubeFavoriteStatusRepository {
    /**
     * Removes provided cube from user favorites list
     * @param cubeId id of the cube to be removed from favorites
     * @return  {@link Observable}, that emits null {@link Void} value
     */
    Observable<Void> unfavoriteCube(long cubeId);

    /**
     * Adds provided cube tp user favorites list
     * @param cubeId id of the cube to be added to favorites
     * @return  {@link Observable}, that emits null {@link Void} value
     */
    Observable<Void> favoriteCube(long cubeId);
}
