/*
 * Dagger factory that builds the Alexa network repository from a private API and a synchronous
 * repository, through CoreModule.
 */
package com.alnorel.android.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.avs.AlexaNetworkRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

public final class CoreModule_ProvideAlexaNetworkRepositoryFactory implements Factory<AlexaNetworkRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  /**
   * Held separately from the API provider; both are resolved only when get() runs.
   */
  private final Provider<PetcRepositorySync> syncProvider;

  public CoreModule_ProvideAlexaNetworkRepositoryFactory(
      Provider<PrivateApi> privateApiProvider,
      Provider<PetcRepositorySync> syncProvider) {
    this.privateApiProvider = privateApiProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public AlexaNetworkRepository get() {
    // The API is fetched before the sync repository, matching the parameter order of
    // provideAlexaNetworkRepository.
    return provideAlexaNetworkRepository(privateApiProvider.get(), syncProvider.get());
  }

  public static CoreModule_ProvideAlexaNetworkRepositoryFactory create(
      Provider<PrivateApi> privateApiProvider,
      Provider<PetcRepositorySync> syncProvider) {
    return new CoreModule_ProvideAlexaNetworkRepositoryFactory(privateApiProvider, syncProvider);
  }

  public static AlexaNetworkRepository provideAlexaNetworkRepository(PrivateApi privateApi,
      PetcRepositorySync sync) {
    // Throws a NullPointerException if CoreModule returns null rather than handing null to the
    // graph.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAlexaNetworkRepository(privateApi, sync));
  }
}
