package com.alnorel.android.repositories;

import com.alnorel.android.core.network.entity.cube.Cube;

import java.util.List;

import rx.Observable;

/**
 * Source of the user's favorite cubes, fetched page by page with offset and limit.
 */
public interface FavoriteCubesRepository {

    /**
     *
     * @param offset Offset, can't be negative
     * @param limit Limit, can't be less than 1
     * @return list of Favorite Cubes
     */
    Observable<List<Cube>> getFavoriteCubes(int offset, int limit);

}
