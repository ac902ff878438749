/*
 * Fetches pages of public cubes from PrivateApi and unwraps each wrapped list response to its
 * items. Both methods share one mapper. Only the typed call checks its arguments, and it sends the
 * type's string value to the API.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.response.ListDataResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PublicCubesRepositoryImpl implements PublicCubesRepository {

    private final PrivateApi api;

    /**
     * Reads response.data.items with no null fallback, so a reply without data ends the stream
     * with an error from map.
     */
    private final Func1<ResponseWrapper<ListDataResponse<Cube>>, List<Cube>> cubesMapper =
            new Func1<ResponseWrapper<ListDataResponse<Cube>>, List<Cube>>() {
                @Override
                public List<Cube> call(ResponseWrapper<ListDataResponse<Cube>> response) {
                    return response.data.items;
                }
            };

    public PublicCubesRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Cube>> getPublicCubesByType(long beforeId, int limit, Type type) {
        // Checks run when the method is called, before any Observable exists, so bad input throws
        // to the caller. beforeId 0 passes, and limit must be at least 1.
        if (beforeId < 0) {
            throw new IllegalArgumentException("beforeId can't be less than 0");
        }
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
        if (type == null) {
            throw new IllegalArgumentException("Type can't be null");
        }

        return api.getPublicCubes(beforeId, limit, type.value)
                .map(cubesMapper);
    }

    @Override
    public final Observable<List<Cube>> getPublicCubes(int beforeId, int limit) {
        return api.getPublicCubes(beforeId, limit).map(cubesMapper);
    }
}
