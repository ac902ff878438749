/*
 * Wraps one NewPrivateApi into a SurveyResultsRepository. The static method lets callers that
 * already hold an api build the repository themselves, while get() fetches the api through the
 * stored provider.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.SurveyResultsRepository;

/**
 * Supplies SurveyResultsRepository from the shared DeviceParentDependenciesModule.INSTANCE.
 * Nothing is cached here, so every get() calls the provider and the module method again.
 */
public final class DeviceParentDependenciesModule_ProvideSurveyResultsRepositoryFactory implements Factory<SurveyResultsRepository> {
  private final Provider<NewPrivateApi> apiProvider;

  public DeviceParentDependenciesModule_ProvideSurveyResultsRepositoryFactory(Provider<NewPrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DeviceParentDependenciesModule_ProvideSurveyResultsRepositoryFactory create(Provider<NewPrivateApi> apiProvider) {
    return new DeviceParentDependenciesModule_ProvideSurveyResultsRepositoryFactory(apiProvider);
  }

  /**
   * If the module method returns null, a NullPointerException is thrown here, so callers get
   * either a non-null repository or an exception.
   */
  public static SurveyResultsRepository provideSurveyResultsRepository(NewPrivateApi api) {
    return Preconditions.checkNotNullFromProvides(DeviceParentDependenciesModule.INSTANCE.provideSurveyResultsRepository(api));
  }

  @Override
  public SurveyResultsRepository get() {
    // A fresh api is requested on every call, so whether repositories share one api depends on how
    // apiProvider is scoped.
    return provideSurveyResultsRepository(apiProvider.get());
  }
}
