package com.alnorel.android.screens.pets.flow;

import com.symetec.BaseProvider;
import com.symetec.Factory;
import com.symetec.Preconditions;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.pets.domain.usecase.QueryBreedsUseCase;

/**
 * Supplies QueryBreedsUseCase from a pet repository only. In DaggerPetFlowComponent, the
 * repository provider reads the application component, and this factory is wrapped in DoubleCheck.
 */
public final class PetFlowModule_ProvideQueryBreedsUseCaseFactory implements Factory<QueryBreedsUseCase> {
  private final BaseProvider<PetRepository> repositoryProvider;

  public PetFlowModule_ProvideQueryBreedsUseCaseFactory(
      BaseProvider<PetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static PetFlowModule_ProvideQueryBreedsUseCaseFactory create(
      BaseProvider<PetRepository> repositoryProvider) {
    return new PetFlowModule_ProvideQueryBreedsUseCaseFactory(repositoryProvider);
  }

  /**
   * Static form for callers that already hold a repository.
   */
  public static QueryBreedsUseCase provideQueryBreedsUseCase(PetRepository repository) {
    return Preconditions.checkNotNullFromProvides(PetFlowModule.instance.provideQueryBreedsUseCase(repository));
  }

  @Override
  public QueryBreedsUseCase get() {
    return provideQueryBreedsUseCase(repositoryProvider.get());
  }
}
