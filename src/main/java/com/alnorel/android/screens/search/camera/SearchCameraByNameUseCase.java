package com.alnorel.android.screens.search.camera;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.screens.PrivateNetworkUseCase;

import java.util.List;

import rx.c.e_2;
import rx.f_2;

/**
 * Searches cameras by name through the private API and emits only the response's data list.
 */
public class SearchCameraByNameUseCase extends PrivateNetworkUseCase<List<Cube>> {
    private String query;

    @Override
    protected f_2<List<Cube>> buildUseCaseObservable() {
        return mPrivateApi.searchCamerasByName(query)
                .d(new e_2() {
                    @Override
                    public Object call(Object responseWrapper) {
                        // Unwraps ResponseWrapper. An emitted item of any other type throws
                        // ClassCastException here.
                        return ((ResponseWrapper)responseWrapper).data;
                    }
                });
    }
}
