/*
 * Supplies SendUpdateUseCase objects to Dagger from the sync repository, the MainThreadHandler and
 * the status handler. get() resolves the three providers in that order and forwards them to
 * PetcUseCasesModule.INSTANCE, rejecting a null result. Unlike the invite factory, it takes
 * neither SharedPreferences nor metrics.
 */
package com.alnorel.android.petc.usecases;

import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcUseCasesModule_ProvideSendUpdateUseCaseFactory
    implements Factory<SendUpdateUseCase> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  /**
   * Needed because the update use case is built with a MainThreadHandler, the same kind of handler
   * RetryConnectionPetcRepositorySyncCallback posts its retries on.
   */
  private final Provider<MainThreadHandler> mainThreadHandlerProvider;

  private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

  public PetcUseCasesModule_ProvideSendUpdateUseCaseFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<MainThreadHandler> mainThreadHandlerProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.petcStatusHandlerProvider = petcStatusHandlerProvider;
  }

  public static PetcUseCasesModule_ProvideSendUpdateUseCaseFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<MainThreadHandler> mainThreadHandlerProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider) {
    return new PetcUseCasesModule_ProvideSendUpdateUseCaseFactory(petcRepositorySyncProvider, mainThreadHandlerProvider, petcStatusHandlerProvider);
  }

  public static SendUpdateUseCase provideSendUpdateUseCase(
      PetcRepositorySync petcRepositorySync,
      MainThreadHandler mainThreadHandler,
      PetcStatusHandler petcStatusHandler) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideSendUpdateUseCase(petcRepositorySync, mainThreadHandler, petcStatusHandler));
  }

  @Override
  public SendUpdateUseCase get() {
    // Providers are resolved on each call and nothing is cached, so scoping lives in the bindings.
    return provideSendUpdateUseCase(petcRepositorySyncProvider.get(), mainThreadHandlerProvider.get(), petcStatusHandlerProvider.get());
  }
}
