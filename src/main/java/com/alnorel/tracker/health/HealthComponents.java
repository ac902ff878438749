/*
 * Builds the dependency graph for the health statistics screen and injects it into
 * HealthStatsActivity. factory() returns a factory whose create checks its four arguments for null
 * and builds one component. The component's constructor wires every provider once, in initialize,
 * and the context and ActivityService are pulled from the TrackerDeviceComponent only when a
 * provider is asked. The repository is cached per component, while view model requests go through
 * HealthStatsProvider. inject hands the activity that provider, not a finished view model.
 */
package com.alnorel.tracker.health;

import android.content.Context;

import com.alnorel.tracker.data.api.service.ActivityService;
import com.symetec.HealthRepository;
import dagger.internal.DoubleCheck;
import com.alnorel.tracker.health.HealthStatsActivity_MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.TrackerDeviceComponent;

public final class HealthComponents {
    public static HealthStatsComponent.HealthStatsComponentFactory factory() {
        return new HealthFactory();
    }

    private static final class HealthFactory implements HealthStatsComponent.HealthStatsComponentFactory {
        @Override
        public HealthStatsComponent create(TrackerDeviceComponent trackerComponent, String imei, String deviceId, HealthStatsConfig config) {
            // The arguments are checked before anything is built, so a null fails here at creation
            // rather than later, when a provider first hands the value out.
            Preconditions.checkNotNull(trackerComponent);
            Preconditions.checkNotNull(imei);
            Preconditions.checkNotNull(deviceId);
            Preconditions.checkNotNull(config);
            return new HealthComponentImpl(trackerComponent, imei, deviceId, config);
        }
    }

    private static final class HealthComponentImpl implements HealthStatsComponent {
        private Provider<Context> contextProvider;
        private Provider<ActivityService> activityServiceProvider;
        private Provider<HealthRepository> repositoryProvider;
        private Provider<String> imeiProvider;
        private Provider<HealthStatsConfig> configProvider;
        private Provider<HealthStatsViewModel> statsProvider;
        private final HealthComponentImpl self = this;

        private void initialize(TrackerDeviceComponent trackerComponent, String imei, String deviceId, HealthStatsConfig config) {
            this.contextProvider = new ContextProvider(trackerComponent);
            this.activityServiceProvider = new ActivityServiceProvider(trackerComponent);
            // DoubleCheck builds the repository on the first get and returns that same instance
            // afterwards, so every view model made by this component shares one repository.
            this.repositoryProvider = DoubleCheck.provider(ActivityRepositoryProvider.create(this.activityServiceProvider));
            // The IMEI and config are fixed when the component is created, and InstanceFactory
            // returns the exact object passed to create on every get.
            this.imeiProvider = InstanceFactory.create(imei);
            this.configProvider = InstanceFactory.create(config);
            // This provider is not cached, so each get builds a new view model from the current
            // context, the shared repository, the IMEI and the config.
            this.statsProvider = HealthStatsProvider.create(this.contextProvider, this.repositoryProvider, this.imeiProvider, this.configProvider);
        }

        private HealthStatsActivity injectActivity(HealthStatsActivity instance) {
            // The activity receives the provider itself, so the activity decides when, and how
            // often, a view model is built.
            HealthStatsActivity_MembersInjector.injectViewModelProvider(instance, this.statsProvider);
            return instance;
        }

        @Override
        public void inject(HealthStatsActivity activity) {
            injectActivity(activity);
        }

        private HealthComponentImpl(TrackerDeviceComponent trackerComponent, String imei, String deviceId, HealthStatsConfig config) {
            initialize(trackerComponent, imei, deviceId, config);
        }

        private static final class ContextProvider implements Provider<Context> {
            private final TrackerDeviceComponent component;

            ContextProvider(TrackerDeviceComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                // The context is fetched from the parent component on each get, and a null from it
                // throws here instead of reaching the view model.
                return Preconditions.checkNotNullFromComponent(this.component.getContext());
            }
        }

        private static final class ActivityServiceProvider implements Provider<ActivityService> {
            private final TrackerDeviceComponent component;

            ActivityServiceProvider(TrackerDeviceComponent component) {
                this.component = component;
            }

            @Override
            public ActivityService get() {
                return Preconditions.checkNotNullFromComponent(this.component.getActivityService());
            }
        }
    }
}
