/*
 * Builds a tracker notification for a push, opening the tracker notification action when tapped. A
 * push without a subtype makes the stream fail with IllegalArgumentException. Otherwise
 * createNotificationIntent builds the tap intent from the alnorelId, createNotification wraps it
 * in a PendingIntent, and a NotificationBundle keyed by the push id and tag is emitted. The
 * subtype is only checked for presence and is not read.
 */
package com.alnorel.android.push.messaging.usecase

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import com.alnorel.android.push.NotificationContract
import com.alnorel.android.push.action.NotificationActionMapper
import com.alnorel.android.push.messaging.NotificationBundle
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel
import com.alnorel.android.push.messaging.model.PushNotificationModel
import io.reactivex.Observable

@StabilityInferred(parameters = 1)
class TrackerNotificationUseCase(
    context: Context,
    pushNotification: PushNotificationModel,
    private val notificationChannel: AlnorelNotificationChannel
) : NotificationUseCase(context, pushNotification) {

    override fun buildUseCaseObservable(): Observable<NotificationBundle> =
        if (pushNotification.subtype != null) {
                    Observable.just(NotificationBundle(
                        pushNotification.id,
                        pushNotification.tag,
                        createNotification(createNotificationIntent())
                    ))
            } else {
                observableError("Tracker notification must have a subtype!")
            }

    override fun getChannel(): AlnorelNotificationChannel = notificationChannel

    private fun observableError(errorMessage: String): Observable<NotificationBundle> =
        Observable.error(IllegalArgumentException(errorMessage))

    private fun createNotification(resultIntent: Intent): Notification {

        // The push id, converted with toInt, is the request code, so a later push with the same id
        // updates this PendingIntent's extras instead of creating a new one.
        val pendingIntent = PendingIntent.getActivity(context,
            pushNotification.id.toInt(),
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationBuilder = createNotificationBuilder()
        notificationBuilder
            .setContentText(pushNotification.message)
            .setContentIntent(pendingIntent)

        return notificationBuilder.build()
    }

    private fun createNotificationIntent(): Intent {
        // Unlike the device preview case, a missing alnorelId is not replaced by 0 here and goes
        // into the bundle as null.
        val cubeId = pushNotification.notificationParameters?.alnorelId
        val params = bundleOf(
            "SYSTEM_NOTIFICATION_TYPE" to NotificationContract.SystemNotificationType.TRACKER,
            "NOTIFICATION_EXTRA_CUBE_ID" to cubeId
        )
        return NotificationActionMapper.createNotificationIntent(context, params)
    }
}
