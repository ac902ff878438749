/*
 * Supplies Gson to the graph by delegating to NetModule.provideGson on each get(); the component
 * wraps it in DoubleCheck, so the app shares one instance.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  private NetModule_ProvideGsonFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        NetModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }
}
