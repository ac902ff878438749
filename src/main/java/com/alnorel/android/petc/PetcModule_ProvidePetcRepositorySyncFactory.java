/*
 * Factory that produces a PetcRepositorySync on demand. Each get first asks both providers for a
 * SignalApiController and a SequenceGenerator, then passes them to
 * PetcModule.providePetcRepositorySync and checks that the result is non-null. create builds the
 * factory from the module and the providers. The static proxy calls the module method directly,
 * with no null check on the result.
 */
package com.alnorel.android.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.SequenceGenerator;
import com.alnorel.android.petc.repository.PetcRepositorySync;

import javax.inject.Provider;

public final class PetcModule_ProvidePetcRepositorySyncFactory
    implements Factory<PetcRepositorySync> {
  private final PetcModule module;

  private final Provider<SignalApiController> signalApiControllerProvider;

  private final Provider<SequenceGenerator> sequenceGeneratorProvider;

  public PetcModule_ProvidePetcRepositorySyncFactory(
      PetcModule module,
      Provider<SignalApiController> signalApiControllerProvider,
      Provider<SequenceGenerator> sequenceGeneratorProvider) {
    this.module = module;
    this.signalApiControllerProvider = signalApiControllerProvider;
    this.sequenceGeneratorProvider = sequenceGeneratorProvider;
  }

  @Override
  public final PetcRepositorySync get() {
    // Both providers are asked on every get, even when the module goes on to return its cached
    // repository and ignore them. A null result becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providePetcRepositorySync(
            signalApiControllerProvider.get(), sequenceGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PetcRepositorySync> create(
      PetcModule module,
      Provider<SignalApiController> signalApiControllerProvider,
      Provider<SequenceGenerator> sequenceGeneratorProvider) {
    return new PetcModule_ProvidePetcRepositorySyncFactory(
        module, signalApiControllerProvider, sequenceGeneratorProvider);
  }

  /**
   * Skips the providers and the non-null check and returns exactly what the module method returns.
   */
  public static PetcRepositorySync proxyProvidePetcRepositorySync(
      PetcModule instance,
      SignalApiController signalApiController,
      SequenceGenerator sequenceGenerator) {
    return instance.providePetcRepositorySync(signalApiController, sequenceGenerator);
  }
}
