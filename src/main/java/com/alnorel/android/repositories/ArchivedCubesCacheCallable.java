package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.network.ArchivedCube;

import java.util.List;

import rx.c.d_2;
import rx.f_2;

/**
 * repository must be set before call(). The fixed key must match the one getArchivedCubes writes.
 */
class ArchivedCubesCacheCallable implements d_2<f_2<List<ArchivedCube>>> {
    CubeRepositoryImpl repository;

    @Override
    public f_2<List<ArchivedCube>> call() {
        ResponseWrapper<List<ArchivedCube>> wrapper = repository.cacheManager.get("KEY_USER_ARCHIVED_CUBE_LIST", new ArchivedCubesTypeToken(this));
        // A cache miss takes this separate path instead of unwrapping.
        if (wrapper == null) {
            return f_2.b();
        }
        return f_2.a(wrapper.data);
    }
}
