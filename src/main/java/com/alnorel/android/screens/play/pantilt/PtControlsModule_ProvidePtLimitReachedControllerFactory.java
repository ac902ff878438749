/*
 * Supplies a PtLimitReachedController to Dagger from a held PtControlsModule and a
 * PetcRepositorySync provider. Each get() reads the sync repository from its provider and calls
 * providePtLimitReachedController on the module again. Reuse of one controller therefore depends
 * on that module method or on a caching wrapper around this factory.
 */
package com.alnorel.android.screens.play.pantilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

public final class PtControlsModule_ProvidePtLimitReachedControllerFactory implements Factory<PtLimitReachedController> {
  private final PtControlsModule module;

  private final Provider<PetcRepositorySync> syncRepositoryProvider;

  public PtControlsModule_ProvidePtLimitReachedControllerFactory(PtControlsModule module, Provider<PetcRepositorySync> syncRepositoryProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static PtControlsModule_ProvidePtLimitReachedControllerFactory create(PtControlsModule module, Provider<PetcRepositorySync> syncRepositoryProvider) {
    return new PtControlsModule_ProvidePtLimitReachedControllerFactory(module, syncRepositoryProvider);
  }

  public static PtLimitReachedController providePtLimitReachedController(PtControlsModule instance, PetcRepositorySync syncRepository) {
    // The null check turns a missing controller into a NullPointerException at provision time
    // rather than a null field in the target.
    return Preconditions.checkNotNullFromProvides(instance.providePtLimitReachedController(syncRepository));
  }

  @Override
  public PtLimitReachedController get() {
    return providePtLimitReachedController(module, syncRepositoryProvider.get());
  }
}
