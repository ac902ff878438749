/*
 * Gives Dagger an AudioSettingsRepository backed by a private SharedPreferences file, so cached
 * PTT flags outlive the process. The provider is unscoped, so each injection builds a new
 * instance.
 */
package com.alnorel.android.screens.profile.settings.ptt

import android.content.Context
import com.alnorel.android.core.network.NewPrivateApi
import dagger.Module
import dagger.Provides

@Module
object AudioSettingsRepositoryModule {

    @Provides
    fun provideAudioSettingsRepository(
        api: NewPrivateApi,
        context: Context
    ): AudioSettingsRepository {
        val preferences = context.getSharedPreferences(
            "com.alnorel.android.AudioSettingsRepository",
            Context.MODE_PRIVATE
        )!!
        return AudioSettingsRepositoryImpl(api, preferences)
    }
}
