/*
 * Creates PetFlowViewModel from the flow config, the pet repository and the add-pet and
 * breed-query use cases. get() reads each provider once, in that order, and passes the values to
 * PetFlowModule.providePetFlowViewModel, rejecting a null result. The static provideViewModel does
 * the same with values the caller already has.
 */
package com.alnorel.android.screens.pets.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.pets.domain.usecase.AddPetUseCase;
import com.alnorel.android.screens.pets.domain.usecase.QueryBreedsUseCase;

public final class PetFlowModule_ProvidePetFlowViewModelFactory implements Factory<PetFlowViewModel> {
  /**
   * The four providers are kept as given. In DaggerPetFlowComponent, the config provider returns
   * one fixed object and both use-case providers are memoised.
   */
  private final Provider<PetFlowConfig> configProvider;

  private final Provider<PetRepository> repositoryProvider;

  private final Provider<AddPetUseCase> addPetUseCaseProvider;

  private final Provider<QueryBreedsUseCase> queryBreedsUseCaseProvider;

  public PetFlowModule_ProvidePetFlowViewModelFactory(
      Provider<PetFlowConfig> configProvider,
      Provider<PetRepository> repositoryProvider,
      Provider<AddPetUseCase> addPetUseCaseProvider,
      Provider<QueryBreedsUseCase> queryBreedsUseCaseProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.addPetUseCaseProvider = addPetUseCaseProvider;
    this.queryBreedsUseCaseProvider = queryBreedsUseCaseProvider;
  }

  public static PetFlowModule_ProvidePetFlowViewModelFactory create(
      Provider<PetFlowConfig> configProvider,
      Provider<PetRepository> repositoryProvider,
      Provider<AddPetUseCase> addPetUseCaseProvider,
      Provider<QueryBreedsUseCase> queryBreedsUseCaseProvider) {
    return new PetFlowModule_ProvidePetFlowViewModelFactory(configProvider, repositoryProvider, addPetUseCaseProvider, queryBreedsUseCaseProvider);
  }

  public static PetFlowViewModel provideViewModel(PetFlowConfig config, PetRepository repository,
      AddPetUseCase addPetUseCase, QueryBreedsUseCase queryBreedsUseCase) {
    return Preconditions.checkNotNullFromProvides(PetFlowModule.INSTANCE.providePetFlowViewModel(config, repository, addPetUseCase, queryBreedsUseCase));
  }

  @Override
  public PetFlowViewModel get() {
    // Nothing is cached here, so each call builds through the module again. The pet-flow component
    // wraps this factory in DoubleCheck, so its activity sees one view model.
    return provideViewModel(configProvider.get(), repositoryProvider.get(), addPetUseCaseProvider.get(), queryBreedsUseCaseProvider.get());
  }
}
