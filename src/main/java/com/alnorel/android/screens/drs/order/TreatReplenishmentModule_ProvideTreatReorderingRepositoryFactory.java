/*
 * Produces a TreatReorderingRepository on each get call by passing shared preferences and the
 * private API from their providers to the module's static provide method. The result is checked
 * for null before it is returned. The providers are asserted non-null at construction, and create
 * is the only way to build the factory.
 */
package com.alnorel.android.screens.drs.order;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class TreatReplenishmentModule_ProvideTreatReorderingRepositoryFactory implements Factory<TreatReorderingRepository> {
  private final TreatReplenishmentModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<PrivateApi> privateApiProvider;

  private TreatReplenishmentModule_ProvideTreatReorderingRepositoryFactory(TreatReplenishmentModule module, Provider<SharedPreferences> preferencesProvider, Provider<PrivateApi> privateApiProvider) {  
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public TreatReorderingRepository get() {    
    // Both providers are queried on every call, preferences first. A null from either one makes
    // the module throw IllegalArgumentException before checkNotNull is reached.
    return Preconditions.checkNotNull(
        TreatReplenishmentModule.provideTreatReorderingRepository(preferencesProvider.get(), privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TreatReorderingRepository> create(TreatReplenishmentModule module, Provider<SharedPreferences> preferencesProvider, Provider<PrivateApi> privateApiProvider) {  
    return new TreatReplenishmentModule_ProvideTreatReorderingRepositoryFactory(module, preferencesProvider, privateApiProvider);
  }
}
