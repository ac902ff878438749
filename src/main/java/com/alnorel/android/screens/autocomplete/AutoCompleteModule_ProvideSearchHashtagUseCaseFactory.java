/*
 * Supplies SearchHashtagUseCase instances through Dagger's Factory interface, combining a
 * HashtagsRepository and a Hashtag-to-HashtagModel mapper drawn from two providers. The repository
 * provider may itself be a factory such as AutoCompleteModule_ProvideHashtagsRepositoryFactory, so
 * one get() here can trigger a chain of lookups. Instances come from create, since the constructor
 * is private.
 */
package com.alnorel.android.screens.autocomplete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.repositories.HashtagsRepository;

import javax.inject.Provider;

public final class AutoCompleteModule_ProvideSearchHashtagUseCaseFactory
    implements Factory<SearchHashtagUseCase> {
  private static final boolean $assertionsOff;

  private final AutoCompleteModule module;

  private final Provider<HashtagsRepository> repositoryProvider;

  private final Provider<Mapper<Hashtag, HashtagModel>> mapperProvider;

  static {
    $assertionsOff = true;
  }

  private AutoCompleteModule_ProvideSearchHashtagUseCaseFactory(
      AutoCompleteModule module,
      Provider<HashtagsRepository> repositoryProvider,
      Provider<Mapper<Hashtag, HashtagModel>> mapperProvider) {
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
  public SearchHashtagUseCase get() {
    return
        Preconditions.checkNotNull(
            AutoCompleteModule.provideSearchHashtagUseCase(
                repositoryProvider.get(), mapperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchHashtagUseCase> create(
      AutoCompleteModule module,
      Provider<HashtagsRepository> repositoryProvider,
      Provider<Mapper<Hashtag, HashtagModel>> mapperProvider) {
    return new AutoCompleteModule_ProvideSearchHashtagUseCaseFactory(
        module, repositoryProvider, mapperProvider);
  }
}
