/*
 * Wraps PrivateApi's camera search and turns each wrapped reply into a plain list. A null reply or
 * null data becomes an empty list, so subscribers never get a null list.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.network.PrivateApi;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Searches cameras by name through the old API's petcubes/search and hands on the found cubes.
 */
public class SearchCubeByNameRepository implements ISearchCubeByNameRepository {

    private final PrivateApi api;

    public SearchCubeByNameRepository(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Cube>> searchCubesByName(String searchKey) {
        // Only null is rejected, at call time; an empty string goes to the API.
        if (searchKey == null) {
            throw new IllegalArgumentException("searchKey shouldn't be null");
        }
        return api.searchCamerasByName(searchKey)
                .map(new Func1<ResponseWrapper<List<Cube>>, List<Cube>>() {
                    @Override
                    public List<Cube> call(ResponseWrapper<List<Cube>> response) {
                        // Collections.emptyList is immutable, so a caller must copy the result
                        // before adding to it.
                        return response == null || response.data == null
                                ? Collections.<Cube>emptyList() : response.data;
                    }
                });
    }
}
