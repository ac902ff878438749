/*
 * Loads firmware details for one notification. The caller sets notificationId, then the built
 * Maybe fetches that notification, passes its payload's soft_ver entry to PrivateApi.firmwareInfo
 * and emits the notification text paired with the response data. A notification without a payload
 * gives an empty Maybe. notificationId is cleared after each build, so it must be set again before
 * every build.
 */
package com.alnorel.android.screens.camera.settings.firmware

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.Scheduler
import io.reactivex.internal.operators.single.SingleMap
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.cube.FirmwareInfo
import com.alnorel.android.screens.notifications.NotificationModel
import com.alnorel.android.screens.notifications.NotificationsRepository
import com.alnorel.android.screens.rx.MaybeUseCase2

class GetFirmwareInfoUseCase(
    private val notificationsRepository: NotificationsRepository,
    private val privateApi: PrivateApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : MaybeUseCase2<Pair<String, FirmwareInfo>>(
    threadExecutor,
    postExecutionThread
) {
    /**
     * This is the input for the next build and must be 1 or more.
     */
    @JvmField
    var notificationId: Long? = null

    override fun buildUseCaseMaybe(): SingleFlatMapMaybe<NotificationModel, Pair<String, FirmwareInfo>> {
        return validateNotificationId(notificationId).let { localNotificationId ->
            try {
                // toInt keeps only the low 32 bits, so an id of 2147483648 reaches the repository
                // as -2147483648.
                SingleFlatMapMaybe(
                    notificationsRepository.getNotification(localNotificationId.toInt()),
                    Function<NotificationModel, MaybeSource<Pair<String, FirmwareInfo>>> { notificationModel: NotificationModel ->
                        val payload = notificationModel.payload
                        if (payload == null) {
                            Maybe.empty()
                        } else {
                            val mapped = SingleMap(
                                privateApi.firmwareInfo(payload["soft_ver"]),
                                Function<ResponseWrapper<FirmwareInfo>, Pair<String, FirmwareInfo>> { response: ResponseWrapper<FirmwareInfo> ->
                                    Pair(notificationModel.text.orEmpty(), response.data)
                                }
                            )
                            // Convert to a Maybe; toMaybe uses the fused form where the source supports it
                            mapped.toMaybe()
                        }
                    }
                )
            } finally {
                // This runs even if assembling the chain throws. The chain has already captured
                // localNotificationId, so clearing the field does not change it.
                notificationId = null
            }
        }
    }

    companion object {
        @JvmStatic
        fun validateNotificationId(notificationId: Long?): Long {
            val localNotificationId = requireNotNull(notificationId)
            // For example, null throws from requireNotNull, 0 throws with the message ending in 0,
            // and 7 is returned unchanged.
            require(localNotificationId >= 1) { "notificationId should be positive: $localNotificationId" }
            return localNotificationId
        }
    }
}
