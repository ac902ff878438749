/*
 * Builds GetFeedUseCase for the injector. Each get constructs a new instance from the repository
 * and mapper providers, then passes it to the members injector for any further injection.
 * Construction therefore comes before member injection on every call.
 */
package com.alnorel.android.screens.feed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.repositories.FeedRepository;

import javax.inject.Provider;

public final class GetFeedUseCase_Factory implements Factory<GetFeedUseCase> {
  private final MembersInjector<GetFeedUseCase> membersInjector;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<Mapper<Feed, FeedModel>> mapperProvider;

  private GetFeedUseCase_Factory(
      MembersInjector<GetFeedUseCase> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<Mapper<Feed, FeedModel>> mapperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetFeedUseCase get() {
    var instance = new GetFeedUseCase(feedRepositoryProvider.get(), mapperProvider.get());
    // Runs after the constructor because member injection needs an existing object; by this point
    // the constructor's own null checks have passed.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The only way to create this factory, since the constructor is private; nothing is resolved
   * until get is called.
   */
  public static Factory<GetFeedUseCase> create(
      MembersInjector<GetFeedUseCase> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<Mapper<Feed, FeedModel>> mapperProvider) {
    return new GetFeedUseCase_Factory(membersInjector, feedRepositoryProvider, mapperProvider);
  }
}
