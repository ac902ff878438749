/*
 * Factory that, on each get, fetches an ISignalAPIClient from its provider and hands it to
 * PetcModule.provideSignalApiController. A null controller fails the non-null check.
 */
package com.alnorel.android.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PetcModule_ProvideSignalApiControllerFactory
    implements Factory<SignalApiController> {
  private final PetcModule module;

  private final Provider<ISignalAPIClient> signalAPIClientProvider;

  public PetcModule_ProvideSignalApiControllerFactory(
      PetcModule module, Provider<ISignalAPIClient> signalAPIClientProvider) {
    this.module = module;
    this.signalAPIClientProvider = signalAPIClientProvider;
  }

  @Override
  public final SignalApiController get() {
    return Preconditions.checkNotNull(
        module.provideSignalApiController(signalAPIClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignalApiController> create(
      PetcModule module, Provider<ISignalAPIClient> signalAPIClientProvider) {
    return new PetcModule_ProvideSignalApiControllerFactory(module, signalAPIClientProvider);
  }

  /**
   * The client arrives as Object and is cast, so an argument of any other type fails with
   * ClassCastException before the module is called.
   */
  public static SignalApiController proxyProvideSignalApiController(
      PetcModule instance, Object signalAPIClient) {
    return instance.provideSignalApiController((ISignalAPIClient) signalAPIClient);
  }
}
