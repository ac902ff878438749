/*
 * Supplies the receiver's notification manager and geofence repository, both built from the
 * Context; the repository also uses a Gson from the dependency graph. PerReceiver scope gives one
 * of each per component, so each broadcast gets fresh instances.
 */
package com.alnorel.android.screens.geofence.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.alnorel.android.di.PerReceiver
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import dagger.Module
import dagger.Provides

@Module
internal object GeofenceBroadcastReceiverModule {
    @PerReceiver
    @Provides
    fun provideNotificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    @PerReceiver
    @Provides
    fun provideGeofencesRepository(
        context: Context,
        gson: Gson
    ): GeofencesRepository {
        return PreferencesGeofencesRepository.create(context, gson)
    }
}
