/*
 * Wires the lost mode settings screen. The factory checks the parent device component and the
 * tracker id. The component then builds a settings repository adapter, a fixed tracker id provider
 * and a memoized view model provider from them. inject hands the activity that provider, so the
 * view model is built on the first get and reused afterwards.
 */
package com.alnorel.tracker.settings.lostmode;

import androidx.annotation.NonNull;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;
import com.symetec.TrackerDeviceComponent;

// Builds the injector that supplies the lost mode screen with its view model.
public final class DaggerLostModeComponent {

    /**
     * Returns a new, stateless factory on each call.
     */
    public static @NonNull LostModeComponent.Factory factory() {
        return new LostModeComponentFactory();
    }

    private static final class LostModeComponentFactory implements LostModeComponent.Factory {

        private LostModeComponentFactory() {}

        @Override
        public @NonNull LostModeComponent create(
                final @NonNull TrackerDeviceComponent trackerDeviceComponent,
                final @NonNull String trackerId) {
            Preconditions.checkNotNull(trackerDeviceComponent);
            Preconditions.checkNotNull(trackerId);
            // Both arguments are known to be non-null here, so InstanceFactory.create in
            // initialize will not throw for the id.
            return new LostModeComponentImpl(trackerDeviceComponent, trackerId);
        }
    }

    private static final class LostModeComponentImpl implements LostModeComponent {

        private final LostModeComponentImpl self = this;

        private Provider<SettingsLostModeViewModel> presenterProvider;
        private Provider<SettingsRepository> settingsProvider;
        private Provider<String> deviceIdProvider;

        private LostModeComponentImpl(
                final @NonNull TrackerDeviceComponent trackerDeviceComponent,
                final @NonNull String trackerId) {
            initialize(trackerDeviceComponent, trackerId);
        }

        private void initialize(
                final @NonNull TrackerDeviceComponent trackerDeviceComponent,
                final @NonNull String trackerId) {
            // Both inputs are assigned before presenterProvider because
            // LostModePresenterFactory.create captures these field values; if they were assigned
            // later, it would receive nulls.
            this.settingsProvider = new LostModeSettingsSupplier(trackerDeviceComponent);
            this.deviceIdProvider = InstanceFactory.create(trackerId);
            // Memoized per component: one view model, built lazily on the first get.
            this.presenterProvider = DoubleCheck.provider(LostModePresenterFactory.create(settingsProvider, deviceIdProvider));
        }

        @Override
        public void inject(final @NonNull SettingsLostModeActivity activity) {
            injectMembers(activity);
        }

        private SettingsLostModeActivity injectMembers(final @NonNull SettingsLostModeActivity activity) {
            // The activity gets the provider, not the view model.
            SettingsLostModeActivity_MembersInjector.injectViewModelProvider(activity, presenterProvider);
            return activity;
        }

        private static final class LostModeSettingsSupplier implements Provider<SettingsRepository> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            LostModeSettingsSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public SettingsRepository get() {
                // Asks the parent on every get, with no caching; a null result throws a
                // NullPointerException.
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getResourceProvider());
            }
        }
    }
}
