package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.cube.Game;

import java.util.List;

import rx.Observable;

/**
 * The games the user played last, fetched page by page by offset and limit; each game holds its cube.
 */
public interface RecentlyPlayedCubesRepository {

    Observable<List<Game>> getRecentlyPlayedCubes(int offset, int limit);

}
