/*
 * Creates QueryBreedsUseCase by passing the pet repository from its provider to
 * PetFlowModule.provideQueryBreedsUseCase.
 */
package com.alnorel.android.screens.pets.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.pets.domain.usecase.QueryBreedsUseCase;

public final class PetFlowModule_ProvideQueryBreedsUseCaseFactory implements Factory<QueryBreedsUseCase> {
  private final Provider<PetRepository> repositoryProvider;

  public PetFlowModule_ProvideQueryBreedsUseCaseFactory(
      Provider<PetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static alias for the constructor, used by the component when wiring.
   */
  public static PetFlowModule_ProvideQueryBreedsUseCaseFactory create(
      Provider<PetRepository> repositoryProvider) {
    return new PetFlowModule_ProvideQueryBreedsUseCaseFactory(repositoryProvider);
  }

  public static QueryBreedsUseCase provideQueryBreedsUseCase(PetRepository repository) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PetFlowModule.INSTANCE.provideQueryBreedsUseCase(repository));
  }

  @Override
  public QueryBreedsUseCase get() {
    // Fetches the repository again on every call. The pet-flow component memoises this factory's
    // result, so there the module runs once per component.
    return provideQueryBreedsUseCase(repositoryProvider.get());
  }
}
