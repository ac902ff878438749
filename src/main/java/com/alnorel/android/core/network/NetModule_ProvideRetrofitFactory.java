package com.alnorel.android.core.network;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.Gson;
import com.alnorel.android.core.config.ServerAddressProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Factory for the Retrofit built by NetModule.provideRetrofit from Gson, a ServerAddressProvider
 * and an OkHttpClient.
 */
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ViewModelProviderHolder<Gson> gsonProvider;

  private final ViewModelProviderHolder<ServerAddressProvider> serverAddressProvider;

  private final ViewModelProviderHolder<OkHttpClient> clientProvider;

  public NetModule_ProvideRetrofitFactory(
      ViewModelProviderHolder<Gson> gsonProvider,
      ViewModelProviderHolder<ServerAddressProvider> serverAddressProvider,
      ViewModelProviderHolder<OkHttpClient> clientProvider) {
    this.gsonProvider = gsonProvider;
    this.serverAddressProvider = serverAddressProvider;
    this.clientProvider = clientProvider;
  }

  public static NetModule_ProvideRetrofitFactory create(
      ViewModelProviderHolder<Gson> gsonProvider,
      ViewModelProviderHolder<ServerAddressProvider> serverAddressProvider,
      ViewModelProviderHolder<OkHttpClient> clientProvider) {
    return new NetModule_ProvideRetrofitFactory(gsonProvider, serverAddressProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(
      Gson gson, ServerAddressProvider serverAddressProvider, OkHttpClient client) {
    // Delegates to provideRetrofit. The secured variant calls provideSecuredRetrofit with the same
    // three parameter types.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideRetrofit(gson, serverAddressProvider, client));
  }

  @Override
  public Retrofit get() {
    // The argument order must match the module method: gson, server address provider, then client.
    // Each provider is queried on every call.
    return provideRetrofit(
        gsonProvider.get(), serverAddressProvider.get(), clientProvider.get());
  }
}
