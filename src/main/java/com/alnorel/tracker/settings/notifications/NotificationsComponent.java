/*
 * Assembles the dependencies for the notification settings screen from a parent
 * TrackerDeviceComponent. create null-checks the parent and builds a component in which a supplier
 * reads the settings repository from the parent. NotificationsPresenterFactory turns that
 * repository into the view model. The provider is wrapped so the view model is made once per
 * component, and inject hands it, still unbuilt, to the activity.
 */
package com.alnorel.tracker.settings.notifications;

import androidx.annotation.NonNull;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.SettingsRepository;
import com.symetec.TrackerDeviceComponent;

// Builds the injector that supplies the notification settings screen with its view model.
public final class NotificationsComponent {

    public static @NonNull SettingsNotificationsComponent.ComponentFactory createFactory() {
        return new NotificationsComponentFactory();
    }

    private static final class NotificationsComponentFactory implements SettingsNotificationsComponent.ComponentFactory {

        private NotificationsComponentFactory() {}

        @Override
        public @NonNull SettingsNotificationsComponent create(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            // A null parent throws NullPointerException here rather than on the first view model
            // request.
            Preconditions.checkNotNull(trackerDeviceComponent);
            // Each create call yields an independent component with its own cached view model.
            return new NotificationsComponentImpl(trackerDeviceComponent);
        }
    }

    private static final class NotificationsComponentImpl implements SettingsNotificationsComponent {

        private final NotificationsComponentImpl self = this;

        private Provider<SettingsNotificationsViewModel> presenterProvider;
        private Provider<SettingsRepository> settingsProvider;

        private NotificationsComponentImpl(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            initialize(trackerDeviceComponent);
        }

        private void initialize(final @NonNull TrackerDeviceComponent trackerDeviceComponent) {
            this.settingsProvider = new NotificationsSettingsSupplier(trackerDeviceComponent);
            // The presenter factory captures settingsProvider when it is created, so that field
            // must already be set; DoubleCheck then builds the view model on the first get and
            // reuses it afterwards.
            this.presenterProvider = DoubleCheck.provider(NotificationsPresenterFactory.create(settingsProvider));
        }

        @Override
        public void inject(final @NonNull SettingsNotificationsActivity activity) {
            injectMembers(activity);
        }

        private SettingsNotificationsActivity injectMembers(final @NonNull SettingsNotificationsActivity activity) {
            // Only the provider is injected; the repository lookup and view model construction
            // wait until the activity calls get.
            SettingsNotificationsActivity_MembersInjector.injectViewModelProvider(activity, presenterProvider);
            return activity;
        }

        private static final class NotificationsSettingsSupplier implements Provider<SettingsRepository> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            NotificationsSettingsSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public SettingsRepository get() {
                // Reads getResourceProvider from the parent on each call; a null result throws
                // NullPointerException.
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getResourceProvider());
            }
        }
    }
}
