/*
 * Supplies the dev settings screen's PerFragment dependencies: an AudioEffectsHelper built over
 * the shared preferences, and the call test sequence flag backed by Firebase Remote Config and
 * Gson.
 */
package com.alnorel.android.screens.settings.di

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.settings.AudioEffectsHelper
import com.alnorel.android.screens.settings.config.CallTestSequenceConfigFlag
import com.alnorel.android.screens.settings.config.FirebaseCallTestSequenceConfigFlag
import dagger.Module
import dagger.Provides

@Module
internal object DevSettingModule {

    @PerFragment
    @Provides
    fun provideAudioEffectsHelper(sharedPreferences: SharedPreferences): AudioEffectsHelper {
        return AudioEffectsHelper(sharedPreferences)
    }

    /**
     * Requests for the CallTestSequenceConfigFlag interface get the Firebase implementation, and
     * one instance is shared within each DevSettingsComponent.
     */
    @PerFragment
    @Provides
    fun provideCallTestSequenceConfigFlag(firebaseRemoteConfig: FirebaseRemoteConfig, gson: Gson): CallTestSequenceConfigFlag =
        FirebaseCallTestSequenceConfigFlag(firebaseRemoteConfig, gson)
}
