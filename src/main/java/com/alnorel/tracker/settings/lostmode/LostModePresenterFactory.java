/*
 * Produces lost-mode settings view models from a settings repository provider and a device id
 * provider, leaving construction to LostModeComponent.ViewModelCreator.
 */
package com.alnorel.tracker.settings.lostmode;

import androidx.annotation.NonNull;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.SettingsRepository;
import javax.inject.Provider;

public final class LostModePresenterFactory implements Factory<SettingsLostModeViewModel> {

    private final Provider<SettingsRepository> settingsProvider;
    private final Provider<String> deviceIdProvider;

    public LostModePresenterFactory(final @NonNull Provider<SettingsRepository> settingsProvider,
                                    final @NonNull Provider<String> deviceIdProvider) {
        this.settingsProvider = settingsProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    public static @NonNull LostModePresenterFactory create(final @NonNull Provider<SettingsRepository> settingsProvider,
                                                           final @NonNull Provider<String> deviceIdProvider) {
        return new LostModePresenterFactory(settingsProvider, deviceIdProvider);
    }

    /**
     * If the creator returns null, checkNotNullFromProvides throws NullPointerException rather
     * than handing null to the caller.
     */
    public static @NonNull SettingsLostModeViewModel newInstance(final @NonNull SettingsRepository settingsRepository,
                                                                 final @NonNull String deviceId) {
        return Preconditions.checkNotNullFromProvides(LostModeComponent.ViewModelCreator.INSTANCE.createViewModel(settingsRepository, deviceId));
    }

    @Override
    public @NonNull SettingsLostModeViewModel get() {
        // Resolves both providers on each call, settings first, and caches nothing, so every get
        // builds a new view model unless the caller wraps this factory in a caching provider.
        return newInstance(settingsProvider.get(), deviceIdProvider.get());
    }
}
