/*
 * Supplies PetServicesRepository instances by resolving a Context, a Gson and a private API client
 * from their providers and passing them to the module's creation method. Nothing is cached here,
 * so each get builds a new repository unless a caller wraps the factory.
 */
package com.alnorel.android.screens.petservices.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.screens.petservices.core.domain.PetServicesRepository;

public final class PetServicesModule_ProvidePetServicesRepositoryFactory implements Factory<PetServicesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NewPrivateApi> netPrivateApiProvider;

  public PetServicesModule_ProvidePetServicesRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<NewPrivateApi> netPrivateApiProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.netPrivateApiProvider = netPrivateApiProvider;
  }

  public static PetServicesModule_ProvidePetServicesRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<NewPrivateApi> netPrivateApiProvider) {
    return new PetServicesModule_ProvidePetServicesRepositoryFactory(contextProvider, gsonProvider, netPrivateApiProvider);
  }

  /**
   * Usable without providers when the three arguments are already at hand. A null result from the
   * module throws NullPointerException.
   */
  public static PetServicesRepository providePetServicesRepository(Context context, Gson gson,
      NewPrivateApi netPrivateApi) {
    return Preconditions.checkNotNullFromProvides(PetServicesModule.INSTANCE.createPetServicesRepository(context, gson, netPrivateApi));
  }

  @Override
  public PetServicesRepository get() {
    // Java evaluates the arguments left to right, so the context provider is read first, then
    // Gson, then the API. Any exception from one of them stops the later reads.
    return providePetServicesRepository(contextProvider.get(), gsonProvider.get(), netPrivateApiProvider.get());
  }
}
