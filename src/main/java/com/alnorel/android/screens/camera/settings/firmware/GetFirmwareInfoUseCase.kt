package com.alnorel.android.screens.camera.settings.firmware

import com.hl.symetec.EmptyRxMaybe
import com.hl.symetec.FlatMapMaybeFunction
import com.hl.symetec.FlatMappedMaybe
import com.hl.symetec.MainThreadScheduler
import com.hl.symetec.MappedRxSingle
import com.hl.symetec.MapperFunction
import com.hl.symetec.MaybeFusion
import com.hl.symetec.SingleBackedRxMaybe
import com.hl.symetec.TaskScheduler
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.cube.FirmwareInfo
import com.alnorel.android.screens.notifications.NotificationModel
import com.alnorel.android.screens.notifications.NotificationsRepository
import com.alnorel.android.screens.rx.MaybeUseCase2

class GetFirmwareInfoUseCase(
    private val notificationsRepository: NotificationsRepository,
    private val privateApi: PrivateApi,
    threadExecutor: TaskScheduler,
    postExecutionThread: MainThreadScheduler
) : MaybeUseCase2<Pair<String, FirmwareInfo>>(
    threadExecutor,
    postExecutionThread
) {
    /**
     * Set a positive id before each build. A successful validation clears it afterwards, even if
     * building throws.
     */
    var notificationId: Long? = null

    override fun buildUseCaseMaybe(): FlatMappedMaybe<Pair<String, FirmwareInfo>> {
        // Validation runs outside the try, so a null or non-positive id throws and leaves the
        // field unchanged.
        return validateNotificationId(notificationId).let { localNotificationId ->
            try {
                FlatMappedMaybe(
                    notificationsRepository.getNotification(localNotificationId.toInt()),
                    FlatMapMaybeFunction { notificationModel: NotificationModel ->
                        val payload = notificationModel.payload
                        // A notification without a payload completes empty, and the firmware
                        // endpoint is never called.
                        if (payload == null) {
                            EmptyRxMaybe.INSTANCE
                        } else {
                            // Pairs the notification text with the response data, looked up by the
                            // "soft_ver" payload entry.
                            val mapped = MappedRxSingle(
                                privateApi.firmwareInfo(payload["soft_ver"]),
                                MapperFunction({ response: ResponseWrapper<FirmwareInfo> ->
                                    Pair(notificationModel.text, response.data)
                                }, 0)
                            )
                            // Convert to a Maybe, using the fused form where the source supports it
                            val source: Any = mapped
                            if (source is MaybeFusion) source.toFusedMaybe() else SingleBackedRxMaybe(mapped)
                        }
                    }
                )
            } finally {
                notificationId = null
            }
        }
    }

    companion object {
        fun validateNotificationId(notificationId: Long?): Long {
            val localNotificationId = requireNotNull(notificationId)
            // Zero and negative ids are rejected; for example, 0 fails with "notificationId should
            // be positive: 0".
            require(localNotificationId >= 1) { "notificationId should be positive: $localNotificationId" }
            return localNotificationId
        }
    }
}
