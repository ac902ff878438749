/*
 * Carries ResponseWrapper<List<Cube>> to the cache read; the subclass keeps type arguments that
 * erasure would otherwise drop.
 */
package com.alnorel.android.repositories;

import com.google.gson.reflect.TypeToken;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.cube.Cube;

import java.util.List;

class CubeListTypeToken extends TypeToken<ResponseWrapper<List<Cube>>> {
    final CubeListCacheCallable owner;

    CubeListTypeToken(CubeListCacheCallable owner) {
        this.owner = owner;
    }
}
