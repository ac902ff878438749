/*
 * Provides a TreatReorderingRepository built by HomeModule.provideTreatReorderingRepository from
 * SharedPreferences and a PrivateApi, each from its own provider. Each get call resolves both
 * providers and reruns the module method, so this class keeps no repository between calls.
 */
package com.alnorel.android.screens.home;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class HomeModule_ProvideTreatReorderingRepositoryFactory implements Factory {
  private final HomeModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PrivateApi> privateApiProvider;

  private HomeModule_ProvideTreatReorderingRepositoryFactory(HomeModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivateApi> privateApiProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public final Object get() {  
    // Following Java's left-to-right argument evaluation, the SharedPreferences provider is asked
    // first and the PrivateApi provider second. The result is then null-checked below.
    TreatReorderingRepository result = HomeModule.provideTreatReorderingRepository(sharedPreferencesProvider.get(), privateApiProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * create returns Factory<TreatReorderingRepository> even though the class implements the raw
   * Factory type, which is why get is declared to return Object.
   */
  public static Factory<TreatReorderingRepository> create(HomeModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivateApi> privateApiProvider) {  
    return new HomeModule_ProvideTreatReorderingRepositoryFactory(module, sharedPreferencesProvider, privateApiProvider);
  }

}
