/*
 * Loads one page of favorite cubes from PrivateApi and flattens each FavoriteCubeItem to the Cube
 * it carries. Offset and limit are checked synchronously when getFavoriteCubes is called. The API
 * Observable is then mapped through cubesMapper, which walks response.data.items.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.FavoriteCubeItem;
import com.alnorel.android.model.entity.cube.LimitedFavoritesCubeList;
import com.alnorel.android.model.network.PrivateApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FavoriteCubesRepositoryImpl implements FavoriteCubesRepository {

    private final PrivateApi api;

    private final Func1<ResponseWrapper<LimitedFavoritesCubeList>, List<Cube>> cubesMapper =
            new Func1<ResponseWrapper<LimitedFavoritesCubeList>, List<Cube>>() {
                @Override
                public List<Cube> call(ResponseWrapper<LimitedFavoritesCubeList> response) {
                    List<FavoriteCubeItem> items = response.data.items;

                    // Sized to the item count and filled in item order, so 3 items give a
                    // 3-element list; a null data or items field throws here and reaches
                    // subscribers as an error.
                    List<Cube> cubeList = new ArrayList<Cube>(items.size());
                    for (FavoriteCubeItem favoriteCubeItem : items) {
                        // A null alnorel is added as null rather than skipped.
                        cubeList.add(favoriteCubeItem.alnorel);
                    }
                    return cubeList;
                }
            };

    public FavoriteCubesRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Cube>> getFavoriteCubes(int offset, int limit) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset can't be less than 0");
        }

        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }

        // PrivateApi takes limit before offset, the reverse of this method's parameter order.
        return api.getFavoritesCubes(limit, offset)
                .map(cubesMapper);
    }

}
