/*
 * Produces a UriProvider, the same type the SuperappDeviceParentDependencies factory takes as
 * attributionSurveyUseCase. It is built by
 * DeviceParentDependenciesModule.INSTANCE.provideAttributionSurveyUseCase from a NewPrivateApi.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.UriProvider;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;

public final class DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory implements Factory<UriProvider> {
  private final Provider<NewPrivateApi> newPrivateApiProvider;

  public DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory(Provider<NewPrivateApi> newPrivateApiProvider) {
    this.newPrivateApiProvider = newPrivateApiProvider;
  }

  public static DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory create(Provider<NewPrivateApi> newPrivateApiProvider) {
    return new DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory(newPrivateApiProvider);
  }

  /**
   * The object is exposed only as UriProvider, so callers never see the NewPrivateApi behind it. A
   * null from the module throws NullPointerException.
   */
  public static UriProvider provideGetAttributionSurveyUseCase(NewPrivateApi newPrivateApi) {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideAttributionSurveyUseCase(newPrivateApi));
  }

  @Override
  public UriProvider get() {
    // NewPrivateApi is resolved again on each call, and no UriProvider is kept between calls.
    return provideGetAttributionSurveyUseCase(newPrivateApiProvider.get());
  }
}
