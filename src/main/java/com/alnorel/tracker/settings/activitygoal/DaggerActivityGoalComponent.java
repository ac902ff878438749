/*
 * Wires the activity goal settings screen. The factory checks its three inputs and builds one
 * component. Its initialize method turns the goal id and the arguments into fixed-value providers,
 * adapts the parent device component into a settings repository provider, and feeds all three into
 * a memoized view model provider. inject then hands that provider, not a built view model, to the
 * activity, so the view model is created on the first get and reused for every later get from the
 * same component.
 */
package com.alnorel.tracker.settings.activitygoal;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;
import com.symetec.TrackerDeviceComponent;

public final class DaggerActivityGoalComponent {

    /**
     * Each call returns a new factory, which holds no state.
     */
    public static ActivityGoalComponent.ActivityGoalComponentFactory factory() {
        return new ActivityGoalComponentImpl.ActivityGoalComponentFactoryImpl();
    }

    private static final class ActivityGoalComponentImpl implements ActivityGoalComponent {

        private final ActivityGoalComponentImpl self = this;

        private Provider<String> goalIdProvider;

        private Provider<ActivityGoalArguments> argumentsProvider;

        private Provider<SettingsRepository> settingsRepositoryProvider;

        private Provider<ActivityGoalViewModel> presenterProvider;

        private ActivityGoalComponentImpl(TrackerDeviceComponent trackerDeviceComponent,
                                          String goalIdInstance,
                                          ActivityGoalArguments activityGoalArgumentsInstance) {

            this.initialize(trackerDeviceComponent, goalIdInstance, activityGoalArgumentsInstance);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrackerDeviceComponent trackerDeviceComponent,
                                final String goalIdInstance,
                                final ActivityGoalArguments activityGoalArgumentsInstance) {

            // InstanceFactory.create rejects null and returns the same value on every get, so the
            // goal id stays fixed for the component's life.
            this.goalIdProvider =
                    InstanceFactory.create(goalIdInstance);

            this.argumentsProvider =
                    InstanceFactory.create(activityGoalArgumentsInstance);

            // Not cached: each get asks the parent component again for its resource provider.
            this.settingsRepositoryProvider =
                    new SettingsRepositoryProvider(trackerDeviceComponent);

            // Assigned last because ActivityGoalFactory.create captures the three provider fields
            // as they stand now; if it were assigned earlier, it would capture nulls. DoubleCheck
            // builds the view model on the first get and returns that same instance afterwards.
            this.presenterProvider =
                    DoubleCheck.provider(ActivityGoalFactory.create(settingsRepositoryProvider, goalIdProvider, argumentsProvider));
        }

        @Override
        public void inject(SettingsActivityGoalActivity instance) {
            injectActivity(instance);
        }

        private SettingsActivityGoalActivity injectActivity(SettingsActivityGoalActivity instance) {

            // Passes the provider itself, so the activity decides when the view model is built.
            SettingsActivityGoalActivity_MembersInjector.injectViewModelProvider(instance, presenterProvider);

            return instance;
        }

        private static final class ActivityGoalComponentFactoryImpl implements ActivityGoalComponentFactory {

            @Override
            public ActivityGoalComponent create(
                    TrackerDeviceComponent trackerDeviceComponent,
                    String goalIdInstance,
                    ActivityGoalArguments activityGoalArgumentsInstance) {

                // All three arguments, including the goal id string, pass through checkNotNull before
                // construction.
                Preconditions.checkNotNull(trackerDeviceComponent);
                Preconditions.checkNotNull(goalIdInstance);
                Preconditions.checkNotNull(activityGoalArgumentsInstance);

                return new ActivityGoalComponentImpl(trackerDeviceComponent, goalIdInstance, activityGoalArgumentsInstance);
            }
        }

        private static final class SettingsRepositoryProvider implements Provider<SettingsRepository> {

            private final TrackerDeviceComponent component;

            SettingsRepositoryProvider(TrackerDeviceComponent component) {

                this.component = component;
            }

            @Override
            public SettingsRepository get() {

                // checkNotNullFromComponent throws a NullPointerException when the parent
                // component returns null, rather than passing null on to the view model.
                return Preconditions.checkNotNullFromComponent(component.getResourceProvider());
            }
        }
    }
}
