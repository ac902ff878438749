/*
 * Loads one page of feed items for a hashtag. setQuery validates and stores the hashtag and cursor
 * with a fixed limit of 18. buildUseCaseObservable asks HashtagsRepository for that page and maps
 * the Feed list to FeedModel through the mapper. The query is consumed as soon as the observable
 * is built, so setQuery must come before every build.
 */
package com.alnorel.android.screens.feed;

import android.text.TextUtils;

import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

class GetFeedByHashtagUseCase extends UseCase<List<FeedModel>> {

    private final HashtagsRepository hashtagsRepository;
    private final Func1<List<Feed>, List<FeedModel>> converter = new FeedsConverterFunc1();
    private final Mapper<Feed, FeedModel> feedModelMapper;

    private long beforeId;
    private int limit;
    private String hashtag;

    GetFeedByHashtagUseCase(
            HashtagsRepository hashtagsRepository,
            Mapper<Feed, FeedModel> feedModelMapper
    ) {
        if (hashtagsRepository == null) {
            throw new IllegalArgumentException("hashtagsRepository can't be null");
        }
        if (feedModelMapper == null) {
            throw new IllegalArgumentException("feedModelMapper can't be null");
        }
        this.hashtagsRepository = hashtagsRepository;
        this.feedModelMapper = feedModelMapper;
    }

    /**
     * A null or empty hashtag or a negative beforeId is rejected here, before any field changes.
     */
    final void setQuery(final String hashtag, final long beforeId) {
        // 18 posts per page
        validateArguments(hashtag, beforeId, 18);

        this.beforeId = beforeId;
        this.limit = 18;
        this.hashtag = hashtag;
    }

    /**
     * Validates again because the fields are reset to invalid values after each build. The finally
     * block runs once the observable has been created, or when the repository throws, not when the
     * request completes. A second build without a new setQuery therefore fails with
     * IllegalArgumentException.
     */
    @Override
    protected Observable<List<FeedModel>> buildUseCaseObservable() {
        validateArguments(hashtag, beforeId, limit);
        try {
            return hashtagsRepository.getPostsByHashtag(hashtag, beforeId, limit).map(converter);
        } finally {
            beforeId = -1;
            limit = -1;
            hashtag = null;
        }
    }

    private static void validateArguments(final String hashtag, final long beforeId, final int limit) {
        if (TextUtils.isEmpty(hashtag)) {
            throw new IllegalArgumentException("hashtag can't be null or empty");
        }
        if (beforeId < 0) {
            throw new IllegalArgumentException("Before id can't be less than 0: " + beforeId);
        }
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1: " + beforeId);
        }
    }

    private class FeedsConverterFunc1 implements Func1<List<Feed>, List<FeedModel>> {
        @Override
        public List<FeedModel> call(List<Feed> feeds) {
            return feedModelMapper.transform(feeds);
        }
    }
}
