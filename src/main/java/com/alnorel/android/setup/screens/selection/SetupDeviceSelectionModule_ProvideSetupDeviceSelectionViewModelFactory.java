package com.alnorel.android.setup.screens.selection;

import com.symetec.ag3;
import com.symetec.cf5;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Builds the device-selection view model through SetupDeviceSelectionModule.INSTANCE each time
 * get() is called.
 */
public final class SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory implements ag3<SetupDeviceSelectionViewModel> {
  private final d48<SuperappManager> superappManagerProvider;

  private final d48<SetupMetricsFactory> setupMetricsFactoryProvider;

  private final d48<SetupInfo> setupInfoProvider;

  public SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory(
      d48<SuperappManager> superappManagerProvider,
      d48<SetupMetricsFactory> setupMetricsFactoryProvider,
      d48<SetupInfo> setupInfoProvider) {
    this.superappManagerProvider = superappManagerProvider;
    this.setupMetricsFactoryProvider = setupMetricsFactoryProvider;
    this.setupInfoProvider = setupInfoProvider;
  }

  @Override
  public SetupDeviceSelectionViewModel get() {
    // The metrics factory and setup info are resolved right here with get(). The superapp manager
    // provider goes through rx2.b and is passed on as a cf5.
    return provideViewModel(rx2.b(superappManagerProvider), setupMetricsFactoryProvider.get(), setupInfoProvider.get());
  }

  public static SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory create(
      d48<SuperappManager> superappManagerProvider,
      d48<SetupMetricsFactory> setupMetricsFactoryProvider,
      d48<SetupInfo> setupInfoProvider) {
    return new SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory(superappManagerProvider, setupMetricsFactoryProvider, setupInfoProvider);
  }

  public static SetupDeviceSelectionViewModel provideViewModel(
      cf5<SuperappManager> superappManagerLazy, SetupMetricsFactory setupMetricsFactory,
      SetupInfo setupInfo) {
    // The module's result passes through gx7.e before it is returned.
    return gx7.e(SetupDeviceSelectionModule.INSTANCE.provideViewModel(superappManagerLazy, setupMetricsFactory, setupInfo));
  }
}
