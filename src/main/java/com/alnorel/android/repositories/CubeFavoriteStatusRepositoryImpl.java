/*
 * Adds or removes a cube from the user's favorites through PrivateApi, after checking that the
 * cube id is at least 1.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.request.FavoriteCubeBody;

import rx.Observable;

public class CubeFavoriteStatusRepositoryImpl implements CubeFavoriteStatusRepository {
    private final PrivateApi api;

    public CubeFavoriteStatusRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<Void> unfavoriteCube(long cubeId) {
        checkCubeId(cubeId);
        return api.unfavoriteCube(cubeId);
    }

    @Override
    public final Observable<Void> favoriteCube(long cubeId) {
        checkCubeId(cubeId);
        // Favoriting sends the id inside a FavoriteCubeBody, while unfavoriting passes the bare
        // id. For example, id 0 throws before either API call.
        return api.favoriteCube(new FavoriteCubeBody(cubeId));
    }

    private static void checkCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
    }
}
