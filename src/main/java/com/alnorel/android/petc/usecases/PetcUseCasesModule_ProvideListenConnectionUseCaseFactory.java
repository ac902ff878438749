/*
 * Supplies ListenConnectionUseCase objects to Dagger by taking a PetcRepositorySync from its
 * provider and passing it to PetcUseCasesModule.INSTANCE. The static provide method does the same
 * for a caller that already holds a repository.
 */
package com.alnorel.android.petc.usecases;

import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcUseCasesModule_ProvideListenConnectionUseCaseFactory
    implements Factory<ListenConnectionUseCase> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  public PetcUseCasesModule_ProvideListenConnectionUseCaseFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
  }

  public static PetcUseCasesModule_ProvideListenConnectionUseCaseFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider) {
    return new PetcUseCasesModule_ProvideListenConnectionUseCaseFactory(petcRepositorySyncProvider
        );
  }

  public static ListenConnectionUseCase provideListenConnectionUseCase(
      PetcRepositorySync petcRepositorySync) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null use case never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideListenConnectionUseCase(petcRepositorySync));
  }

  @Override
  public ListenConnectionUseCase get() {
    // The repository provider is asked on every get(), so whether calls share one repository
    // depends on that provider's scope.
    return provideListenConnectionUseCase(petcRepositorySyncProvider.get());
  }
}
