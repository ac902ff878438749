/*
 * Reads one user's cube list as getCubesForUser caches it and emits its data, or completes with no
 * item when the cache returns nothing.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.cube.Cube;

import java.util.List;
import java.util.Locale;

import rx.functions.Func0;
import rx.Observable;

class CubeListCacheCallable implements Func0<Observable<List<Cube>>> {
    CubeRepositoryImpl repository;
    long userId;

    @Override
    public Observable<List<Cube>> call() {
        // For userId 42 the key is KEY_USER_CUBE_LIST_42; Locale.US keeps the digits ASCII.
        ResponseWrapper<List<Cube>> wrapper = repository.cacheManager.get2(String.format(Locale.US, "KEY_USER_CUBE_LIST_%d", userId),
                new CubeListTypeToken(this));
        if (wrapper == null) {
            return Observable.empty();
        }
        return Observable.just(wrapper.data);
    }
}
