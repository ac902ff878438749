/*
 * Provides the geofences repository through PreferencesGeofencesRepository.create, passing the
 * Context and Gson taken from their Providers on each get() call.
 */
package com.alnorel.android.screens.profile

import android.content.Context
import com.google.gson.Gson
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import dagger.internal.Factory
import javax.inject.Provider

class UserCameraModule_ProvideGeofencesRepositoryFactory(
    private val context: Provider<Context>,
    private val gson: Provider<Gson>
) : Factory<GeofencesRepository> {
    /**
     * The declared GeofencesRepository return type means consumers depend only on the interface.
     */
    override fun get(): GeofencesRepository = PreferencesGeofencesRepository.create(context.get(), gson.get())
}
