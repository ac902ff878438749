/*
 * Handles geofence transition broadcasts by posting one notification for each triggering geofence
 * whose reminders are enabled. onReceive first builds a Dagger component from the application
 * component to fill the injected fields. It then checks for an access token: without one it clears
 * the cached geofences on GlobalScope and stops. Otherwise parseGeofenceEvent turns the intent
 * into an ENTER or EXIT type plus the matching cached geofences, logging and returning null on any
 * missing or invalid piece. sendNotifications then creates the channel on Android O and later,
 * logs the geofences with reminders off and notifies for the rest.
 */
package com.alnorel.android.screens.geofence.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.GlobalScope
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.symetec.PlottLogger
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.R
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.push.helpers.NotificationCompatUtils
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.navigation.MainNavigationActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Builds an explicit intent addressed to this receiver class, with no action or extras
         * set.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, GeofenceBroadcastReceiver::class.java)
        }
    }

    /**
     * Comes from PreferencesGeofencesRepository.create in GeofenceBroadcastReceiverModule; a new
     * component is built on every onReceive, so each broadcast gets its own instance.
     */
    @Inject
    lateinit var geofencesRepository: GeofencesRepository

    @Inject
    lateinit var tokenRepository: TokenRepository

    /**
     * Comes from NotificationManagerCompat.from(context) in the module.
     */
    @Inject
    lateinit var notificationManager: NotificationManagerCompat

    override fun onReceive(context: Context, intent: Intent) {
        PlottLogger.debugLazy("GeofenceBroadcastReceiver") { getOnReceiveLogMessage() }
        // Must run before any injected field is read, or the lateinit access throws. The cast
        // fails if the application is not a AlnorelApplication.
        DaggerGeofenceBroadcastReceiverComponent.factory()
            .create(
                (context.applicationContext as AlnorelApplication).applicationComponent,
                context
            )
            .inject(this)
        if (!tokenRepository.hasAccessToken()) {
            // Without an access token no notifications are shown; the cached geofences are handled instead
            GlobalScope.launch {
                syncGeofences()
            }
            return
        }
        // A null result ends the broadcast here without notifying; the reason was already logged
        // inside parseGeofenceEvent.
        val (type, details) = parseGeofenceEvent(intent) ?: return
        sendNotifications(context, type, details)
    }

    /**
     * Only calls clearGeofences on the repository; nothing is fetched.
     */
    private suspend fun syncGeofences() {
        geofencesRepository.clearGeofences()
    }

    private fun getOnReceiveLogMessage(): String {
        return "onReceive()"
    }

    /**
     * Returns null at the first failing check, each logged through logError: no event, an event
     * error, a transition other than 1 or 2, no triggering geofences, or none of their request ids
     * found in the cache. A partial cache match still succeeds.
     */
    private fun parseGeofenceEvent(intent: Intent): Pair<Type, List<GeofencesRepository.CachedGeofence>>? {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent == null) {
            logError("Cannot retrieve GeofencingEvent from intent")
            return null
        }
        if (geofencingEvent.hasError()) {
            // Turns the numeric error code into its readable status name for the log.
            val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            logError(errorMessage)
            return null
        }

        // 1 is the enter transition, 2 the exit transition
        val type = when (geofencingEvent.geofenceTransition) {
            1 -> Type.ENTER
            2 -> Type.EXIT
            else -> null
        }
        if (type == null) {
            logError("Invalid geofence transition type")
            return null
        }

        // Null and empty triggering lists both become null, so one check covers both; each
        // geofence is reduced to its request id, which serves as the cache key.
        val geofences = geofencingEvent.triggeringGeofences?.takeIf { it.isNotEmpty() }?.map { geofence ->
            geofence.requestId
        }
        if (geofences == null) {
            logError("Received geofence event without geofences")
            return null
        }
        val realGeofences = geofencesRepository.getGeofencesById(*geofences.toTypedArray())
        if (realGeofences.isNullOrEmpty()) {
            logError("Cannot retrieve received geofences from cache")
            return null
        }
        // Log difference between received geofences and those found in cache
        geofences.filterNot { receivedGeofenceId ->
            realGeofences.map { it.geofenceId }.contains(receivedGeofenceId)
        }.takeIf { it.isNotEmpty() }?.let { missingGeofences ->
            logError("Cannot find received geofences in cache: ${missingGeofences.joinToString()}")
        }
        // Example: received ids a, b and c with only a and c cached logs an error naming b and
        // returns the two cached entries.
        return Pair(type, realGeofences)
    }

    private fun sendNotifications(
        context: Context,
        type: Type,
        details: List<GeofencesRepository.CachedGeofence>
    ) {
        // Channels exist only from API 26; creating one whose id already exists does not add a
        // second channel, so this can run on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(buildNotificationChannel(context))
        }
        // The title depends only on the transition type, so it is resolved once for all geofences.
        val titleResId = when (type) {
            Type.ENTER -> R.string.geofence_notification_home_title_enter
            Type.EXIT -> R.string.geofence_notification_home_title_exit
        }
        val title = context.getString(titleResId)

        // partition puts the matching items first, so notEnabled holds the geofences with
        // reminders off and enabled holds the rest.
        val (notEnabled, enabled) = details.partition { !it.areRemindersEnabled }
        notEnabled.forEach {
            // Geofences with reminders off get no notification; each is only logged with an
            // exception naming its cubeId.
            PlottLogger.infoLazy(
                "GeofenceBroadcastReceiver",
                GeofenceNotificationsNotEnabledException(it.cubeId)
            ) { getNotificationsDisabledMessage() }
        }

        enabled.forEach { geofence ->
            val textResId = when (type) {
                Type.ENTER -> R.string.geofence_notification_home_text_enter
                Type.EXIT -> R.string.geofence_notification_home_text_exit
            }
            val text = context.getString(textResId, geofence.cameraName)
            // The same id serves as the PendingIntent request code and the notification id, so a
            // repeat for the same cube and geofence replaces the earlier one. Example: cubeId 12
            // and a geofenceId whose hashCode is 100 give 112; a null geofenceId adds 0. toInt
            // truncates cube ids beyond the Int range, and the sum wraps on overflow.
            val id = geofence.cubeId.toInt() + (geofence.geofenceId?.hashCode() ?: 0)
            val intent = MainNavigationActivity.createIntentForCube(context, geofence.cubeId)
            // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code takes
            // this intent's extras; FLAG_IMMUTABLE stops the holder from filling in the intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // This channel id must match the one in buildNotificationChannel; on Android O and
            // later the notification has to go to a channel that exists.
            val notification = NotificationCompatUtils.createNotificationBuilder(
                context,
                "channel_geofence"
            )
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(false)
                .build()

            PlottLogger.debugLazy("GeofenceBroadcastReceiver") { getGeofenceLogMessage(geofence) }
            notificationManager.notify(id, notification)
        }
    }

    private fun getNotificationsDisabledMessage(): String {
        return "Notifications are not enabled"
    }

    private fun getGeofenceLogMessage(geofence: GeofencesRepository.CachedGeofence): String {
        return "Showing notification for cube=${geofence.cubeId}, geofence=${geofence.geofenceId}"
    }

    /**
     * Importance, lights and vibration take effect only when the channel is first created; later
     * calls with the same id cannot change them.
     */
    private fun buildNotificationChannel(context: Context): NotificationChannelCompat {
        return NotificationChannelCompat.Builder(
            "channel_geofence",
            NotificationManager.IMPORTANCE_HIGH
        )
            .setName(context.getString(R.string.notifications_channel_name_geofence_alerts))
            .setLightsEnabled(true)
            .setVibrationEnabled(true)
            .build()
    }

    /**
     * Covers only transition codes 1 and 2; parseGeofenceEvent rejects every other code.
     */
    private enum class Type {
        ENTER, EXIT
    }

    /**
     * Never thrown; only passed to the logger as the throwable for a geofence with reminders
     * disabled.
     */
    private class GeofenceNotificationsNotEnabledException(
        cubeId: Long
    ) : RuntimeException("Geofence exists but notifications are not enabled for $cubeId")

    /**
     * Likewise never thrown; it only wraps logError's message so the logger receives a throwable.
     */
    private class GeofenceReceiverException(
        message: String
    ) : RuntimeException(message)

    /**
     * Logs under the receiver's tag with a fresh GeofenceReceiverException and the plain message;
     * nothing is thrown.
     */
    private fun logError(message: String) {
        PlottLogger.errorWithThrowable(
            "GeofenceBroadcastReceiver",
            GeofenceReceiverException(message),
            message
        )
    }
}
