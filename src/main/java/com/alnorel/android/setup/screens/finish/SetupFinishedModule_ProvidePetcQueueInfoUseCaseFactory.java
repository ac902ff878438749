/*
 * Combines a SuperController and a Poller into a PetcQueueInfoUseCase through
 * SetupFinishedModule.INSTANCE.providePetcQueueInfoUseCase. get() resolves both providers on every
 * call. When the poller provider is cached, as in the setup-finished component, every use case
 * built shares one Poller. A null result throws a NullPointerException.
 */
package com.alnorel.android.setup.screens.finish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;

public final class SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
  private final Provider<SuperController> controllerProvider;

  private final Provider<Poller> pollerProvider;

  public SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory(
      Provider<SuperController> controllerProvider,
      Provider<Poller> pollerProvider) {
    this.controllerProvider = controllerProvider;
    this.pollerProvider = pollerProvider;
  }

  public static SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory create(
      Provider<SuperController> controllerProvider,
      Provider<Poller> pollerProvider) {
    return new SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory(controllerProvider, pollerProvider);
  }

  public static PetcQueueInfoUseCase providePetcQueueInfoUseCase(SuperController controller,
      Poller poller) {
    return Preconditions.checkNotNullFromProvides(SetupFinishedModule.INSTANCE.providePetcQueueInfoUseCase(controller, poller));
  }

  @Override
  public PetcQueueInfoUseCase get() {
    // The controller is resolved before the poller, and if either provider throws, the module is
    // never called.
    return providePetcQueueInfoUseCase(controllerProvider.get(), pollerProvider.get());
  }
}
