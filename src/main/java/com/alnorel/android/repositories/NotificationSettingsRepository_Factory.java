/*
 * Factory for Dagger's Factory interface that creates a new NotificationSettingsRepository from
 * its provider's current SharedPreferences on each get call. Instances come only from create,
 * because the constructor is private.
 */
package com.alnorel.android.repositories;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsRepository_Factory implements Factory<NotificationSettingsRepository> {
    private static final boolean $assertionsOff;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private NotificationSettingsRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        // $assertionsOff is set to true in the static block, so this condition is false for every
        // input and a null provider is stored as is.
        if (!$assertionsOff && sharedPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final NotificationSettingsRepository get() {
        return new NotificationSettingsRepository(this.sharedPreferencesProvider.get());
    }

    static {
        $assertionsOff = true;
    }

    public static Factory<NotificationSettingsRepository> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new NotificationSettingsRepository_Factory(sharedPreferencesProvider);
    }
}
