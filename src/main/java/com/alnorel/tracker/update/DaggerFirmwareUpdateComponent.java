package com.alnorel.tracker.update;

import android.net.Uri;

import androidx.annotation.NonNull;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.TrackerDeviceComponent;
import com.symetec.TrackerRepository;

// Builds the injector that supplies the firmware update screen with its view model.
public final class DaggerFirmwareUpdateComponent {

    /**
     * Returns a fresh factory on each call. The factory keeps no state.
     */
    public static @NonNull FirmwareUpdateComponent.Factory factory() {
        return new FirmwareUpdateComponentFactory();
    }

    private static final class FirmwareUpdateComponentFactory implements FirmwareUpdateComponent.Factory {

        private FirmwareUpdateComponentFactory() {}

        /**
         * firmwareVersion arrives as a primitive long. The component constructor takes a Long, so
         * the value is boxed when passed on.
         */
        @Override
        public @NonNull FirmwareUpdateComponent createComponent(
                final @NonNull TrackerDeviceComponent trackerDeviceComponent,
                final @NonNull String trackerId,
                final long firmwareVersion,
                final @NonNull Uri firmwareUri) {
            // Every argument is passed to checkNotNull before the component is built.
            Preconditions.checkNotNull(trackerDeviceComponent);
            Preconditions.checkNotNull(trackerId);
            Preconditions.checkNotNull(firmwareVersion);
            Preconditions.checkNotNull(firmwareUri);
            return new FirmwareUpdateComponentImpl(trackerDeviceComponent, trackerId, firmwareVersion, firmwareUri);
        }
    }

    /**
     * One component per createComponent call. The id, version and Uri given to it are wrapped
     * once, in initialize.
     */
    private static final class FirmwareUpdateComponentImpl implements FirmwareUpdateComponent {

        private final FirmwareUpdateComponentImpl self = this;

        private Provider<FirmwareUpdateViewModel> presenterProvider;
        private Provider<String> deviceIdProvider;
        private Provider<Long> versionProvider;
        private Provider<Uri> uriProvider;
        private Provider<TrackerRepository> infoProvider;

        private FirmwareUpdateComponentImpl(
                final @NonNull TrackerDeviceComponent trackerDeviceComponent,
                final @NonNull String trackerId,
                final @NonNull Long firmwareVersion,
                final @NonNull Uri firmwareUri) {
            initialize(trackerDeviceComponent, trackerId, firmwareVersion, firmwareUri);
        }

        /**
         * All four providers must be assigned before FirmwareUpdateProvider.create reads them,
         * since it receives the field values at that moment.
         */
        private void initialize(
                final @NonNull TrackerDeviceComponent trackerDeviceComponent,
                final @NonNull String trackerId,
                final @NonNull Long firmwareVersion,
                final @NonNull Uri firmwareUri) {
            this.deviceIdProvider = InstanceFactory.create(trackerId);
            // Serves the boxed Long. FirmwareUpdateProvider unboxes it again before building the
            // view model.
            this.versionProvider = InstanceFactory.create(firmwareVersion);
            this.uriProvider = InstanceFactory.create(firmwareUri);
            this.infoProvider = new FirmwareInfoSupplier(trackerDeviceComponent);
            // Positional order is id, version, Uri, repository, and it must match
            // FirmwareUpdateProvider's constructor.
            this.presenterProvider = DoubleCheck.provider(FirmwareUpdateProvider.create(deviceIdProvider, versionProvider, uriProvider, infoProvider));
        }

        @Override
        public void inject(final @NonNull FirmwareUpdateActivity activity) {
            injectMembers(activity);
        }

        private FirmwareUpdateActivity injectMembers(final @NonNull FirmwareUpdateActivity activity) {
            FirmwareUpdateActivity_MembersInjector.injectViewModelProvider(activity, presenterProvider);
            return activity;
        }

        /**
         * getNetworkClient() supplies the TrackerRepository and is called again on every get().
         */
        private static final class FirmwareInfoSupplier implements Provider<TrackerRepository> {

            private final TrackerDeviceComponent trackerDeviceComponent;

            FirmwareInfoSupplier(TrackerDeviceComponent trackerDeviceComponent) {
                this.trackerDeviceComponent = trackerDeviceComponent;
            }

            @Override
            public TrackerRepository get() {
                return Preconditions.checkNotNullFromComponent(trackerDeviceComponent.getNetworkClient());
            }
        }
    }
}
