/*
 * Supplies ListenUpdateRequestsUseCase objects to Dagger from two dependencies, the sync
 * repository and the status handler. Each get() resolves both providers and forwards them to
 * PetcUseCasesModule.INSTANCE, rejecting a null result.
 */
package com.alnorel.android.petc.usecases;

import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcUseCasesModule_ProvideListenUpdateRequestsUseCaseFactory
    implements Factory<ListenUpdateRequestsUseCase> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

  public PetcUseCasesModule_ProvideListenUpdateRequestsUseCaseFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
    this.petcStatusHandlerProvider = petcStatusHandlerProvider;
  }

  public static PetcUseCasesModule_ProvideListenUpdateRequestsUseCaseFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider) {
    return new PetcUseCasesModule_ProvideListenUpdateRequestsUseCaseFactory(petcRepositorySyncProvider, petcStatusHandlerProvider);
  }

  public static ListenUpdateRequestsUseCase provideListenUpdateRequestsUseCase(
      PetcRepositorySync petcRepositorySync,
      PetcStatusHandler petcStatusHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // can rely on a non-null use case.
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideListenUpdateRequestsUseCase(petcRepositorySync, petcStatusHandler));
  }

  @Override
  public ListenUpdateRequestsUseCase get() {
    // Both providers are resolved on every call, repository first. Reuse of either object across
    // calls depends on how those providers are scoped.
    return provideListenUpdateRequestsUseCase(petcRepositorySyncProvider.get(), petcStatusHandlerProvider.get());
  }
}
