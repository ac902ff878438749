/*
 * Builds the system notification for a care video or care playlist push. buildUseCaseObservable
 * first validates the push's NotificationParameters and picks the media id that a tap opens. It
 * then builds the launch intent and waits on an image observable that emits an optional bitmap,
 * which it maps into a NotificationBundle. Missing data produces an error observable instead of a
 * thrown exception. An absent or failed image produces a text-style notification instead of an
 * error.
 */
package com.alnorel.android.push.messaging.usecase

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import io.reactivex.Observable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alnorel.android.common.old.optional.None
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.helpers.glide.applyDiskCacheStrategy
import com.alnorel.android.model.response.NotificationParameters
import com.alnorel.android.push.NotificationContract
import com.alnorel.android.push.action.NotificationActionMapper
import com.alnorel.android.push.messaging.NotificationBundle
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel
import com.alnorel.android.push.messaging.model.PushNotificationModel

class CareVideoNotificationUseCase(
    context: Context,
    pushNotification: PushNotificationModel,
    private val notificationChannel: AlnorelNotificationChannel
) : NotificationUseCase(context, pushNotification) {

    override fun getChannel() = notificationChannel

    /**
     * Each missing field leaves the whole method through return with
     * Observable.error(IllegalArgumentException), so subscribers get the failure in onError.
     */
    override fun buildUseCaseObservable(): Observable<NotificationBundle> {
        fun observableError(message: String): Observable<NotificationBundle> =
            Observable.error(IllegalArgumentException(message))

        // A zero or negative alnorelId or id counts as missing. For example, alnorelId 0 returns
        // its error before any intent or image work starts.
        return pushNotification.notificationParameters?.let { notificationParameters ->
            val pendingAlnorelId =
                notificationParameters.alnorelId.takeIf { it > 0 } ?: return observableError("Care video notification: required alnorelId not found!")
            val pendingCareMediaId =
                notificationParameters.id.takeIf { it > 0 } ?: return observableError("Care video notification: required careVideoId not found!")
            // A playlist opens in continuous view, addressed by the playlist id
            val isPlaylist = notificationParameters.playlistId > 0
            // With playlistId 12 and id 40, the intent opens media 12 with continuous view on.
            // With playlistId 0, it opens media 40 with continuous view off.
            val mediaId = if (isPlaylist) {
                notificationParameters.playlistId
            } else {
                pendingCareMediaId
            }
            createNotificationIntent(pendingAlnorelId, mediaId, isPlaylist, notificationParameters.careNotificationType).let { intent ->
                val pendingImageObservable = createImageObservable(notificationParameters.imageUrl)
                // The bundle and the PendingIntent request code are keyed by the care media id,
                // not the playlist id.
                pendingImageObservable.map { bitmap ->
                    NotificationBundle(
                        pendingCareMediaId,
                        pushNotification.tag,
                        createNotification(pendingCareMediaId, intent, bitmap.unwrap())
                    )
                }
            }
        }
            ?: observableError("Care video notification: required NotificationParameters not found!")
    }

    /**
     * A null URL skips Glide and emits None at once. Otherwise Glide loads the bitmap on
     * subscription, using the app's disk cache strategy.
     */
    private fun createImageObservable(imageUrl: String?): Observable<Optional<Bitmap>> {
        return if (imageUrl != null) {
            Observable.create<Optional<Bitmap>> { subscriber ->
                Glide.with(context).asBitmap()
                    .applyDiskCacheStrategy()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // A failed load becomes None followed by completion, so the notification
                        // is still posted in text style.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            subscriber.onNext(None)
                            subscriber.onComplete()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            subscriber.onNext(resource.toOptional())
                            subscriber.onComplete()
                        }
                    })
            }
        } else {
            Observable.just<Optional<Bitmap>>(None)
        }
    }

    private fun createNotification(careVideoId: Long, resultIntent: Intent, image: Bitmap?): Notification {
        // FLAG_IMMUTABLE is needed because Android 12 and later require the mutability to be
        // stated. FLAG_UPDATE_CURRENT gives a matching existing PendingIntent the newest extras.
        // Long.toInt keeps only the id's low 32 bits.
        val pendingResIntent = PendingIntent.getActivity(context, careVideoId.toInt(), resultIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationBuilder = createNotificationBuilder()
            .setContentText(pushNotification.message)
        // The bitmap becomes the collapsed large icon and the expanded big picture.
        // bigLargeIcon(null) hides the large icon when the notification is expanded, so the image
        // does not appear twice.
        if (image != null) {
            notificationBuilder
                .setLargeIcon(image)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                        .bigLargeIcon(null as Bitmap?)
                )
        } else {
            // Without an image, the expanded view shows the full message instead of a single line.
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(pushNotification.message))
        }
        return notificationBuilder
            .setContentIntent(pendingResIntent)
            .build()
    }

    /**
     * careVideoId receives mediaId, which is the playlist id when isContinuousViewEnabled is true.
     * careNotificationType may be null and is then stored as a null extra.
     */
    private fun createNotificationIntent(
        alnorelId: Long,
        careVideoId: Long,
        isContinuousViewEnabled: Boolean,
        careNotificationType: NotificationParameters.Type?
    ): Intent {
        return NotificationActionMapper.createNotificationIntent(
            context,
            bundleOf(
                "SYSTEM_NOTIFICATION_TYPE" to NotificationContract.SystemNotificationType.CARE_VIDEO,
                "CARE_NOTIFICATION_TYPE" to careNotificationType,
                "NOTIFICATION_EXTRA_CUBE_ID" to alnorelId,
                "NOTIFICATION_EXTRA_CARE_CONTENT_ID" to careVideoId,
                "EXTRA_IS_CONTINUOUS_VIEW_ENABLED" to isContinuousViewEnabled
            )
        )
    }
}
