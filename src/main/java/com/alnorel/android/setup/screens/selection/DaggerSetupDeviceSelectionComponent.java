/*
 * Builds the dependency graph for the device-selection screen from an application component and a
 * SetupInfo, then fills a SetupDeviceSelectionActivity's fields from it. factory().create rejects
 * null arguments and constructs the component. Its initialize method wires providers in dependency
 * order: three adapters that forward to the application component, a metrics-factory provider fed
 * by two of them, a fixed provider for the SetupInfo, and a memoized view-model provider fed by
 * the other three. inject gives the activity a Lazy superapp manager and that view-model provider,
 * so nothing is resolved until the activity asks.
 */
package com.alnorel.android.setup.screens.selection;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.superapp.SuperappManager;

public final class DaggerSetupDeviceSelectionComponent {
  private DaggerSetupDeviceSelectionComponent() {
  }

  public static SetupDeviceSelectionComponent.Factory factory() {
    // Returns a new stateless Factory on each call, and each create on it builds a separate
    // component with its own cached view model.
    return new Factory();
  }

  private static final class Factory implements SetupDeviceSelectionComponent.Factory {
    @Override
    public SetupDeviceSelectionComponent create(AlnorelApplicationComponent alnorelApplicationComponent, 
        SetupInfo setupInfo) {
      // Both arguments go through Preconditions.checkNotNull before the component is built, so this runs ahead of any
      // provider wiring.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      Preconditions.checkNotNull(setupInfo);
      return new SetupDeviceSelectionComponentImpl(alnorelApplicationComponent, setupInfo);
    }
  }

  /**
   * Calls the application component's connectivityInfoProvider() on every get(), so whether the
   * same object comes back each time is decided by the application component, not here.
   */
  private static final class GetConnectivityInfoProviderProvider implements Provider<ConnectivityInfoProvider> {
    private final AlnorelApplicationComponent alnorelApplicationComponent;

    GetConnectivityInfoProviderProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
      this.alnorelApplicationComponent = alnorelApplicationComponent;
    }

    @Override
    public ConnectivityInfoProvider get() {
      // checkNotNullFromComponent throws NullPointerException when the accessor returns null, so a
      // missing dependency fails at lookup time.
      return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.connectivityInfoProvider());
    }
  }

  /**
   * Same forwarding pattern, for metricsConsumer(); it is used only as an input to the
   * metrics-factory provider.
   */
  private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
    private final AlnorelApplicationComponent alnorelApplicationComponent;

    GetMetricsConsumerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
      this.alnorelApplicationComponent = alnorelApplicationComponent;
    }

    @Override
    public MetricsConsumer get() {
      return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer());
    }
  }

  /**
   * Same forwarding pattern, for superappManager(); callers reach it through DoubleCheck.lazy, so
   * the accessor runs only when a Lazy's get() is first called.
   */
  private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
    private final AlnorelApplicationComponent alnorelApplicationComponent;

    GetSuperappManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
      this.alnorelApplicationComponent = alnorelApplicationComponent;
    }

    @Override
    public SuperappManager get() {
      return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.superappManager());
    }
  }

  /**
   * Only the view-model provider is wrapped in DoubleCheck.provider; the others either forward on
   * every call or return the fixed SetupInfo.
   */
  private static final class SetupDeviceSelectionComponentImpl implements SetupDeviceSelectionComponent {
    private final SetupDeviceSelectionComponentImpl setupDeviceSelectionComponentImpl = this;

    private Provider<SuperappManager> superappManagerProvider;

    private Provider<MetricsConsumer> metricsConsumerProvider;

    private Provider<ConnectivityInfoProvider> connectivityInfoProviderProvider;

    private Provider<SetupMetricsFactory> setupMetricsFactoryProvider;

    private Provider<SetupInfo> setupInfoProvider;

    private Provider<SetupDeviceSelectionViewModel> setupDeviceSelectionViewModelProvider;

    private SetupDeviceSelectionComponentImpl(
        AlnorelApplicationComponent alnorelApplicationComponent, SetupInfo setupInfo) {

      initialize(alnorelApplicationComponent, setupInfo);

    }

    private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent,
        final SetupInfo setupInfo) {
      // Each provider must be assigned before a later line passes it to a factory, because the
      // factory captures the field's current value and would otherwise hold null.
      this.superappManagerProvider = new GetSuperappManagerProvider(alnorelApplicationComponent);
      this.metricsConsumerProvider = new GetMetricsConsumerProvider(alnorelApplicationComponent);
      this.connectivityInfoProviderProvider = new GetConnectivityInfoProviderProvider(alnorelApplicationComponent);
      this.setupMetricsFactoryProvider = SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.create(metricsConsumerProvider, connectivityInfoProviderProvider);
      this.setupInfoProvider = InstanceFactory.create(setupInfo);
      // Example: two get() calls on this provider invoke the module once and return the same view
      // model both times, for the life of this component.
      this.setupDeviceSelectionViewModelProvider = DoubleCheck.provider(SetupDeviceSelectionModule_ProvideSetupDeviceSelectionViewModelFactory.create(superappManagerProvider, setupMetricsFactoryProvider, setupInfoProvider));
    }

    @Override
    public void inject(SetupDeviceSelectionActivity setupDeviceSelectionActivity) {
      injectSetupDeviceSelectionActivity(setupDeviceSelectionActivity);
    }

    private SetupDeviceSelectionActivity injectSetupDeviceSelectionActivity(
        SetupDeviceSelectionActivity instance) {
      // A new DoubleCheck.lazy is made for each injection, so two activities injected from one
      // component each resolve the superapp manager separately, while they share the one cached
      // view model.
      SetupDeviceSelectionActivity_MembersInjector.injectSuperappManagerLazy(instance, DoubleCheck.lazy(superappManagerProvider));
      SetupDeviceSelectionActivity_MembersInjector.injectViewModelProvider(instance, setupDeviceSelectionViewModelProvider);
      return instance;
    }
  }
}
