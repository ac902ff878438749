/*
 * Builds one notification for a device preview push, whose tap opens the camera notification
 * action carrying the device's alnorelId and the care-dialog flag. buildUseCaseObservable needs
 * the push's notificationParameters. With them, it calls createNotification, which asks
 * createNotificationIntent for the tap intent and wraps it in a PendingIntent. It then emits a
 * NotificationBundle keyed by the parameters' id and the push tag. Without parameters the stream
 * fails with IllegalArgumentException instead of emitting.
 */
package com.alnorel.android.push.messaging.usecase

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.alnorel.android.model.response.NotificationParameters
import com.alnorel.android.push.NotificationContract
import com.alnorel.android.push.action.NotificationActionMapper
import com.alnorel.android.push.messaging.NotificationBundle
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel
import com.alnorel.android.push.messaging.model.PushNotificationModel
import io.reactivex.Observable
import java.util.concurrent.ThreadLocalRandom

@StabilityInferred(parameters = 1)
class OpenDevicePreviewNotificationUseCase(
    context: Context,
    pushNotification: PushNotificationModel,
    private val notificationChannel: AlnorelNotificationChannel,
    private val openCareDialog: Boolean
) : NotificationUseCase(context, pushNotification) {

    override fun buildUseCaseObservable(): Observable<NotificationBundle> {
        // The return inside the block means the error below is reached only when
        // notificationParameters is null.
        pushNotification.notificationParameters?.also { notificationParameters ->
            val notification: Notification = createNotification(notificationParameters)
            return Observable.just(NotificationBundle(
                notificationParameters.id,
                pushNotification.tag,
                notification
            ))
        }
        return observableError("DevicePreviewNotificationUseCase: required NotificationParameters not found!")
    }

    override fun getChannel(): AlnorelNotificationChannel = notificationChannel

    private fun observableError(errorMessage: String): Observable<NotificationBundle> =
        Observable.error(IllegalArgumentException(errorMessage))

    private fun createNotification(parameters: NotificationParameters): Notification {
        val intent = createNotificationIntent()
        // The request code comes from the parameters id when it is positive, so id 42 gives code
        // 42 and later pushes with the same id update the same PendingIntent. An id of 0 or less
        // gets a random code, so such notifications do not replace each other's intents.
        val requestCode = if (parameters.id > 0) {
            parameters.id.toInt()
        } else {
            ThreadLocalRandom.current().nextInt()
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = createNotificationBuilder()
        notificationBuilder.apply {
            setContentText(pushNotification.message)
            // BigTextStyle shows the whole message when the notification is expanded, beyond the
            // single collapsed line of content text.
            setStyle(NotificationCompat.BigTextStyle().bigText(pushNotification.message))
            setContentIntent(pendingIntent)
        }
        return notificationBuilder.build()
    }

    private fun createNotificationIntent(): Intent {
        // A missing alnorelId falls back to 0L, so the cube id extra is always a Long.
        val cubeId = pushNotification.notificationParameters?.alnorelId ?: 0L
        val params = bundleOf(
            "SYSTEM_NOTIFICATION_TYPE" to NotificationContract.SystemNotificationType.CAMERA,
            "NOTIFICATION_EXTRA_CUBE_ID" to cubeId,
            "EXTRA_OPEN_CARE_DIALOG_FLAG" to openCareDialog
        )
        return NotificationActionMapper.createNotificationIntent(context, params)
    }
}
