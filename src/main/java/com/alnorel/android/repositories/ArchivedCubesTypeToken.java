/*
 * Subclassing Gson's TypeToken keeps the full generic type ResponseWrapper<List<ArchivedCube>>, so
 * the cache read can rebuild it despite erasure.
 */
package com.alnorel.android.repositories;

import com.google.gson.reflect.TypeToken;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.network.ArchivedCube;

import java.util.List;

class ArchivedCubesTypeToken extends TypeToken<ResponseWrapper<List<ArchivedCube>>> {
    final ArchivedCubesCacheCallable owner;

    ArchivedCubesTypeToken(ArchivedCubesCacheCallable owner) {
        this.owner = owner;
    }
}
