/*
 * Supplies a PtControlsHandler to Dagger by calling providePtControlsHandler on a held
 * PtControlsModule with a PetcRepositorySync taken from the provider. The module object must be
 * handed to create, because this factory does not use a static module INSTANCE. Each get() calls
 * the module again, so sharing one handler depends on that method or on an outer cache.
 */
package com.alnorel.android.screens.play.pantilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

public final class PtControlsModule_ProvidePtControlsHandlerFactory implements Factory<PtControlsHandler> {
  private final PtControlsModule module;

  private final Provider<PetcRepositorySync> syncRepositoryProvider;

  public PtControlsModule_ProvidePtControlsHandlerFactory(PtControlsModule module, Provider<PetcRepositorySync> syncRepositoryProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static PtControlsModule_ProvidePtControlsHandlerFactory create(PtControlsModule module, Provider<PetcRepositorySync> syncRepositoryProvider) {
    return new PtControlsModule_ProvidePtControlsHandlerFactory(module, syncRepositoryProvider);
  }

  public static PtControlsHandler providePtControlsHandler(PtControlsModule instance, PetcRepositorySync syncRepository) {
    // The module result is checked here, so a null handler throws a NullPointerException instead
    // of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePtControlsHandler(syncRepository));
  }

  @Override
  public PtControlsHandler get() {
    return providePtControlsHandler(module, syncRepositoryProvider.get());
  }
}
