package com.alnorel.android.core;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Supplies the preferences DataStore built from a Context. Every get() asks CoreModule again.
 */
public final class CoreModule_ProvideDataStoreFactory implements ag3<DataStore<Preferences>> {
  private final d48<Context> contextProvider;

  public CoreModule_ProvideDataStoreFactory(d48<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static CoreModule_ProvideDataStoreFactory create(
      d48<Context> contextProvider) {
    return new CoreModule_ProvideDataStoreFactory(contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static DataStore<Preferences> provideDataStore(Context context) {
    return gx7.e(CoreModule.instance.provideDataStore(context));
  }
}
