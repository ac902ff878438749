/*
 * Supplies the Wi-Fi AlnorelRepository to Dagger from a Context, a Gson and a WifiConfig taken
 * from providers. Every get queries all three providers and checks each for null, even when a
 * repository already exists, and only then looks at the module's repository field. That field is
 * the shared state: any factory created on the same module instance sees the repository stored by
 * the first successful call.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.AlnorelRepositoryWiFiImpl;
import com.alnorel.android.repositories.WifiConfig;

import javax.inject.Provider;

/**
 * Supplies the AlnorelRepository for the Wi-Fi steps. It builds the repository lazily and keeps it
 * in the module's repository field.
 */
public final class WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory
    implements Factory<AlnorelRepository> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WifiConfig> wifiConfigProvider;

  private WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory(
      WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<WifiConfig> wifiConfigProvider) {
    // Java assertions run only when enabled with -ea; otherwise a null here is stored and fails
    // later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert wifiConfigProvider != null;
    this.wifiConfigProvider = wifiConfigProvider;
  }

  @Override
  public AlnorelRepository get() {
    // All three providers are called on every get, even after the repository is cached, so any
    // work they do is repeated each time.
    Context context = contextProvider.get();
    Gson gson = gsonProvider.get();
    WifiConfig config = wifiConfigProvider.get();
    // Checks run context, then gson, then config, so the first null among them decides the
    // message.
    if (context == null) {
      throw new IllegalArgumentException("Context can't be null");
    }
    if (gson == null) {
      throw new IllegalArgumentException("Gson can't be null");
    }
    if (config == null) {
      throw new IllegalArgumentException("Config can't be null");
    }
    // The repository is created once and kept on the module instance.
    if (module.repository == null) {
      // getInstance receives the first successful call's context, gson and config; values supplied
      // on later calls are never used, because the field is already set.
      module.repository = AlnorelRepositoryWiFiImpl.getInstance(context, gson, config);
    }
    // If getInstance returned null, checkNotNull throws NullPointerException with this message and
    // the field stays null, so the next get calls getInstance again.
    return Preconditions.checkNotNull(
        module.repository,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this static method is the only way to build the factory.
   */
  public static Factory<AlnorelRepository> create(
      WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<WifiConfig> wifiConfigProvider) {
    return new WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory(
        module, contextProvider, gsonProvider, wifiConfigProvider);
  }
}
