/*
 * Assembles the dependencies for the measurement settings screen from a parent
 * TrackerDeviceComponent. The factory's create null-checks the parent and builds a component whose
 * single supplier pulls the settings repository from it. MeasurementPresenterFactory turns that
 * repository into the view model, and the result is wrapped so it is built once per component.
 * inject passes that cached provider to the activity.
 */
package com.alnorel.tracker.settings.measurement;

import androidx.annotation.NonNull;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;
import com.symetec.TrackerDeviceComponent;

// Builds the injector that supplies the measurement settings screen with its view model.
public final class MeasurementComponent {

    public static @NonNull SettingsMeasurementComponent.Factory createFactory() {
        return new MeasurementComponentFactory();
    }

    private static final class MeasurementComponentFactory implements SettingsMeasurementComponent.Factory {

        private MeasurementComponentFactory() {}

        @Override
        public @NonNull SettingsMeasurementComponent create(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            // A null parent throws NullPointerException here, before any supplier is built around
            // it.
            Preconditions.checkNotNull(trackerDeviceComponent);
            return new MeasurementComponentImpl(trackerDeviceComponent);
        }
    }

    private static final class MeasurementComponentImpl implements SettingsMeasurementComponent {

        private final MeasurementComponentImpl self = this;

        private Provider<SettingsMeasurementViewModel> presenterProvider;
        private Provider<SettingsRepository> settingsProvider;

        private MeasurementComponentImpl(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            initialize(trackerDeviceComponent);
        }

        private void initialize(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            this.settingsProvider = new MeasurementSettingsSupplier(trackerDeviceComponent);
            // settingsProvider must be assigned first because MeasurementPresenterFactory captures
            // it at creation; DoubleCheck then builds the view model on the first get and returns
            // that instance on later gets.
            this.presenterProvider = DoubleCheck.provider(MeasurementPresenterFactory.create(settingsProvider));
        }

        @Override
        public void inject(final @NonNull SettingsMeasurementActivity activity) {
            injectMembers(activity);
        }

        private SettingsMeasurementActivity injectMembers(final @NonNull SettingsMeasurementActivity activity) {
            // The activity gets the provider, not the view model, so the repository is not fetched
            // until the activity first calls get.
            SettingsMeasurementActivity_MembersInjector.injectViewModelProvider(activity, presenterProvider);
            return activity;
        }

        private static final class MeasurementSettingsSupplier implements Provider<SettingsRepository> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            MeasurementSettingsSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public SettingsRepository get() {
                // Asks the parent's getResourceProvider on each call; a null result throws
                // NullPointerException.
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getResourceProvider());
            }
        }
    }
}
