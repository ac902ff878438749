package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.cube.Cube;

import java.util.List;
import java.util.Locale;

import rx.c.d_2;
import rx.f_2;

/**
 * repository and userId must be set before call(). The key must match getCubesForUser, e.g. user
 * 42 reads "KEY_USER_CUBE_LIST_42".
 */
class CubeListCacheCallable implements d_2<f_2<List<Cube>>> {
    CubeRepositoryImpl repository;
    long userId;

    @Override
    public f_2<List<Cube>> call() {
        ResponseWrapper<List<Cube>> wrapper = repository.cacheManager.get(String.format(Locale.US, "KEY_USER_CUBE_LIST_%d", userId),
                new CubeListTypeToken(this));
        // A cache miss takes this separate path instead of unwrapping.
        if (wrapper == null) {
            return f_2.b();
        }
        return f_2.a(wrapper.data);
    }
}
