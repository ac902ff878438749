/*
 * Supplies MetricsApi instances: each get() asks the Retrofit provider for an instance, hands it
 * to AlnorelApiModule.INSTANCE.provideMetricsApi and null-checks the result.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AlnorelApiModule_ProvideMetricsApiFactory implements Factory<MetricsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvideMetricsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvideMetricsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvideMetricsApiFactory(retrofitProvider);
  }

  @Override
  public MetricsApi get() {
    // Nothing is cached here, so every call reaches the module again.
    return provideMetricsApi(retrofitProvider.get());
  }

  /**
   * The MetricsApi is built by AlnorelApiModule from whichever Retrofit is passed in.
   */
  public static MetricsApi provideMetricsApi(Retrofit retrofit) {
    // If the module method returns null, a NullPointerException is thrown here and never reaches
    // the injected class.
    return Preconditions.checkNotNullFromProvides(
        AlnorelApiModule.INSTANCE.provideMetricsApi(retrofit));
  }
}
