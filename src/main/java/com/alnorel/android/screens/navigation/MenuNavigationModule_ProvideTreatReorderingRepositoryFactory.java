/*
 * Dagger factory that builds a new TreatReorderingRepositoryImpl from provided SharedPreferences
 * and PrivateApi values on each get call and exposes it as TreatReorderingRepository. The module
 * is stored, but the instance is constructed here directly rather than through a module method.
 * create is the only entry point.
 */
package com.alnorel.android.screens.navigation;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.repositories.TreatReorderingRepositoryImpl;

import javax.inject.Provider;

public final class MenuNavigationModule_ProvideTreatReorderingRepositoryFactory implements Factory<TreatReorderingRepository> {
  private final MenuNavigationModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<PrivateApi> privateApiProvider;

  private MenuNavigationModule_ProvideTreatReorderingRepositoryFactory(
      MenuNavigationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PrivateApi> privateApiProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public TreatReorderingRepository get() {
    // A fresh repository is created on every call, so sharing one instance depends on scoping
    // applied outside this factory; checkNotNull always passes for a newly constructed object.
    return Preconditions.checkNotNull(
        new TreatReorderingRepositoryImpl(sharedPreferencesProvider.get(), privateApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TreatReorderingRepository> create(
      MenuNavigationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PrivateApi> privateApiProvider) {
    return new MenuNavigationModule_ProvideTreatReorderingRepositoryFactory(
        module, sharedPreferencesProvider, privateApiProvider);
  }
}
