/*
 * Builds the dependency graph for the onboarding scenario screen and injects it into
 * OnboardingScenarioActivity. The factory checks the TrackerDeviceComponent and the scenario
 * arguments for null before building a component. initialize wires, in order, the fixed arguments,
 * the parent-backed providers for the SettingsRepository, SettingsService and
 * TrackerConnectionManager, a cached WifiZoneRepository built from the service and connection
 * manager, and a FirebaseRemoteConfig provider. All of them feed one cached presenter view model.
 * The same TrackerConnectionManager provider feeds both the WifiZoneRepository and the presenter.
 */
package com.alnorel.tracker.onboarding;

import com.alnorel.tracker.data.api.service.SettingsService;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import com.symetec.OnboardingScenarioActivityInjector;
import com.symetec.OnboardingScenarioViewModel;
import com.symetec.OnboardingScenarioPresenterProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;
import com.symetec.TrackerConnectionManager;
import com.symetec.TrackerDeviceComponent;
import com.symetec.WifiZoneRepository;
import com.symetec.WifiZoneRepositoryProvider;

public final class OnboardingComponents {
    public static OnboardingScenarioComponent.OnboardingScenarioComponentFactory factory() {
        return new OnboardingFactory();
    }

    private static final class OnboardingFactory implements OnboardingScenarioComponent.OnboardingScenarioComponentFactory {
        @Override
        public OnboardingScenarioComponent create(TrackerDeviceComponent trackerComponent, OnboardingScenarioArguments onboardingScenarioArguments) {
            // Both arguments are checked up front, so a null fails at creation rather than when
            // the activity first asks for its presenter.
            Preconditions.checkNotNull(trackerComponent);
            Preconditions.checkNotNull(onboardingScenarioArguments);
            return new OnboardingComponentImpl(trackerComponent, onboardingScenarioArguments);
        }
    }

    private static final class OnboardingComponentImpl implements OnboardingScenarioComponent {
        private Provider<OnboardingScenarioArguments> argumentsProvider;
        private Provider<SettingsRepository> dependencyProvider;
        private Provider<SettingsService> settingsServiceProvider;
        private Provider<TrackerConnectionManager> remoteDependencyProvider;
        private Provider<WifiZoneRepository> scenarioProvider;
        private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;
        private Provider<OnboardingScenarioViewModel> presenterProvider;
        private final OnboardingComponentImpl self = this;

        private void initialize(TrackerDeviceComponent trackerComponent, OnboardingScenarioArguments onboardingScenarioArguments) {
            // InstanceFactory returns the exact arguments object passed to create on every get.
            this.argumentsProvider = InstanceFactory.create(onboardingScenarioArguments);
            this.dependencyProvider = new OnboardingDependencyProvider(trackerComponent);
            this.settingsServiceProvider = new SettingsServiceProvider(trackerComponent);
            this.remoteDependencyProvider = new RemoteDependencyProvider(trackerComponent);
            // The WifiZoneRepository is built once, on the first get, from the settings service
            // and the connection manager, and then reused for this component.
            this.scenarioProvider = DoubleCheck.provider(
                    WifiZoneRepositoryProvider.create(this.settingsServiceProvider, this.remoteDependencyProvider));
            this.remoteConfigProvider = new RemoteConfigProvider(trackerComponent);
            // Provider order must match OnboardingScenarioPresenterProvider.create: arguments,
            // settings repository, Wi-Fi zone repository, connection manager, remote config.
            // DoubleCheck then makes the presenter a single instance per component.
            this.presenterProvider = DoubleCheck.provider(OnboardingScenarioPresenterProvider.create(this.argumentsProvider, this.dependencyProvider, this.scenarioProvider, this.remoteDependencyProvider, this.remoteConfigProvider));
        }

        private OnboardingScenarioActivity injectActivity(OnboardingScenarioActivity instance) {
            // The activity gets the cached presenter provider, so every get it makes returns the
            // same view model.
            OnboardingScenarioActivityInjector.injectPresenterProvider(instance, this.presenterProvider);
            return instance;
        }

        @Override
        public void inject(OnboardingScenarioActivity activity) {
            injectActivity(activity);
        }

        private OnboardingComponentImpl(TrackerDeviceComponent trackerComponent, OnboardingScenarioArguments onboardingScenarioArguments) {
            initialize(trackerComponent, onboardingScenarioArguments);
        }

        private static final class OnboardingDependencyProvider implements Provider<SettingsRepository> {
            private final TrackerDeviceComponent component;

            OnboardingDependencyProvider(TrackerDeviceComponent component) {
                this.component = component;
            }

            @Override
            public SettingsRepository get() {
                // The SettingsRepository comes from the parent component's getResourceProvider,
                // read and null-checked on each get.
                return Preconditions.checkNotNullFromComponent(this.component.getResourceProvider());
            }
        }

        private static final class SettingsServiceProvider implements Provider<SettingsService> {
            private final TrackerDeviceComponent component;

            SettingsServiceProvider(TrackerDeviceComponent component) {
                this.component = component;
            }

            @Override
            public SettingsService get() {
                // The settings service is read from the parent component on each get. In this
                // component it is read once, when the cached WifiZoneRepository is built.
                return Preconditions.checkNotNullFromComponent(this.component.getSettingsService());
            }
        }

        private static final class RemoteDependencyProvider implements Provider<TrackerConnectionManager> {
            private final TrackerDeviceComponent component;

            RemoteDependencyProvider(TrackerDeviceComponent component) {
                this.component = component;
            }

            @Override
            public TrackerConnectionManager get() {
                // The connection manager comes from the parent component's getDeviceState, read on
                // each get. Because it is not cached here, the repository and the presenter each
                // make their own call.
                return Preconditions.checkNotNullFromComponent(this.component.getDeviceState());
            }
        }

        private static final class RemoteConfigProvider implements Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
            private final TrackerDeviceComponent component;

            RemoteConfigProvider(TrackerDeviceComponent component) {
                this.component = component;
            }

            @Override
            public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
                // The remote config is read from the parent component on each get, and a null from
                // it throws instead of reaching the presenter.
                return Preconditions.checkNotNullFromComponent(this.component.getFirebaseRemoteConfig());
            }
        }
    }
}
