/*
 * Network use case that searches cameras by name. buildUseCaseObservable calls the private API
 * with the stored query and maps each response wrapper to its data, a list of Cube. The query is
 * read when the observable is built, so setQuery must come before that.
 */
package com.alnorel.android.screens.search.camera;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.screens.PrivateNetworkUseCase;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

public class SearchCameraByNameUseCase extends PrivateNetworkUseCase<List<Cube>> {
    private String query;

    @Override
    protected Observable<List<Cube>> buildUseCaseObservable() {
        return mPrivateApi.searchCamerasByName(query)
                .map(new Func1() {
                    @Override
                    public Object call(Object responseWrapper) {
                        // The raw Func1 hands back Object, so the wrapper is cast and only its
                        // data field is passed downstream.
                        return ((ResponseWrapper)responseWrapper).data;
                    }
                });
    }

    /**
     * Sets the name to search for; the next execution sends it.
     */
    public void setQuery(String query) {
        this.query = query;
    }
}
