package com.alnorel.android.core;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.avs.AlexaNetworkRepository;
import com.alnorel.android.core.avs.AlexaRepository;

/**
 * Turns the network repository into an AlexaRepository through CoreModule.
 */
public final class CoreModule_ProvideAlexaRepositoryFactory implements ag3<AlexaRepository> {
  private final d48<AlexaNetworkRepository> networkRepositoryProvider;

  public CoreModule_ProvideAlexaRepositoryFactory(
      d48<AlexaNetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public AlexaRepository get() {
    // Each call pulls the network repository from its provider; nothing is held here.
    return provideAlexaRepository(networkRepositoryProvider.get());
  }

  public static CoreModule_ProvideAlexaRepositoryFactory create(
      d48<AlexaNetworkRepository> networkRepositoryProvider) {
    return new CoreModule_ProvideAlexaRepositoryFactory(networkRepositoryProvider);
  }

  public static AlexaRepository provideAlexaRepository(AlexaNetworkRepository networkRepository) {
    return gx7.e(CoreModule.instance.provideAlexaRepository(networkRepository));
  }
}
