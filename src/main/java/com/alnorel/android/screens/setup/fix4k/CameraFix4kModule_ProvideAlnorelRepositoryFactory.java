/*
 * Produces the AlnorelRepository for the fix screen. get pulls a Context and a Gson from its
 * providers and requires the module's connection type to be WIFI. It then obtains the repository
 * from AlnorelRepositoryWiFiImpl.getInstance, with a WifiConfig whose address comes from a system
 * property.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.AlnorelRepositoryWiFiImpl;
import com.alnorel.android.repositories.WifiConfig;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

import javax.inject.Provider;

/**
 * Supplies the AlnorelRepository used by the disconnect and fix use cases. It is the one factory
 * here that rejects a connection type.
 */
public final class CameraFix4kModule_ProvideAlnorelRepositoryFactory implements Factory<AlnorelRepository> {
  /**
   * Read on every get for its connectionType; unlike the factories that call static module
   * methods, this one uses the module instance.
   */
  private final CameraFix4kModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  private CameraFix4kModule_ProvideAlnorelRepositoryFactory(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final AlnorelRepository get() {
    CameraFix4kModule module = this.module;
    // Both providers are queried before any check, so they run even when the connection type is
    // then rejected.
    Context context = contextProvider.get();
    Gson gson = gsonProvider.get();
    // Only a Wi-Fi connection to the camera is supported here
    if (module.connectionType != AlnorelConnectionType.WIFI) {
      // Example: a module built with any non-WIFI type makes every get throw, with the type's
      // string form appended to the message.
      throw new IllegalArgumentException("AlnorelConnectionType is not available: " + module.connectionType);
    }
    if (context == null) {
      throw new IllegalArgumentException("Context can't be null");
    }
    if (gson == null) {
      throw new IllegalArgumentException("Gson can't be null");
    }
    // System.getProperty returns the built-in default when camera.ap.address is unset, so setting
    // that property points the WifiConfig at a different address.
    return Preconditions.checkNotNull(
        AlnorelRepositoryWiFiImpl.getInstance(context, gson, new WifiConfig(System.getProperty("camera.ap.address", "192.168.1.1"))),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlnorelRepository> create(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new CameraFix4kModule_ProvideAlnorelRepositoryFactory(module, contextProvider, gsonProvider);
  }
}
