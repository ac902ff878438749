/*
 * Builds the notification shown after a device's firmware has been updated. buildUseCaseObservable
 * requires NotificationParameters with a positive alnorelId and a non-null softVersion; otherwise
 * it returns an error observable. The notification, including its bundled drawable, is built
 * eagerly while buildUseCaseObservable runs, because Observable.just takes an already finished
 * value. Tapping the notification opens the firmware-update action with the cube id and the
 * software version.
 */
package com.alnorel.android.push.messaging.usecase

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import io.reactivex.Observable
import com.alnorel.android.R
import com.alnorel.android.helpers.GlideImageHelper
import com.alnorel.android.push.NotificationContract
import com.alnorel.android.push.action.NotificationActionMapper
import com.alnorel.android.push.messaging.NotificationBundle
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel
import com.alnorel.android.push.messaging.model.PushNotificationModel
import java.util.concurrent.ThreadLocalRandom

class FirmwareUpdatedNotificationUseCase(
    context: Context,
    pushNotification: PushNotificationModel
) : NotificationUseCase(context, pushNotification) {

    /**
     * Always posts to the main channel, which has default importance.
     */
    override fun getChannel() = AlnorelNotificationChannel.CHANNEL_MAIN

    override fun buildUseCaseObservable(): Observable<NotificationBundle> {
        fun observableError(message: String): Observable<NotificationBundle> =
            Observable.error(IllegalArgumentException(message))

        return pushNotification.notificationParameters?.let { notificationParameters ->
            val pendingId = notificationParameters.id
            val pendingAlnorelId =
                notificationParameters.alnorelId.takeIf { it > 0 } ?: return observableError("FirmwareUpdatedNotificationUseCase: required alnorelId not found!")
            val pendingSoftVersion =
                notificationParameters.softVersion ?: return observableError("FirmwareUpdatedNotificationUseCase: required softVersion not found!")
            // The bundle carries the raw parameter id, even when the PendingIntent used a random
            // request code.
            Observable.just(NotificationBundle(notificationParameters.id, pushNotification.tag, createNotification(pendingId, pendingAlnorelId, pendingSoftVersion)))
        }
            ?: observableError("FirmwareUpdatedNotificationUseCase: required NotificationParameters not found!")
    }

    private fun createNotification(id: Long, cubeId: Long, softVersion: String): Notification {
        val resultIntent = createNotificationIntent(cubeId, softVersion)
        // A positive id such as 55 gives request code 55, so repeated pushes with that id update
        // one PendingIntent. Otherwise a random code usually gives each push its own
        // PendingIntent.
        val pendingResIntent = PendingIntent.getActivity(
            context,
            if (id > 0) id.toInt() else ThreadLocalRandom.current().nextInt(),
            resultIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val largeImage = GlideImageHelper.loadImageFromResourcesBlocking(context, R.drawable.firmware_updated_image)
        return createNotificationBuilder()
            .setContentText(pushNotification.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(pushNotification.message))
            .setLargeIcon(largeImage)
            .setContentIntent(pendingResIntent)
            .build()
    }

    private fun createNotificationIntent(cubeId: Long, softVersion: String): Intent {
        return NotificationActionMapper.createNotificationIntent(
            context,
            bundleOf(
                "SYSTEM_NOTIFICATION_TYPE" to NotificationContract.SystemNotificationType.FIRMWARE_UPDATE,
                "NOTIFICATION_EXTRA_CUBE_ID" to cubeId,
                "NOTIFICATION_EXTRA_SOFT_VERSION" to softVersion
            )
        )
    }
}
