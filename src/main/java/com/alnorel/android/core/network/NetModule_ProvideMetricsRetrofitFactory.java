/*
 * Builds a Retrofit for metrics from a Gson and an OkHttpClient supplied by providers. Unlike the
 * other two Retrofit factories, it receives no ServerAddressProvider, so only
 * NetModule.provideMetricsRetrofit decides the rest of the setup.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideMetricsRetrofitFactory implements Factory<Retrofit> {
  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideMetricsRetrofitFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  public static NetModule_ProvideMetricsRetrofitFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideMetricsRetrofitFactory(gsonProvider, clientProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. A null module result becomes a
   * NullPointerException.
   */
  public static Retrofit provideMetricsRetrofit(Gson gson, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideMetricsRetrofit(gson, client));
  }

  @Override
  public Retrofit get() {
    // Both dependencies are resolved fresh on each call, Gson first and then the client.
    return provideMetricsRetrofit(gsonProvider.get(), clientProvider.get());
  }
}
