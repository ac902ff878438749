package com.alnorel.android.repositories;

import com.google.gson.c.a_2;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.network.ArchivedCube;

import java.util.List;

/**
 * Carries the ResponseWrapper<List<ArchivedCube>> type given to cacheManager.get.
 */
class ArchivedCubesTypeToken extends a_2<ResponseWrapper<List<ArchivedCube>>> {
    final ArchivedCubesCacheCallable owner;

    ArchivedCubesTypeToken(ArchivedCubesCacheCallable owner) {
        this.owner = owner;
    }
}
