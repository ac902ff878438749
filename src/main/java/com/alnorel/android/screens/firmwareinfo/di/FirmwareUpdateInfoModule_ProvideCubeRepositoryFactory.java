/*
 * Supplies a CubeRepository built from PrivateApi, SharedPreferences and Gson. get() asks each
 * provider for its value in that order and passes the values to the static method, which calls the
 * shared module instance and rejects a null result.
 */
package com.alnorel.android.screens.firmwareinfo.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class FirmwareUpdateInfoModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
  public FirmwareUpdateInfoModule_ProvideCubeRepositoryFactory(
      Provider<PrivateApi> privateApi,
      Provider<SharedPreferences> sharedPreferences,
      Provider<Gson> gson) {
    this.privateApi = privateApi;
    this.sharedPreferences = sharedPreferences;
    this.gson = gson;
  }

  private final Provider<PrivateApi> privateApi;

  private final Provider<SharedPreferences> sharedPreferences;

  private final Provider<Gson> gson;

  public static FirmwareUpdateInfoModule_ProvideCubeRepositoryFactory create(
      Provider<PrivateApi> privateApi,
      Provider<SharedPreferences> sharedPreferences,
      Provider<Gson> gson) {
    return new FirmwareUpdateInfoModule_ProvideCubeRepositoryFactory(privateApi, sharedPreferences, gson);
  }

  /**
   * Being static, this lets a caller that holds plain values build a repository without providers;
   * a null from the module method throws NullPointerException.
   */
  public static CubeRepository provideCubeRepository(PrivateApi privateApi,
      SharedPreferences sharedPreferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(FirmwareUpdateInfoModule.INSTANCE.provideCubeRepository(privateApi, sharedPreferences, gson));
  }

  @Override
  public CubeRepository get() {
    // This factory is unscoped, so every call builds a new repository; the component gets a single
    // one only because it wraps this factory in DoubleCheck.
    return provideCubeRepository(privateApi.get(), sharedPreferences.get(), gson.get());
  }
}
