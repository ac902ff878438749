/*
 * Passes offset and limit straight to PrivateApi and maps each wrapped reply to its data.items
 * list.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.cube.Game;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.response.ListDataResponse;

import java.util.List;

import rx.Observable;

/**
 * Reads the user's recently played games from the old API's games/user list.
 */
public class RecentlyPlayedCubesRepositoryImpl implements RecentlyPlayedCubesRepository {

    private final PrivateApi api;

    /**
     * A null api fails here, and the field is final, so getRecentlyPlayedCubes never meets a null
     * api.
     */
    public RecentlyPlayedCubesRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Game>> getRecentlyPlayedCubes(int offset, int limit) {
        // Offset and limit go through unchecked.
        return api.getRecentlyPlayedCubes(offset, limit)
                .map((ResponseWrapper<ListDataResponse<Game>> response) -> response.data.items);
    }
}
