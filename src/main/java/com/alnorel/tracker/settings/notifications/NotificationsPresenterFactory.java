/*
 * Creates notification settings view models by passing a settings repository to
 * SettingsNotificationsModule.provideSettingsNotificationsViewModel.
 */
package com.alnorel.tracker.settings.notifications;

import androidx.annotation.NonNull;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.SettingsRepository;
import javax.inject.Provider;

public final class NotificationsPresenterFactory implements Factory<SettingsNotificationsViewModel> {

    private final Provider<SettingsRepository> resourceProvider;

    public NotificationsPresenterFactory(final @NonNull Provider<SettingsRepository> resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public static @NonNull NotificationsPresenterFactory create(final @NonNull Provider<SettingsRepository> resourceProvider) {
        return new NotificationsPresenterFactory(resourceProvider);
    }

    public static @NonNull SettingsNotificationsViewModel newInstance(final @NonNull SettingsRepository resourceProvider) {
        // Passes the repository straight to the module; a null result from the module throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(SettingsNotificationsComponent.SettingsNotificationsModule.INSTANCE.provideSettingsNotificationsViewModel(resourceProvider));
    }

    @Override
    public @NonNull SettingsNotificationsViewModel get() {
        // Each call resolves the provider and builds a new view model; nothing is cached here.
        return newInstance(resourceProvider.get());
    }
}
