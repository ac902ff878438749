/*
 * Fetches one page of the explore feed from ExploreFeedRepository and turns it into FeedModel
 * objects. The caller sets beforeId and then runs the use case. buildUseCaseObservable asks the
 * repository for that page, takes the item list out of the response and maps it through
 * feedMapper. When the stream ends, beforeId is set to -1, so a value can't be reused by mistake.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.entity.feed.FeedListData;
import com.alnorel.android.repositories.ExploreFeedRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

class ExploreUseCase extends UseCase<List<FeedModel>> {

    /**
     * Package-visible so that ExplorePresenter can set it before each execute; it is -1 after any
     * finished request.
     */
    int beforeId;
    private Mapper<Feed, FeedModel> feedMapper;
    private final ExploreFeedRepository repository;
    /**
     * Both mapping steps are held in fields, so each request reuses the same function objects.
     */
    private final Func1<FeedListData, List<Feed>> extractFeeds = new Func1<FeedListData, List<Feed>>() {
        @Override
        public List<Feed> call(FeedListData feedListData) {
            return feedListData.items;
        }
    };
    private final Func1<List<Feed>, List<FeedModel>> toFeedModels = new Func1<List<Feed>, List<FeedModel>>() {
        @Override
        public List<FeedModel> call(List<Feed> feeds) {
            return feedMapper.transform(feeds);
        }
    };
    private final Action0 clearDataAction = new ClearDataAfterTerminateAction0();

    ExploreUseCase(Mapper<Feed, FeedModel> feedMapper,
                   ExploreFeedRepository repository) {
        if (feedMapper == null) {
            throw new IllegalArgumentException("FeedModelMapper can't be null");
        }
        if (repository == null) {
            throw new IllegalArgumentException("ExploreFeedRepository can't be null");
        }
        this.feedMapper = feedMapper;
        this.repository = repository;
    }

    @Override
    protected Observable<List<FeedModel>> buildUseCaseObservable() {
        // Rejects the -1 left by clearDataAction when no new cursor was set after the previous
        // request.
        if (beforeId < 0) {
            throw new IllegalArgumentException("Before id can't be less than 0");
        }

        return repository.getExploreFeed(beforeId)
                .map(extractFeeds)
                .map(toFeedModels)
                .doAfterTerminate(clearDataAction);
    }

    private class ClearDataAfterTerminateAction0 implements Action0 {

        @Override
        public void call() {
            // Invalidate the before id until it is set again for the next request
            beforeId = -1;
        }
    }
}
