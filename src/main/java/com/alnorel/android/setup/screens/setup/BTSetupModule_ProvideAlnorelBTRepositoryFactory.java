/*
 * Adapts BTSetupModule.provideAlnorelBTRepository to the Factory interface: get() resolves a
 * Context and a Gson from their providers and passes them to the held module. Because the module
 * keeps its first repository, every get() on one factory with one module yields the same
 * repository.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.device.AlnorelRepository;

public final class BTSetupModule_ProvideAlnorelBTRepositoryFactory implements Factory<AlnorelRepository> {
  private final BTSetupModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public BTSetupModule_ProvideAlnorelBTRepositoryFactory(BTSetupModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlnorelRepository get() {
    // Both providers are called before the module's null check, so they run on every get() even
    // when the stored repository is returned.
    return provideAlnorelBTRepository(module, contextProvider.get(), gsonProvider.get());
  }

  public static BTSetupModule_ProvideAlnorelBTRepositoryFactory create(BTSetupModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new BTSetupModule_ProvideAlnorelBTRepositoryFactory(module, contextProvider, gsonProvider);
  }

  public static AlnorelRepository provideAlnorelBTRepository(BTSetupModule instance, Context context,
      Gson gson) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAlnorelBTRepository(context, gson));
  }
}
