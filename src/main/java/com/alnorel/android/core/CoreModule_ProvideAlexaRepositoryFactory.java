/*
 * Dagger factory that wraps an Alexa network repository into an Alexa repository via CoreModule.
 */
package com.alnorel.android.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.avs.AlexaNetworkRepository;
import com.alnorel.android.core.avs.AlexaRepository;

public final class CoreModule_ProvideAlexaRepositoryFactory implements Factory<AlexaRepository> {
  private final Provider<AlexaNetworkRepository> networkRepositoryProvider;

  public CoreModule_ProvideAlexaRepositoryFactory(
      Provider<AlexaNetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public AlexaRepository get() {
    // The network repository is requested anew from its provider on every call, then passed to the
    // static method.
    return provideAlexaRepository(networkRepositoryProvider.get());
  }

  public static CoreModule_ProvideAlexaRepositoryFactory create(
      Provider<AlexaNetworkRepository> networkRepositoryProvider) {
    // create stores the provider without resolving it.
    return new CoreModule_ProvideAlexaRepositoryFactory(networkRepositoryProvider);
  }

  public static AlexaRepository provideAlexaRepository(AlexaNetworkRepository networkRepository) {
    // checkNotNullFromProvides turns a null result from CoreModule into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAlexaRepository(networkRepository));
  }
}
