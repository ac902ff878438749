/*
 * Factory that builds a CubeRepository from three inputs: the private api, SharedPreferences and a
 * Gson instance. get resolves all three providers and passes them to
 * AddSharingMembersModule.INSTANCE through the static provide method, which rejects a null result.
 */
package com.alnorel.android.screens.sharing;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class AddSharingMembersModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
  private final Provider<PrivateApi> apiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Supplies the Gson instance that is passed on as localConfig.
   */
  private final Provider<Gson> localConfigProvider;

  public AddSharingMembersModule_GetCubeRepositoryFactory(
      Provider<PrivateApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> localConfigProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.localConfigProvider = localConfigProvider;
  }

  /**
   * All three providers are queried on each call, in the order the module method takes its
   * arguments. No repository is cached.
   */
  @Override
  public CubeRepository get() {
    return provideCubeRepository(apiProvider.get(), preferencesProvider.get(), localConfigProvider.get());
  }

  /**
   * Takes the same providers, in the same order, as the constructor.
   */
  public static AddSharingMembersModule_GetCubeRepositoryFactory create(
      Provider<PrivateApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> localConfigProvider) {
    return new AddSharingMembersModule_GetCubeRepositoryFactory(apiProvider, preferencesProvider, localConfigProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static CubeRepository provideCubeRepository(PrivateApi api, SharedPreferences preferences,
      Gson localConfig) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideCubeRepository(api, preferences, localConfig));
  }
}
