package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.feed.FeedListData;

import rx.f_2;

/**
 * Loads one page of the explore feed by its page index.
 */
public interface ExploreFeedRepository {
    f_2<FeedListData> getExploreFeed(int pageIndex);
}
