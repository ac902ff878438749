/*
 * Contract for fetching one page of the explore feed by index.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.feed.FeedListData;

import rx.Observable;

public interface ExploreFeedRepository {
    Observable<FeedListData> getExploreFeed(int pageIndex);
}
