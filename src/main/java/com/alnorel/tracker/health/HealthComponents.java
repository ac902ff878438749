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

/**
 * Hand-wired dependency graph for the health stats screen. Each create call builds a fresh graph
 * bound to one device component.
 */
public final class HealthComponents {
    public static HealthStatsComponent.HealthStatsComponentFactory factory() {
        return new HealthFactory();
    }

    private static final class HealthFactory implements HealthStatsComponent.HealthStatsComponentFactory {
        @Override
        public HealthStatsComponent create(TrackerDeviceComponent arg0, String arg1, String arg2, HealthStatsConfig arg3) {
            // All four inputs must be non-null. A null fails here at creation rather than later,
            // when a provider is first asked.
            Preconditions.checkNotNull(arg0);
            Preconditions.checkNotNull(arg1);
            Preconditions.checkNotNull(arg2);
            Preconditions.checkNotNull(arg3);
            return new HealthComponentImpl(arg0, arg1, arg2, arg3);
        }
    }

    private static final class HealthComponentImpl implements HealthStatsComponent {
        private Provider<Context> contextProvider;
        private Provider<ActivityService> activityServiceProvider;
        private Provider<HealthRepository> repositoryProvider;
        private Provider<String> stringProvider;
        private Provider<HealthStatsConfig> configProvider;
        private Provider<HealthStatsViewModel> statsProvider;
        private final HealthComponentImpl self = this;

        /**
         * Order matters: each provider is built from providers assigned above it, so the
         * repository provider must exist before the view model provider.
         */
        private void initialize(TrackerDeviceComponent arg0, String arg1, String arg2, HealthStatsConfig arg3) {
            this.contextProvider = new ContextProvider(arg0);;
            this.activityServiceProvider = new ActivityServiceProvider(arg0);;
            // DoubleCheck caches the repository, so every view model from this component shares
            // one repository instance.
            this.repositoryProvider = DoubleCheck.provider(ActivityRepositoryProvider.create(this.activityServiceProvider));
            this.stringProvider = InstanceFactory.create(arg1);
            this.configProvider = InstanceFactory.create(arg3);
            // This provider is not cached, so each get builds a new view model from the current
            // context, the shared repository, the string and the config.
            this.statsProvider = HealthStatsProvider.create(this.contextProvider, this.repositoryProvider, this.stringProvider, this.configProvider);
        }

        private HealthStatsActivity injectActivity(HealthStatsActivity arg1) {
            // The activity receives the provider itself, so each get on it yields a new view
            // model.
            HealthStatsActivity_MembersInjector.injectViewModelProvider(arg1, this.statsProvider);
            return arg1;
        }

        @Override
        public void inject(HealthStatsActivity arg0) {
            injectActivity(arg0);
        }

        private HealthComponentImpl(TrackerDeviceComponent arg1, String arg2, String arg3, HealthStatsConfig arg4) {
            initialize(arg1, arg2, arg3, arg4);
        }

        private static final class ContextProvider implements Provider<Context> {
            private final TrackerDeviceComponent component;

            ContextProvider(TrackerDeviceComponent arg1) {
                this.component = arg1;
            }

            @Override
            public Context get() {
                // Reads the context from the device component on every get and fails if it returns
                // null.
                return Preconditions.checkNotNullFromComponent(this.component.getContext());
            }
        }

        private static final class ActivityServiceProvider implements Provider<ActivityService> {
            private final TrackerDeviceComponent component;

            ActivityServiceProvider(TrackerDeviceComponent arg1) {
                this.component = arg1;
            }

            @Override
            public ActivityService get() {
                return Preconditions.checkNotNullFromComponent(this.component.getActivityService());
            }
        }
    }
}
