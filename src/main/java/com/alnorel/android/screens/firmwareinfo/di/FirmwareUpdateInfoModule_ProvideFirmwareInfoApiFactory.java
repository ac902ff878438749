/*
 * Creates the firmware info API from a Retrofit instance, which get() takes from the provider on
 * each call and hands to the module method.
 */
package com.alnorel.android.screens.firmwareinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.firmwareinfo.data.FirmwareInfoApi;

import retrofit2.Retrofit;

public final class FirmwareUpdateInfoModule_ProvideFirmwareInfoApiFactory implements Factory<FirmwareInfoApi> {
  public FirmwareUpdateInfoModule_ProvideFirmwareInfoApiFactory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  private final Provider<Retrofit> retrofit;

  public static FirmwareUpdateInfoModule_ProvideFirmwareInfoApiFactory create(
      Provider<Retrofit> retrofit) {
    return new FirmwareUpdateInfoModule_ProvideFirmwareInfoApiFactory(retrofit);
  }

  public static FirmwareInfoApi provideFirmwareInfoApi(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here. The factory is unscoped,
    // so repeated get() calls create new API objects unless it is wrapped in a cache.
    return Preconditions.checkNotNullFromProvides(FirmwareUpdateInfoModule.INSTANCE.provideFirmwareInfoApi(retrofit));
  }

  @Override
  public FirmwareInfoApi get() {
    return provideFirmwareInfoApi(retrofit.get());
  }
}
