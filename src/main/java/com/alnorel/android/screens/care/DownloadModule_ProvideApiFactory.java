/*
 * Builds a DownloadApi on every get(): a new OkHttp client that reports progress to the module's
 * listener, retries on connection failure and has a 15-second connect timeout, wrapped in a
 * Retrofit instance with the RxJava 2 call adapter. Nothing is cached here, so each call creates a
 * separate client.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.DownloadApi;
import com.alnorel.android.model.util.DownloadProgressInterceptor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class DownloadModule_ProvideApiFactory implements Factory<DownloadApi> {
  private final DownloadModule module;

  private DownloadModule_ProvideApiFactory(DownloadModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadApi get() {  
    DownloadModule module = this.module;
    // A new interceptor is made per call, so each client reports to the listener the module holds.
    DownloadProgressInterceptor interceptor = new DownloadProgressInterceptor();
    interceptor.setListener(module.progressListener);
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().addInterceptor(interceptor);
    clientBuilder.retryOnConnectionFailure(true);
    TimeUnit unit = TimeUnit.SECONDS;
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }
    // 15 seconds converts to 15000 ms, which lies between 1 and Integer.MAX_VALUE, so neither
    // range check below throws and the timeout is passed on in milliseconds.
    long timeoutMillis = unit.toMillis(15L);
    if (timeoutMillis > Integer.MAX_VALUE) {
      throw new IllegalArgumentException("timeout too large.");
    }
    if (timeoutMillis == 0L) {
      throw new IllegalArgumentException("timeout too small.");
    }
    clientBuilder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
    OkHttpClient client = clientBuilder.build();
    // The RxJava 2 call adapter lets the API methods return Singles.
    return Preconditions.checkNotNull(
        new Retrofit.Builder()
            .baseUrl("https://api.cloudcam.example/api/v1/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DownloadApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadApi> create(DownloadModule module) {  
    return new DownloadModule_ProvideApiFactory(module);
  }
}
