package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.repositories.ISearchUserByNameRepository;

/**
 * Builds the search use case, which also receives the cube's sharing members once they load.
 */
public final class AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory
        implements DependencyFactory<SearchUserByNameUseCase> {
  private final ViewModelProviderHolder<ISearchUserByNameRepository> repositoryProvider;

  public AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory(
      ViewModelProviderHolder<ISearchUserByNameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchUserByNameUseCase get() {
    // The repository is resolved from its holder on every call.
    return provideSearchUserByNameUseCase(repositoryProvider.get());
  }

  public static AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory create(
      ViewModelProviderHolder<ISearchUserByNameRepository> repositoryProvider) {
    return new AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory(repositoryProvider);
  }

  /**
   * Static entry point shared with get, so both paths build the use case the same way.
   */
  public static SearchUserByNameUseCase provideSearchUserByNameUseCase(
      ISearchUserByNameRepository repository) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideSearchUserByNameUseCase(repository));
  }
}
