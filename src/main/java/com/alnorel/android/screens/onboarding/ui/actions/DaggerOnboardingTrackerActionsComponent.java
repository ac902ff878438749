/*
 * Builds the dependency graph for OnboardingTrackerActionsActivity from an application component
 * and a launch-arguments object. factory() returns a Factory whose create null-checks both inputs
 * and builds OnboardingTrackerActionsComponentImpl. That implementation's initialize wires
 * providers that fetch the interactor, tracker and superapp manager from the application component
 * on each get(), plus a fixed provider for the arguments. inject then writes a cached view-model
 * provider and a Lazy superapp manager into the activity's fields through the members injector.
 */
package com.alnorel.android.screens.onboarding.ui.actions;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments;
import com.alnorel.android.superapp.SuperappManager;

/**
 * The private constructor blocks instantiation, so factory() is the only way to reach the nested
 * component factory.
 */
public final class DaggerOnboardingTrackerActionsComponent {
  private DaggerOnboardingTrackerActionsComponent() {
  }

  public static OnboardingTrackerActionsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements OnboardingTrackerActionsComponent.Factory {
    @Override
    public OnboardingTrackerActionsComponent create(AlnorelApplicationComponent appComponent,
        OnboardingTrackerInitDataArguments args) {
      // Both checks throw NullPointerException before any provider is built, so a bad call fails
      // here rather than on a later get().
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(args);
      return new OnboardingTrackerActionsComponentImpl(appComponent, args);
    }
  }

  /**
   * Forwarding provider: each get() asks the application component again and throws
   * NullPointerException if it returns null. Nothing is cached at this level, so reuse depends on
   * the application component.
   */
  private static final class GetMixpanelEventTrackerProvider implements Provider<MixpanelEventTracker> {
    private final AlnorelApplicationComponent appComponent;

    GetMixpanelEventTrackerProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MixpanelEventTracker get() {
      return Preconditions.checkNotNullFromComponent(appComponent.mixpanelEventTracker());
    }
  }

  private static final class GetOnboardingTrackerInteractorProvider implements Provider<OnboardingTrackerInteractor> {
    private final AlnorelApplicationComponent appComponent;

    GetOnboardingTrackerInteractorProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OnboardingTrackerInteractor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.onboardingTrackerInteractor());
    }
  }

  private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
    private final AlnorelApplicationComponent appComponent;

    GetSuperappManagerProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SuperappManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.superappManager());
    }
  }

  private static final class OnboardingTrackerActionsComponentImpl implements OnboardingTrackerActionsComponent {
    private final OnboardingTrackerActionsComponentImpl self = this;

    private Provider<OnboardingTrackerInitDataArguments> argumentsProvider;

    private Provider<OnboardingTrackerInteractor> interactorProvider;

    private Provider<MixpanelEventTracker> trackerProvider;

    /**
     * Wrapped by DoubleCheck, so every get() within one component returns the first view model
     * built. A new component from create builds a new one.
     */
    private Provider<OnboardingTrackerActionsViewModel> onboardingTrackerActionsViewModelProvider;

    private Provider<SuperappManager> superappManagerProvider;

    private OnboardingTrackerActionsComponentImpl(AlnorelApplicationComponent appComponent,
        OnboardingTrackerInitDataArguments argumentsParam) {
      initialize(appComponent, argumentsParam);
    }

    private void initialize(final AlnorelApplicationComponent appComponent,
        final OnboardingTrackerInitDataArguments argumentsParam) {
      this.argumentsProvider = InstanceFactory.create(argumentsParam);
      this.interactorProvider = new GetOnboardingTrackerInteractorProvider(appComponent);
      this.trackerProvider = new GetMixpanelEventTrackerProvider(appComponent);
      // The three input providers must already be assigned, because create copies the field values
      // it receives now. Moving this line above them would hand the factory nulls and make its
      // first get() throw.
      this.onboardingTrackerActionsViewModelProvider = DoubleCheck.provider(OnboardingTrackerActionsModule_ProvideOnboardingTrackerActionsViewModelFactory.create(argumentsProvider, interactorProvider, trackerProvider));
      this.superappManagerProvider = new GetSuperappManagerProvider(appComponent);
    }

    private OnboardingTrackerActionsActivity injectOnboardingTrackerActionsActivity(
        OnboardingTrackerActionsActivity instance) {
      OnboardingTrackerActionsActivity_MembersInjector.setViewModelProvider(instance, onboardingTrackerActionsViewModelProvider);
      // DoubleCheck.lazy delays appComponent.superappManager() until the activity first reads the
      // Lazy, and then calls it only once for that Lazy. Each injection builds a new Lazy.
      OnboardingTrackerActionsActivity_MembersInjector.setSuperappManager(instance, DoubleCheck.lazy(superappManagerProvider));
      return instance;
    }

    @Override
    public void inject(OnboardingTrackerActionsActivity fragment) {
      injectOnboardingTrackerActionsActivity(fragment);
    }
  }
}
