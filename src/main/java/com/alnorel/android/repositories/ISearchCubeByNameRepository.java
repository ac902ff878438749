/*
 * Declares a cube search driven by one text key, returning a list of cubes as an Observable.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.core.network.entity.cube.Cube;

import java.util.List;

import rx.Observable;

public interface ISearchCubeByNameRepository {
    Observable<List<Cube>> searchCubesByName(String searchKey);
}
