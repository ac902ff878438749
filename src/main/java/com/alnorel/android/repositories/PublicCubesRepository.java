package com.alnorel.android.repositories;

import com.alnorel.android.core.network.entity.cube.Cube;

import java.util.List;

import rx.Observable;

/**
 * Public cubes of one kind (the shared cubes of friends, the shelters' cubes), paged with a beforeId cursor.
 */
public interface PublicCubesRepository {

    enum Type {
        FRIEND("friend"),
        SHELTER("shelter");

        final String value;

        Type(String value) {
            this.value = value;
        }
    }

    Observable<List<Cube>> getPublicCubesByType(long beforeId, int limit, Type type);

    /** Public cubes of every type, ids below beforeId (0 = from the newest). */
    Observable<List<Cube>> getPublicCubes(int beforeId, int limit);

}
