/*
 * Pages through the feed from PrivateApi with a caller-chosen beforeId and limit and returns only
 * the items list from the response envelope.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.entity.feed.FeedListData;
import com.alnorel.android.model.network.PrivateApi;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FeedRepositoryImpl implements FeedRepository {

    private final PrivateApi api;

    private final Func1<ResponseWrapper<FeedListData>, List<Feed>> feedsMapper =
            new Func1<ResponseWrapper<FeedListData>, List<Feed>>() {
                @Override
                public List<Feed> call(ResponseWrapper<FeedListData> response) {
                    // Other fields of FeedListData are dropped; a null data field throws
                    // NullPointerException inside map and is emitted as onError.
                    return response.data.items;
                }
            };

    public FeedRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Feed>> getFeed(int beforeId, int limit) {
        // Both checks throw at call time, not through the Observable; beforeId 0 and limit 1 are
        // the smallest accepted values.
        if (beforeId < 0) {
            throw new IllegalArgumentException("Before id can't be less than 0");
        }

        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
        return api.getFeed(beforeId, limit)
                .map(feedsMapper);
    }

}
