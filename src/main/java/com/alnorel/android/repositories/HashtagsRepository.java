/*
 * Declares searching hashtags by name and paging the posts for one hashtag by beforeId and limit,
 * both as Observable lists.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.entity.feed.Hashtag;

import java.util.List;

import rx.Observable;

public interface HashtagsRepository {
    Observable<List<Hashtag>> searchHashtags(String hashtagName);
    Observable<List<Feed>> getPostsByHashtag(String hashtag, long beforeId, int limit);
}
