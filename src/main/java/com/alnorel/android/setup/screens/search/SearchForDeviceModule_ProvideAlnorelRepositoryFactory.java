/*
 * Dagger factory for the repository. It takes a context and a Gson instance from its providers and
 * leaves construction to the module's shared INSTANCE.
 */
package com.alnorel.android.setup.screens.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.device.AlnorelRepository;

public final class SearchForDeviceModule_ProvideAlnorelRepositoryFactory implements Factory<AlnorelRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Gson instance that the module receives as its second argument.
   */
  private final Provider<Gson> connectionProvider;

  public SearchForDeviceModule_ProvideAlnorelRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<Gson> connectionProvider) {
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
  }

  public static SearchForDeviceModule_ProvideAlnorelRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Gson> connectionProvider) {
    return new SearchForDeviceModule_ProvideAlnorelRepositoryFactory(contextProvider, connectionProvider);
  }

  public static AlnorelRepository provideAlnorelRepository(Context context, Gson connection) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException
    // instead of passing it on.
    return Preconditions.checkNotNullFromProvides(SearchForDeviceModule.INSTANCE.provideAlnorelRepository(context, connection));
  }

  @Override
  public AlnorelRepository get() {
    // Each call pulls fresh values from both providers and calls the module again; nothing is
    // cached here.
    return provideAlnorelRepository(contextProvider.get(), connectionProvider.get());
  }
}
