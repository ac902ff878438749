/*
 * Supplies SearchUserByUsernameUseCase instances through Dagger's Factory interface, combining a
 * SearchUserByNameRepository and a BasicUserProfile-to-UserModel mapper drawn from two providers.
 * Its repository provider may be AutoCompleteModule_ProvideSearchUserByNameRepositoryFactory,
 * which in turn needs a PrivateApi, so one get() here can walk that whole chain. Instances come
 * from create, as the constructor is private.
 */
package com.alnorel.android.screens.autocomplete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;

import javax.inject.Provider;

public final class AutoCompleteModule_ProvideSearchUserByUsernameUseCaseFactory
    implements Factory<SearchUserByUsernameUseCase> {
  private static final boolean $assertionsOff;

  private final AutoCompleteModule module;

  private final Provider<SearchUserByNameRepository> repositoryProvider;

  private final Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider;

  static {
    $assertionsOff = true;
  }

  private AutoCompleteModule_ProvideSearchUserByUsernameUseCaseFactory(
      AutoCompleteModule module,
      Provider<SearchUserByNameRepository> repositoryProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
    if (!$assertionsOff && mapperProvider == null) {
      throw new AssertionError();
    }
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchUserByUsernameUseCase get() {
    return
        Preconditions.checkNotNull(
            AutoCompleteModule.provideSearchUserByUsernameUseCase(
                repositoryProvider.get(), mapperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchUserByUsernameUseCase> create(
      AutoCompleteModule module,
      Provider<SearchUserByNameRepository> repositoryProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> mapperProvider) {
    return new AutoCompleteModule_ProvideSearchUserByUsernameUseCaseFactory(
        module, repositoryProvider, mapperProvider);
  }
}
