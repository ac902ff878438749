/*
 * Builds a new LikesUseCase on every get from a repository and a Like-to-LikeModel mapper supplied
 * by providers, then runs the members injector on it. The paging fields postId, offset and limit
 * are not set here; the presenter writes them before each execution.
 */
package com.alnorel.android.screens.likes;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.repositories.LikesRepository;

import javax.inject.Provider;

public final class LikesUseCase_Factory implements Factory<LikesUseCase> {
  private final MembersInjector<LikesUseCase> membersInjector;
  private final Provider<LikesRepository> repositoryProvider;
  private final Provider<Mapper<Like, LikeModel>> mapperProvider;

  private LikesUseCase_Factory(
      MembersInjector<LikesUseCase> membersInjector,
      Provider<LikesRepository> repositoryProvider,
      Provider<Mapper<Like, LikeModel>> mapperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public final LikesUseCase get() {
    // The constructor throws IllegalArgumentException if either provider returns null, so the
    // members injector is never reached in that case.
    var instance = new LikesUseCase(repositoryProvider.get(), mapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LikesUseCase> create(
      MembersInjector<LikesUseCase> membersInjector,
      Provider<LikesRepository> repositoryProvider,
      Provider<Mapper<Like, LikeModel>> mapperProvider) {
    return new LikesUseCase_Factory(membersInjector, repositoryProvider, mapperProvider);
  }
}
