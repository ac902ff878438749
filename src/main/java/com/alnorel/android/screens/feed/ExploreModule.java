/*
 * Supplies the explore feed's repository and use case: the repository wraps the private API, and
 * the use case combines it with the feed-to-model mapper.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.ExploreFeedRepository;
import com.alnorel.android.repositories.ExploreFeedRepositoryImpl;

class ExploreModule extends BaseFeedModule {

    /**
     * Returns a new repository on each call; any sharing comes from whoever caches the result.
     */
    @PerActivity
    static ExploreFeedRepository getExploreRepository(PrivateApi privateApi) {
        return new ExploreFeedRepositoryImpl(privateApi);
    }

    /**
     * Only the mapper is checked: a null mapper throws IllegalArgumentException, while a null
     * repository is passed on as it is.
     */
    @PerActivity
    static ExploreUseCase getExploreUseCase(
            Mapper<Feed, FeedModel> feedModelMapper,
            ExploreFeedRepository exploreFeedRepository) {
        if (feedModelMapper == null) {throw new IllegalArgumentException("FeedModelMapper can't be null");}

        return new ExploreUseCase(feedModelMapper, exploreFeedRepository);
    }
}
