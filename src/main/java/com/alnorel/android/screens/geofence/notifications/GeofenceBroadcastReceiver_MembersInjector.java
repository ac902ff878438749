/*
 * Static setters that assign injected values directly to GeofenceBroadcastReceiver's fields, which
 * must be reachable from this package. Each call overwrites the field's previous value and does no
 * null check of its own.
 */
package com.alnorel.android.screens.geofence.notifications;

import androidx.core.app.NotificationManagerCompat;

import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class GeofenceBroadcastReceiver_MembersInjector {
    public static void injectGeofencesRepository(GeofenceBroadcastReceiver instance, GeofencesRepository geofencesRepository) {
        instance.geofencesRepository = geofencesRepository;
    }

    public static void injectNotificationManager(GeofenceBroadcastReceiver instance, NotificationManagerCompat notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectTokenRepository(GeofenceBroadcastReceiver instance, TokenRepository tokenRepository) {
        instance.tokenRepository = tokenRepository;
    }
}
