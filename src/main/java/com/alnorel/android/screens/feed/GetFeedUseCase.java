/*
 * Loads one page of the feed. requestPage validates and stores a beforeId cursor with a fixed
 * limit of 18. buildUseCaseObservable fetches that page from FeedRepository and maps the Feed list
 * to FeedModel. Unlike GetFeedByHashtagUseCase, which clears its query at build time, this class
 * clears the stored query through ClearDataAction0 only after the stream completes or fails.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.repositories.FeedRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.Observable;

@PerActivity
class GetFeedUseCase extends UseCase<List<FeedModel>> {

    private final FeedRepository feedRepository;
    private final Func1<List<Feed>, List<FeedModel>> converter = new FeedsConverterFunc1();
    private final Action0 clearAction = new ClearDataAction0();
    private final Mapper<Feed, FeedModel> feedModelMapper;

    private int beforeId;
    private int limit;

    GetFeedUseCase(
            FeedRepository feedRepository,
            Mapper<Feed, FeedModel> feedModelMapper
    ) {
        if (feedRepository == null) {
            throw new IllegalArgumentException("FeedRepository can't be null");
        }
        if (feedModelMapper == null) {
            throw new IllegalArgumentException("FeedModelMapper can't be null");
        }
        this.feedRepository = feedRepository;
        this.feedModelMapper = feedModelMapper;
    }

    /**
     * A beforeId of 0 is accepted; the home presenter uses it to request a first page.
     */
    final void requestPage(final int beforeId) {
        // 18 posts per page
        validateArguments(beforeId, 18);

        this.beforeId = beforeId;
        this.limit = 18;
    }

    @Override
    protected Observable<List<FeedModel>> buildUseCaseObservable() {
        validateArguments(beforeId, limit);
        // In RxJava, doAfterTerminate runs the clear action after onCompleted or onError but not
        // on unsubscribe, so a cancelled load leaves the query set.
        return feedRepository.getFeed(beforeId, limit).map(converter).doAfterTerminate(clearAction);
    }

    private static void validateArguments(final int beforeId, final int limit) {
        if (beforeId < 0) {
            throw new IllegalArgumentException("Before id can't be less than 0");
        }
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
    }

    private class FeedsConverterFunc1 implements Func1<List<Feed>, List<FeedModel>> {
        @Override
        public List<FeedModel> call(List<Feed> feeds) {
            return feedModelMapper.transform(feeds);
        }
    }

    private class ClearDataAction0 implements Action0 {
        @Override
        public void call() {
            // -1 fails validation, so building again needs a fresh requestPage call.
            beforeId = -1;
            limit = -1;
        }
    }
}
