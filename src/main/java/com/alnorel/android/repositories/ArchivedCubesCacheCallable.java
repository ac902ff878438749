/*
 * Reads the archived-cube list that getArchivedCubes stores in the cache and emits its data, or
 * completes with no item when the cache returns nothing.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.network.ArchivedCube;

import java.util.List;

import rx.functions.Func0;
import rx.Observable;

class ArchivedCubesCacheCallable implements Func0<Observable<List<ArchivedCube>>> {
    CubeRepositoryImpl repository;

    @Override
    public Observable<List<ArchivedCube>> call() {
        // The key must match the one getArchivedCubes writes under.
        ResponseWrapper<List<ArchivedCube>> wrapper = repository.cacheManager.get2("KEY_USER_ARCHIVED_CUBE_LIST", new ArchivedCubesTypeToken(this));
        if (wrapper == null) {
            return Observable.empty();
        }
        return Observable.just(wrapper.data);
    }
}
