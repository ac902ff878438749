/*
 * Loads one page of followed cubes from PrivateApi and returns the items list from the response
 * envelope. Offset and limit are validated when getFollowingCubes is called, before the request
 * Observable is created.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.LimitedCubeList;
import com.alnorel.android.model.network.PrivateApi;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FollowingCubesRepositoryImpl implements FollowingCubesRepository {

    private final PrivateApi api;

    private final Func1<ResponseWrapper<LimitedCubeList>, List<Cube>> cubesMapper =
            new Func1<ResponseWrapper<LimitedCubeList>, List<Cube>>() {
                @Override
                public List<Cube> call(ResponseWrapper<LimitedCubeList> response) {
                    // items is already typed as Cube, so the same list reference is returned with
                    // no per-item conversion.
                    List<Cube> cubes = response.data.items;

                    return cubes;
                }
            };

    public FollowingCubesRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Cube>> getFollowingCubes(int offset, int limit) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset can't be less than 0");
        }

        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }

        // Limit goes before offset in the API call, the reverse of this method's parameter order.
        return api.getFollowingCubes(limit, offset)
                .map(cubesMapper);
    }
}
