/*
 * Supplies the secured Retrofit through NetModule.provideSecuredRetrofit from a Gson, a
 * ServerAddressProvider and an OkHttpClient. Its inputs match the plain Retrofit factory's. The
 * component wiring decides which OkHttpClient arrives through clientProvider.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.config.ServerAddressProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideSecuredRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  /**
   * The module receives the provider object, not a resolved address, so it reads the address when
   * it builds the Retrofit.
   */
  private final Provider<ServerAddressProvider> serverAddressProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideSecuredRetrofitFactory(
      Provider<Gson> gsonProvider,
      Provider<ServerAddressProvider> serverAddressProvider,
      Provider<OkHttpClient> clientProvider) {
    this.gsonProvider = gsonProvider;
    this.serverAddressProvider = serverAddressProvider;
    this.clientProvider = clientProvider;
  }

  public static NetModule_ProvideSecuredRetrofitFactory create(
      Provider<Gson> gsonProvider,
      Provider<ServerAddressProvider> serverAddressProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideSecuredRetrofitFactory(
        gsonProvider, serverAddressProvider, clientProvider);
  }

  public static Retrofit provideSecuredRetrofit(
      Gson gson, ServerAddressProvider serverAddressProvider, OkHttpClient client) {
    // Static entry point for dependencies that are already resolved. checkNotNullFromProvides
    // turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideSecuredRetrofit(gson, serverAddressProvider, client));
  }

  @Override
  public Retrofit get() {
    // Every call resolves Gson, the address provider and the client again before building through
    // the module.
    return provideSecuredRetrofit(
        gsonProvider.get(), serverAddressProvider.get(), clientProvider.get());
  }
}
