/*
 * Supplies SetupDeviceSelectionViewModel instances. It pulls the metrics factory and setup info
 * from their providers, wraps the superapp manager provider in a Lazy, and hands all three to
 * SetupDeviceSelectionModule.INSTANCE.provideViewModel. The component builds this factory through
 * create; get() repeats the lookup on every call, and the static provideViewModel can be used
 * directly with values already resolved.
 */
package com.alnorel.android.setup.screens.selection;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.superapp.SuperappManager;

public final class SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory implements Factory<SetupDeviceSelectionViewModel> {
  private final Provider<SuperappManager> superappManagerProvider;

  private final Provider<SetupMetricsFactory> setupMetricsFactoryProvider;

  private final Provider<SetupInfo> setupInfoProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory(
      Provider<SuperappManager> superappManagerProvider,
      Provider<SetupMetricsFactory> setupMetricsFactoryProvider,
      Provider<SetupInfo> setupInfoProvider) {
    this.superappManagerProvider = superappManagerProvider;
    this.setupMetricsFactoryProvider = setupMetricsFactoryProvider;
    this.setupInfoProvider = setupInfoProvider;
  }

  /**
   * Because get() builds a new Lazy and a new view model on each call, the one-per-component
   * caching comes from the DoubleCheck wrapper the component puts around this factory, not from
   * here.
   */
  @Override
  public SetupDeviceSelectionViewModel get() {
    // The metrics factory and setup info are resolved right here with get(). The superapp manager
    // provider goes through DoubleCheck.lazy and is passed on as a Lazy.
    return provideViewModel(DoubleCheck.lazy(superappManagerProvider), setupMetricsFactoryProvider.get(), setupInfoProvider.get());
  }

  public static SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory create(
      Provider<SuperappManager> superappManagerProvider,
      Provider<SetupMetricsFactory> setupMetricsFactoryProvider,
      Provider<SetupInfo> setupInfoProvider) {
    return new SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory(superappManagerProvider, setupMetricsFactoryProvider, setupInfoProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
   * letting null reach the caller.
   */
  public static SetupDeviceSelectionViewModel provideViewModel(
      Lazy<SuperappManager> superappManagerLazy, SetupMetricsFactory setupMetricsFactory,
      SetupInfo setupInfo) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(SetupDeviceSelectionModule.INSTANCE.provideViewModel(superappManagerLazy, setupMetricsFactory, setupInfo));
  }
}
