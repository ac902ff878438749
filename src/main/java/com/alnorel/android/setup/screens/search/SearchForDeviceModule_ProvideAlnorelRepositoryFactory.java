package com.alnorel.android.setup.screens.search;

import android.content.Context;

import com.symetec.ProvisionFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.ProvisionChecks;
import com.symetec.DeviceConnection;
import com.alnorel.android.core.device.AlnorelRepository;

/**
 * Builds the repository from a context and a device connection.
 */
public final class SearchForDeviceModule_ProvideAlnorelRepositoryFactory implements ProvisionFactory<AlnorelRepository> {
  private final ViewModelProviderHolder<Context> contextProvider;

  private final ViewModelProviderHolder<DeviceConnection> connectionProvider;

  public SearchForDeviceModule_ProvideAlnorelRepositoryFactory(
      ViewModelProviderHolder<Context> contextProvider,
      ViewModelProviderHolder<DeviceConnection> connectionProvider) {
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
  }

  public static SearchForDeviceModule_ProvideAlnorelRepositoryFactory create(
      ViewModelProviderHolder<Context> contextProvider,
      ViewModelProviderHolder<DeviceConnection> connectionProvider) {
    return new SearchForDeviceModule_ProvideAlnorelRepositoryFactory(contextProvider, connectionProvider);
  }

  /**
   * The static form takes both dependencies directly, so callers holding them can skip the
   * providers.
   */
  public static AlnorelRepository provideAlnorelRepository(Context context, DeviceConnection connection) {
    return ProvisionChecks.requireProvided(SearchForDeviceModule.INSTANCE.provideAlnorelRepository(context, connection));
  }

  @Override
  public AlnorelRepository get() {
    // Both providers are asked on every call, the context first and then the connection.
    return provideAlnorelRepository(contextProvider.get(), connectionProvider.get());
  }
}
