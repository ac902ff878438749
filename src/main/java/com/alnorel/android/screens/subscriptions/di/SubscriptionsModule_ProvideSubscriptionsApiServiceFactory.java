/*
 * Supplies the subscriptions API service. Each get() pulls a Retrofit instance from its provider
 * and hands it to the module's createApiService, keeping nothing between calls.
 */
package com.alnorel.android.screens.subscriptions.di;

import com.alnorel.android.screens.subscriptions.data.SubscriptionsApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SubscriptionsModule_ProvideSubscriptionsApiServiceFactory implements Factory<SubscriptionsApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public SubscriptionsModule_ProvideSubscriptionsApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionsApiService get() {
    // Whether repeated calls share one Retrofit depends on how the provider was bound, not on this
    // class.
    return provideSubscriptionsApiService(retrofitProvider.get());
  }

  public static SubscriptionsModule_ProvideSubscriptionsApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new SubscriptionsModule_ProvideSubscriptionsApiServiceFactory(retrofitProvider);
  }

  public static SubscriptionsApiService provideSubscriptionsApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // caller ever receives null.
    return Preconditions.checkNotNullFromProvides(SubscriptionsModule.INSTANCE.createApiService(retrofit));
  }
}
