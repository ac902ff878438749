/*
 * Factory that gets the signal client from PetcModule on each get and fails with a
 * NullPointerException if the result is null. The static proxy calls the module without that
 * check.
 */
package com.alnorel.android.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PetcModule_ProvideSignalAPIClientFactory
    implements Factory<ISignalAPIClient> {
  private final PetcModule module;

  public PetcModule_ProvideSignalAPIClientFactory(PetcModule module) {
    this.module = module;
  }

  @Override
  public final ISignalAPIClient get() {
    return Preconditions.checkNotNull(
        module.provideSignalAPIClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISignalAPIClient> create(PetcModule module) {
    return new PetcModule_ProvideSignalAPIClientFactory(module);
  }

  public static ISignalAPIClient proxyProvideSignalAPIClient(PetcModule instance) {
    return instance.provideSignalAPIClient();
  }
}
