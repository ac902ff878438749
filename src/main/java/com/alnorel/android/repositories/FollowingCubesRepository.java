package com.alnorel.android.repositories;

import com.alnorel.android.core.network.entity.cube.Cube;

import java.util.List;

import rx.Observable;

/**
 * Source of cubes the user follows, fetched page by page by offset and limit.
 */
public interface FollowingCubesRepository {

    /**
     *
     * @param offset Offset, can't be negative
     * @param limit Limit, can't be less than 1
     * @return list of Following Cubes
     */
    Observable<List<Cube>> getFollowingCubes(int offset, int limit);

}
