/*
 * Factory that builds a SearchUserByNameUseCase from an ISearchUserByNameRepository by delegating
 * to AddSharingMembersModule.INSTANCE. get resolves the repository provider on every call and
 * forwards it to the static provide method, which rejects a null result.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.ISearchUserByNameRepository;

public final class AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory
        implements Factory<SearchUserByNameUseCase> {
  private final Provider<ISearchUserByNameRepository> repositoryProvider;

  public AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory(
      Provider<ISearchUserByNameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves the provider again and builds a new use case.
   */
  @Override
  public SearchUserByNameUseCase get() {
    return provideSearchUserByNameUseCase(repositoryProvider.get());
  }

  public static AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory create(
      Provider<ISearchUserByNameRepository> repositoryProvider) {
    return new AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory(repositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static SearchUserByNameUseCase provideSearchUserByNameUseCase(
      ISearchUserByNameRepository repository) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideSearchUserByNameUseCase(repository));
  }
}
