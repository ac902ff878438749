/*
 * Supplies SearchUseCase instances for Dagger. It holds one provider per constructor dependency,
 * and each get call asks every provider for a value, constructs a new SearchUseCase from them,
 * then runs the members injector on it. Nothing is cached here, so two get calls return two
 * distinct use cases, each with its own query field and subscription state.
 */
package com.alnorel.android.screens.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.repositories.ISearchCubeByNameRepository;
import com.alnorel.android.repositories.old.ISearchUserByNameRepository;

import javax.inject.Provider;

public final class SearchUseCase_Factory implements Factory<SearchUseCase> {
  /**
   * Applied after the constructor returns, so anything it injects is not visible during
   * construction.
   */
  private final MembersInjector<SearchUseCase> membersInjector;

  /**
   * One provider per SearchUseCase constructor parameter, in the constructor's order. The user,
   * cube and hashtag repositories each pair with the mapper that converts their entities.
   */
  private final Provider<ISearchUserByNameRepository> userRepositoryProvider;

  private final Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider;

  private final Provider<ISearchCubeByNameRepository> cubeRepositoryProvider;

  private final Provider<Mapper<Cube, CubeModel>> cubeMapperProvider;

  private final Provider<HashtagsRepository> hashtagsRepositoryProvider;

  private final Provider<Mapper<Hashtag, HashtagModel>> hashtagMapperProvider;

  private SearchUseCase_Factory(
      MembersInjector<SearchUseCase> membersInjector,
      Provider<ISearchUserByNameRepository> userRepositoryProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider,
      Provider<ISearchCubeByNameRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeMapperProvider,
      Provider<HashtagsRepository> hashtagsRepositoryProvider,
      Provider<Mapper<Hashtag, HashtagModel>> hashtagMapperProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored and fails
    // with a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert userMapperProvider != null;
    this.userMapperProvider = userMapperProvider;
    assert cubeRepositoryProvider != null;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    assert cubeMapperProvider != null;
    this.cubeMapperProvider = cubeMapperProvider;
    assert hashtagsRepositoryProvider != null;
    this.hashtagsRepositoryProvider = hashtagsRepositoryProvider;
    assert hashtagMapperProvider != null;
    this.hashtagMapperProvider = hashtagMapperProvider;
  }

  @Override
  public SearchUseCase get() {
    // Providers are called in the constructor's argument order. If any yields null, the
    // SearchUseCase constructor throws IllegalArgumentException before the members injector runs.
    var instance = new SearchUseCase(userRepositoryProvider.get(), userMapperProvider.get(), cubeRepositoryProvider.get(), cubeMapperProvider.get(), hashtagsRepositoryProvider.get(), hashtagMapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only way to get this factory, since the constructor is private. The arguments pass straight
   * through in the same order.
   */
  public static Factory<SearchUseCase> create(
      MembersInjector<SearchUseCase> membersInjector,
      Provider<ISearchUserByNameRepository> userRepositoryProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider,
      Provider<ISearchCubeByNameRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeMapperProvider,
      Provider<HashtagsRepository> hashtagsRepositoryProvider,
      Provider<Mapper<Hashtag, HashtagModel>> hashtagMapperProvider) {
    return new SearchUseCase_Factory(
        membersInjector,
        userRepositoryProvider,
        userMapperProvider,
        cubeRepositoryProvider,
        cubeMapperProvider,
        hashtagsRepositoryProvider,
        hashtagMapperProvider);
  }
}
