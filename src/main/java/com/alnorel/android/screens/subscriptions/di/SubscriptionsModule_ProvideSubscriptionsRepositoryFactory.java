/*
 * Builds the subscriptions repository from two providers. get() pulls an API service and a mapper
 * and passes both to the module's createRepository, which is then checked for null. Nothing is
 * cached here, so each get() builds a new repository unless the module itself reuses one.
 */
package com.alnorel.android.screens.subscriptions.di;

import com.alnorel.android.screens.subscriptions.data.SubscriptionsApiService;
import com.alnorel.android.screens.subscriptions.data.SubscriptionsMapper;
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionsModule_ProvideSubscriptionsRepositoryFactory implements Factory<SubscriptionsRepository> {
  private final Provider<SubscriptionsApiService> subscriptionsApiServiceProvider;

  private final Provider<SubscriptionsMapper> subscriptionsMapperProvider;

  /**
   * The providers are stored, not resolved, so constructing the factory does no work until get().
   */
  public SubscriptionsModule_ProvideSubscriptionsRepositoryFactory(
      Provider<SubscriptionsApiService> subscriptionsApiServiceProvider,
      Provider<SubscriptionsMapper> subscriptionsMapperProvider) {
    this.subscriptionsApiServiceProvider = subscriptionsApiServiceProvider;
    this.subscriptionsMapperProvider = subscriptionsMapperProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    // Both providers are asked on every call, service first, so a fresh service or mapper appears
    // each time unless their providers cache values.
    return provideSubscriptionsRepository(subscriptionsApiServiceProvider.get(), subscriptionsMapperProvider.get());
  }

  public static SubscriptionsModule_ProvideSubscriptionsRepositoryFactory create(
      Provider<SubscriptionsApiService> subscriptionsApiServiceProvider,
      Provider<SubscriptionsMapper> subscriptionsMapperProvider) {
    return new SubscriptionsModule_ProvideSubscriptionsRepositoryFactory(subscriptionsApiServiceProvider, subscriptionsMapperProvider);
  }

  public static SubscriptionsRepository provideSubscriptionsRepository(
      SubscriptionsApiService subscriptionsApiService, SubscriptionsMapper subscriptionsMapper) {
    // A null from createRepository becomes a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(SubscriptionsModule.INSTANCE.createRepository(subscriptionsApiService, subscriptionsMapper));
  }
}
