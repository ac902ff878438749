/*
 * Dagger component that injects LetsTryAnotherSetupActivity with a SetupMetricsFactory built from
 * the application component. newFactory returns a Factory whose create rejects a null application
 * component and wraps it in the implementation class. Each inject call then builds a fresh metrics
 * factory from the application component's metrics consumer and connectivity info provider;
 * nothing is cached between calls.
 */
package com.alnorel.android.setup.screens.search;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerLetsTryAnotherSetupComponent {
  private DaggerLetsTryAnotherSetupComponent() {
  }

  public static LetsTryAnotherSetupComponent.Factory newFactory() {
    return new Factory();
  }

  private static final class Factory implements LetsTryAnotherSetupComponent.Factory {
    @Override
    public LetsTryAnotherSetupComponent create(AlnorelApplicationComponent component) {
      // A null application component fails here, before any injection is attempted.
      Preconditions.checkNotNull(component);
      return new LetsTryAnotherSetupComponentImpl(component);
    }
  }

  private static final class LetsTryAnotherSetupComponentImpl implements LetsTryAnotherSetupComponent {
    private final AlnorelApplicationComponent component;

    private final LetsTryAnotherSetupComponentImpl self = this;

    private LetsTryAnotherSetupComponentImpl(AlnorelApplicationComponent component) {

      this.component = component;
    }


    @Override
    public void inject(LetsTryAnotherSetupActivity activity) {
      injectActivity(activity);
    }

    private LetsTryAnotherSetupActivity injectActivity(LetsTryAnotherSetupActivity instance) {
      LetsTryAnotherSetupActivity_MembersInjector.injectMetricsFactory(instance, createMetricsFactory());
      return instance;
    }

    /**
     * No provider or DoubleCheck is involved, so every injection gets a new factory.
     * checkNotNullFromComponent throws if the application component returns null for either
     * dependency.
     */
    private SetupMetricsFactory createMetricsFactory() {
      return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(component.metricsConsumer()), Preconditions.checkNotNullFromComponent(component.connectivityInfoProvider()));
    }
  }
}
