/*
 * Fetches one page of the discover feed from PrivateApi with a fixed page size and unwraps the
 * response envelope to its FeedListData. Arguments are checked when getExploreFeed is called,
 * before any Observable exists. The returned Observable is the API call mapped through one mapper
 * instance that every call shares.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.FeedListData;
import com.alnorel.android.model.network.PrivateApi;

import rx.Observable;
import rx.functions.Func1;

public class ExploreFeedRepositoryImpl implements ExploreFeedRepository {

    /**
     * Page size sent with every discover request; callers can't change it.
     */
    private static final int LIMIT = 18;
    private final Func1<ResponseWrapper<FeedListData>, FeedListData> feedMapper
            = new Func1<ResponseWrapper<FeedListData>, FeedListData>() {
                @Override
                public FeedListData call(ResponseWrapper<FeedListData> response) {
                    return response.data;
                }
            };

    private final PrivateApi api;

    public ExploreFeedRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<FeedListData> getExploreFeed(int beforeId) {
        if (beforeId < 0) {
            throw new IllegalArgumentException("Before id can't be less than 0");
        }
        return api.discover(beforeId, LIMIT)
                .map(feedMapper);
    }
}
