package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.feed.Feed;

import java.util.List;

import rx.Observable;

/**
 * Paginated access to the main feed, keyed by the id before which items are fetched.
 */
public interface FeedRepository {

    /**
     * Get paginated content of feed
     *
     * @param beforeId Used for pagination
     * @param limit    Limit per page
     * @return list of feed items
     */
    Observable<List<Feed>> getFeed(int beforeId, int limit);

}
