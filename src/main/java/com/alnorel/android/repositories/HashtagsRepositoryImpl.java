/*
 * Wraps two PrivateApi calls: hashtag search by name and paged posts for one hashtag. Each method
 * validates its arguments synchronously. It then maps the response envelope through a fresh
 * anonymous mapper that turns a null envelope into an empty list rather than an error.
 */
package com.alnorel.android.repositories;

import android.text.TextUtils;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.entity.feed.FeedListData;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.model.network.PrivateApi;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HashtagsRepositoryImpl implements HashtagsRepository {

    private final PrivateApi api;

    public HashtagsRepositoryImpl(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<List<Hashtag>> searchHashtags(String hashtagName) {
        // Only null is rejected; an empty name is passed to the API, whereas getPostsByHashtag
        // also rejects empty strings.
        if (hashtagName == null) {
            throw new IllegalArgumentException("hashtagName shouldn't be null");
        }
        return api.searchHashtags(hashtagName)
                .map(new Func1<ResponseWrapper<List<Hashtag>>, List<Hashtag>>() {
                    @Override
                    public List<Hashtag> call(ResponseWrapper<List<Hashtag>> responseWrapper) {
                        // Collections.emptyList is immutable, so callers can't add to it; a
                        // non-null wrapper with null data still yields null.
                        if (responseWrapper == null) {
                            return Collections.emptyList();
                        } else {
                            return responseWrapper.data;
                        }
                    }
                });
    }

    @Override
    public final Observable<List<Feed>> getPostsByHashtag(String hashtag, long beforeId, int limit) {
        // TextUtils.isEmpty is true for both null and the empty string.
        if (TextUtils.isEmpty(hashtag)) {
            throw new IllegalArgumentException("hashtag can't be empty or null");
        }

        // beforeId is a long here; 0 is accepted.
        if (beforeId < 0) {
            throw new IllegalArgumentException("Before id can't be less than 0");
        }

        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }

        return api.getPostsByHashtag(hashtag, beforeId, limit)
                .map(new Func1<ResponseWrapper<FeedListData>, List<Feed>>() {
                    @Override
                    public List<Feed> call(ResponseWrapper<FeedListData> responseWrapper) {
                        // Only the wrapper is null-checked; a null data field throws
                        // NullPointerException here and reaches subscribers as onError.
                        if (responseWrapper == null) {
                            return Collections.emptyList();
                        } else {
                            return responseWrapper.data.items;
                        }
                    }
                });
    }
}
