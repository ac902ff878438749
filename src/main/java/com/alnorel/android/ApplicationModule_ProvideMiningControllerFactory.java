/*
 * Supplies MiningSystemController instances for dependency injection. create stores the module and
 * two providers, and each get call pulls a SharedPreferences and a Gson from those providers and
 * passes them to the static ApplicationModule.provideMiningController, rejecting a null result.
 */
package com.alnorel.android;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.miningsystem.MiningSystemController;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMiningControllerFactory implements Factory {
  private final ApplicationModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;
  
  @Override
public final Object get() {
    // Preconditions.checkNotNull throws with the given message if the provider method returns
    // null, so callers never receive null from get.
    return Preconditions.checkNotNull(
        ApplicationModule.provideMiningController(
            preferencesProvider.get(),
            gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  private ApplicationModule_ProvideMiningControllerFactory(ApplicationModule module, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The only way to build the factory, since the constructor is private.
   */
  public static Factory<MiningSystemController> create(ApplicationModule module, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {  
    return new ApplicationModule_ProvideMiningControllerFactory(module, preferencesProvider, gsonProvider);
  }
}
