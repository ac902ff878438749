package com.alnorel.android.superapp.di;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.UriProvider;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.core.network.NewPrivateApi;

/**
 * Despite the use-case naming, this binding yields a UriProvider, built from NewPrivateApi via
 * provideAttributionSurveyUseCase. The superapp parent dependencies receive it as
 * attributionSurveyUseCase.
 */
public final class DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory implements Factory<UriProvider> {
  private final ViewModelProviderProvider<NewPrivateApi> newPrivateApiProvider;

  public DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory(ViewModelProviderProvider<NewPrivateApi> newPrivateApiProvider) {
    this.newPrivateApiProvider = newPrivateApiProvider;
  }

  public static DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory create(ViewModelProviderProvider<NewPrivateApi> newPrivateApiProvider) {
    return new DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory(newPrivateApiProvider);
  }

  public static UriProvider provideGetAttributionSurveyUseCase(NewPrivateApi newPrivateApi) {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.instance.provideAttributionSurveyUseCase(newPrivateApi));
  }

  @Override
  public UriProvider get() {
    // NewPrivateApi is resolved on each call; no UriProvider is kept.
    return provideGetAttributionSurveyUseCase(newPrivateApiProvider.get());
  }
}
