/*
 * Builds firmware update view models from four providers, a device id, a version number, a Uri and
 * a TrackerRepository, passing the resolved values to FirmwareUpdateModule.createViewModel.
 */
package com.alnorel.tracker.update;

import android.net.Uri;

import androidx.annotation.NonNull;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.TrackerRepository;
import javax.inject.Provider;

public final class FirmwareUpdateProvider implements Factory<FirmwareUpdateViewModel> {

    private final Provider<String> deviceIdProvider;
    private final Provider<Long> versionProvider;
    private final Provider<Uri> uriProvider;
    private final Provider<TrackerRepository> infoProvider;

    public FirmwareUpdateProvider(
            final @NonNull Provider<String> deviceIdProvider,
            final @NonNull Provider<Long> versionProvider,
            final @NonNull Provider<Uri> uriProvider,
            final @NonNull Provider<TrackerRepository> infoProvider) {
        this.deviceIdProvider = deviceIdProvider;
        this.versionProvider = versionProvider;
        this.uriProvider = uriProvider;
        this.infoProvider = infoProvider;
    }

    public static @NonNull FirmwareUpdateProvider create(
            final @NonNull Provider<String> deviceIdProvider,
            final @NonNull Provider<Long> versionProvider,
            final @NonNull Provider<Uri> uriProvider,
            final @NonNull Provider<TrackerRepository> infoProvider) {
        return new FirmwareUpdateProvider(deviceIdProvider, versionProvider, uriProvider, infoProvider);
    }

    public static @NonNull FirmwareUpdateViewModel newInstance(
            final @NonNull String deviceId,
            final long version,
            final @NonNull Uri uri,
            final @NonNull TrackerRepository repository) {
        // A null result from createViewModel throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(FirmwareUpdateComponent.FirmwareUpdateModule.INSTANCE.createViewModel(deviceId, version, uri, repository));
    }

    @Override
    public @NonNull FirmwareUpdateViewModel get() {
        // Each call resolves all four providers in order and builds a new view model; the Long
        // from versionProvider is unboxed, so a null version throws NullPointerException before
        // the module is reached.
        return newInstance(deviceIdProvider.get(), versionProvider.get().longValue(), uriProvider.get(), infoProvider.get());
    }
}
