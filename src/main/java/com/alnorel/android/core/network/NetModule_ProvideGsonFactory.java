/*
 * Supplies Gson instances. get() resolves a GsonConfigurator and passes it to
 * NetModule.INSTANCE.provideGson, then null-checks the result.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.GsonConfigurator;

public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  /**
   * The configurator is read on every get(), so the Gson reflects whichever configurator the
   * provider returns at that moment.
   */
  private final Provider<GsonConfigurator> configuratorProvider;

  public NetModule_ProvideGsonFactory(
      Provider<GsonConfigurator> configuratorProvider) {
    this.configuratorProvider = configuratorProvider;
  }

  public static NetModule_ProvideGsonFactory create(
      Provider<GsonConfigurator> configuratorProvider) {
    return new NetModule_ProvideGsonFactory(configuratorProvider);
  }

  public static Gson provideGson(GsonConfigurator configurator) {
    // A null from the module raises a NullPointerException here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideGson(configurator));
  }

  @Override
  public Gson get() {
    return provideGson(configuratorProvider.get());
  }
}
