package com.alnorel.android.screens.sharing;

import android.content.SharedPreferences;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Builds CubeRepository from three dependencies, each resolved through its own holder.
 */
public final class AddSharingMembersModule_GetCubeRepositoryFactory implements DependencyFactory<CubeRepository> {
  private final ViewModelProviderHolder<PrivateApi> apiProvider;

  private final ViewModelProviderHolder<SharedPreferences> preferencesProvider;

  private final ViewModelProviderHolder<ye4> localConfigProvider;

  public AddSharingMembersModule_GetCubeRepositoryFactory(
      ViewModelProviderHolder<PrivateApi> apiProvider,
      ViewModelProviderHolder<SharedPreferences> preferencesProvider,
      ViewModelProviderHolder<ye4> localConfigProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public CubeRepository get() {
    // All three holders are read on every call, in the parameter order of provideCubeRepository:
    // api, preferences, local config.
    return provideCubeRepository(apiProvider.get(), preferencesProvider.get(), localConfigProvider.get());
  }

  public static AddSharingMembersModule_GetCubeRepositoryFactory create(
      ViewModelProviderHolder<PrivateApi> apiProvider,
      ViewModelProviderHolder<SharedPreferences> preferencesProvider,
      ViewModelProviderHolder<ye4> localConfigProvider) {
    return new AddSharingMembersModule_GetCubeRepositoryFactory(apiProvider, preferencesProvider, localConfigProvider);
  }

  /**
   * Static entry point; the argument order must match
   * AddSharingMembersModule.provideCubeRepository.
   */
  public static CubeRepository provideCubeRepository(PrivateApi api, SharedPreferences preferences,
      ye4 localConfig) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideCubeRepository(api, preferences, localConfig));
  }
}
