package com.alnorel.tracker.settings.activitygoal;

import com.symetec.c05;
import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ActivityGoalActivityMembersInjector;
import com.symetec.SettingsRepository;
import com.symetec.TrackerDeviceComponent;

/**
 * Wires the activity goal screen from a TrackerDeviceComponent, a goal id string and
 * ActivityGoalArguments.
 */
public final class ActivityGoalComponent {

    public static ActivityGoalComponent2.ActivityGoalComponentFactory create() {
        return new ActivityGoalComponentImpl.ActivityGoalComponentFactoryImpl();
    }

    private static final class ActivityGoalComponentImpl implements ActivityGoalComponent2 {

        private final ActivityGoalComponentImpl self = this;

        private c48<String> goalIdProvider;

        private c48<ActivityGoalArguments> argumentsProvider;

        private c48<SettingsRepository> settingsRepositoryProvider;

        private c48<ActivityGoalViewModel> presenterProvider;

        private ActivityGoalComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                          String goalIdInstance,
                                          ActivityGoalArguments activityGoalArgumentsInstance) {

            this.initialize(trackerDeviceComponent, goalIdInstance, activityGoalArgumentsInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final String goalIdInstance,
                                final ActivityGoalArguments activityGoalArgumentsInstance) {

            // The goal id and arguments are fixed when the component is created, and only create
            // supplies them. Another goal needs another component.
            this.goalIdProvider =
                    c05.a(goalIdInstance);

            this.argumentsProvider =
                    c05.a(activityGoalArgumentsInstance);

            this.settingsRepositoryProvider =
                    new SettingsRepositoryProvider(trackerDeviceComponent);

            // Must follow the three providers above, because create captures their current values.
            // ActivityGoalFactory.create expects repository, goal id and arguments in that order.
            this.presenterProvider =
                    rx2.c(ActivityGoalFactory.create(settingsRepositoryProvider, goalIdProvider, argumentsProvider));
        }

        @Override
        public void inject(SettingsActivityGoalActivity instance) {
            injectActivity(instance);
        }

        private SettingsActivityGoalActivity injectActivity(SettingsActivityGoalActivity instance) {

            // Passes the provider, not a view model; nothing is built during injection.
            ActivityGoalActivityMembersInjector.injectViewModelProvider(instance, presenterProvider);

            return instance;
        }

        private static final class ActivityGoalComponentFactoryImpl implements ActivityGoalComponentFactory {

            @Override
            public ActivityGoalComponent2 create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    String goalIdInstance,
                    ActivityGoalArguments activityGoalArgumentsInstance) {

                // All three arguments, including the goal id string, pass through gx7.b before
                // construction.
                gx7.b(trackerDeviceComponent);
                gx7.b(goalIdInstance);
                gx7.b(activityGoalArgumentsInstance);

                return new ActivityGoalComponentImpl(trackerDeviceComponent, goalIdInstance, activityGoalArgumentsInstance);
            }
        }

        /**
         * Stores only the component and queries it on every get().
         */
        private static final class SettingsRepositoryProvider implements c48<SettingsRepository> {

            private final TrackerDeviceComponent component;

            SettingsRepositoryProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public SettingsRepository get() {

                return gx7.d(component.settingsRepository());
            }
        }
    }
}
