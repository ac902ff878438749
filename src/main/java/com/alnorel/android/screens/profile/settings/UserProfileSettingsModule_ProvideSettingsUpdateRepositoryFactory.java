/*
 * Supplies the INotificationSettingsRepository from SharedPreferences alone, through the module's
 * provideNotificationSettingsRepository. The class name says settings update while the proxy and
 * the module method say notification settings, and both names refer to this one binding.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.INotificationSettingsRepository;

public final class UserProfileSettingsModule_ProvideSettingsUpdateRepositoryFactory implements Factory<INotificationSettingsRepository> {
    private final Provider<SharedPreferences> preferencesProvider;

    public UserProfileSettingsModule_ProvideSettingsUpdateRepositoryFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public INotificationSettingsRepository get() {
        return proxyProvideNotificationSettingsRepository(preferencesProvider.get());
    }

    public static UserProfileSettingsModule_ProvideSettingsUpdateRepositoryFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new UserProfileSettingsModule_ProvideSettingsUpdateRepositoryFactory(preferencesProvider);
    }

    /**
     * get() calls this static proxy. The repository is null-checked, so a null never reaches the
     * two notification use case factories that take this type.
     */
    public static INotificationSettingsRepository proxyProvideNotificationSettingsRepository(SharedPreferences preferences) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideNotificationSettingsRepository(preferences));
    }
}
