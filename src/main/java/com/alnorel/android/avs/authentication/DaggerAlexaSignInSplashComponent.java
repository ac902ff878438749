/*
 * Creates a component that injects AlexaSignInSplashFragment from an AlnorelApplicationComponent.
 * The factory checks the parent for null and wraps it. inject() builds a fresh SetupMetricsFactory
 * from the parent's metrics consumer and connectivity info provider, then writes it into the
 * fragment. The metrics factory is never stored, so every injection constructs a new one.
 */
package com.alnorel.android.avs.authentication;

import dagger.internal.Preconditions;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerAlexaSignInSplashComponent {
  private DaggerAlexaSignInSplashComponent() {
  }

  public static AlexaSignInSplashComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AlexaSignInSplashComponent.Factory {
    @Override
    public AlexaSignInSplashComponent createComponent(
        AlnorelApplicationComponent alnorelApplicationComponent) {
      // Rejects a null parent up front; otherwise the first failure would come later, inside
      // inject().
      Preconditions.checkNotNull(alnorelApplicationComponent);
      return new AlexaSignInSplashComponentImpl(alnorelApplicationComponent);
    }
  }

  private static final class AlexaSignInSplashComponentImpl implements AlexaSignInSplashComponent {
    private final AlnorelApplicationComponent alnorelApplicationComponent;

    private final AlexaSignInSplashComponentImpl alexaSignInSplashComponentImpl = this;

    private AlexaSignInSplashComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent) {

      this.alnorelApplicationComponent = alnorelApplicationComponent;


    }

    @Override
    public void inject(AlexaSignInSplashFragment fragment) {
      injectAlexaSignInSplashFragment(fragment);
    }

    private SetupMetricsFactory setupMetricsFactory() {
      // Both parent accessors are null-checked, so a missing metrics consumer or connectivity
      // provider throws before provideSetupMetricsFactory runs.
      return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer()), Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.connectivityInfoProvider()));
    }

    private AlexaSignInSplashFragment injectAlexaSignInSplashFragment(
        AlexaSignInSplashFragment instance) {
      // Each call gets its own SetupMetricsFactory, so fragments injected separately never share
      // one.
      AlexaSignInSplashFragment_MembersInjector.injectSetupMetricsFactory(instance, setupMetricsFactory());
      return instance;
    }
  }
}
