/*
 * Dagger factory supplying a preferences DataStore built by CoreModule from a Context.
 */
package com.alnorel.android.core;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Resolves the Context on every call and hands it to the static provider method.
    return provideDataStore(contextProvider.get());
  }

  public static CoreModule_ProvideDataStoreFactory create(
      Provider<Context> contextProvider) {
    // create stores the provider only.
    return new CoreModule_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // Null from CoreModule causes checkNotNullFromProvides to throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDataStore(context));
  }
}
