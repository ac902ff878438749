/*
 * Creates measurement settings view models by taking a settings repository from its provider and
 * passing it to SettingsMeasurementModule.provideViewModel.
 */
package com.alnorel.tracker.settings.measurement;

import androidx.annotation.NonNull;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.SettingsRepository;
import javax.inject.Provider;

public final class MeasurementPresenterFactory implements Factory<SettingsMeasurementViewModel> {

    private final Provider<SettingsRepository> settingsProvider;

    public MeasurementPresenterFactory(final @NonNull Provider<SettingsRepository> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static @NonNull MeasurementPresenterFactory create(final @NonNull Provider<SettingsRepository> settingsProvider) {
        return new MeasurementPresenterFactory(settingsProvider);
    }

    public static @NonNull SettingsMeasurementViewModel newInstance(final @NonNull SettingsRepository settingsRepository) {
        // A null result from provideViewModel throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(SettingsMeasurementComponent.SettingsMeasurementModule.INSTANCE.provideViewModel(settingsRepository));
    }

    @Override
    public @NonNull SettingsMeasurementViewModel get() {
        // Fetches the repository and builds a new view model on every call; any caching is left to
        // the caller.
        return newInstance(settingsProvider.get());
    }
}
