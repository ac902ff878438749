package com.alnorel.android.core;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.avs.AlexaNetworkRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;

/**
 * Builds the Alexa network repository from PrivateApi and PetcRepositorySync, both fetched anew on
 * every get().
 */
public final class CoreModule_ProvideAlexaNetworkRepositoryFactory implements ag3<AlexaNetworkRepository> {
  private final d48<PrivateApi> privateApiProvider;

  private final d48<PetcRepositorySync> syncProvider;

  public CoreModule_ProvideAlexaNetworkRepositoryFactory(
      d48<PrivateApi> privateApiProvider,
      d48<PetcRepositorySync> syncProvider) {
    this.privateApiProvider = privateApiProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public AlexaNetworkRepository get() {
    return provideAlexaNetworkRepository(privateApiProvider.get(), syncProvider.get());
  }

  public static CoreModule_ProvideAlexaNetworkRepositoryFactory create(
      d48<PrivateApi> privateApiProvider,
      d48<PetcRepositorySync> syncProvider) {
    return new CoreModule_ProvideAlexaNetworkRepositoryFactory(privateApiProvider, syncProvider);
  }

  /**
   * Argument order matches CoreModule.provideAlexaNetworkRepository: the API first, then the sync
   * repository.
   */
  public static AlexaNetworkRepository provideAlexaNetworkRepository(PrivateApi privateApi,
      PetcRepositorySync sync) {
    return gx7.e(CoreModule.instance.provideAlexaNetworkRepository(privateApi, sync));
  }
}
