/*
 * Supplies a Retrofit from a Gson, a ServerAddressProvider and an OkHttpClient through
 * NetModule.provideRetrofit. It takes the same inputs as the secured Retrofit factory. The
 * component wiring, not this class, decides which OkHttpClient each of the two receives.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.config.ServerAddressProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  /**
   * The module receives the provider object itself rather than a resolved address string, so the
   * module decides when to read it.
   */
  private final Provider<ServerAddressProvider> serverAddressProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideRetrofitFactory(
      Provider<Gson> gsonProvider,
      Provider<ServerAddressProvider> serverAddressProvider,
      Provider<OkHttpClient> clientProvider) {
    this.gsonProvider = gsonProvider;
    this.serverAddressProvider = serverAddressProvider;
    this.clientProvider = clientProvider;
  }

  public static NetModule_ProvideRetrofitFactory create(
      Provider<Gson> gsonProvider,
      Provider<ServerAddressProvider> serverAddressProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideRetrofitFactory(gsonProvider, serverAddressProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(
      Gson gson, ServerAddressProvider serverAddressProvider, OkHttpClient client) {
    // Static entry point that takes dependencies already resolved. checkNotNullFromProvides
    // rejects a null Retrofit with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideRetrofit(gson, serverAddressProvider, client));
  }

  @Override
  public Retrofit get() {
    // Each call resolves all three providers again and builds through the module, since nothing is
    // cached here.
    return provideRetrofit(
        gsonProvider.get(), serverAddressProvider.get(), clientProvider.get());
  }
}
