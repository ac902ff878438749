/*
 * Turns fountain maintenance dates into delayed WorkManager jobs and keeps a record of them in
 * FountainDeviceDataStore. scheduleNotifications first cancels everything recorded, then enqueues
 * three reminders per fountain under unique work names built from device id and reminder type, and
 * finally records them. cancelNotifications and clearNotifications read the record back and cancel
 * work by the same names, so workName must keep its format for already queued work to be found.
 */
package com.symetec

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.alnorel.fountain.data.notification.FountainNotificationWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the fountain maintenance reminders: one [FountainNotificationWorker] run per fountain
 * and reminder type, due when that reminder's interval after the last maintenance has passed. The
 * scheduled reminders are kept in [fountainDeviceDataStore] so that they can be cancelled.
 */
class FountainNotificationInteractor(
    private val context: Context,
    private val fountainDeviceDataStore: FountainDeviceDataStore,
) {

    /**
     * Replaces every scheduled reminder by those of the given fountains.
     */
    suspend fun scheduleNotifications(fountains: List<FountainState>) {
        // Cancelling first drops the work of fountains that are no longer in the list, which
        // REPLACE alone would leave queued because their names are not enqueued again.
        cancelNotifications()
        // Two fountains give six reminders: per fountain, one for the fountain item and two for
        // the filter item, both filter reminders built from the same last replacement date.
        val notifications = fountains.flatMap { fountain ->
            listOf(
                notification(fountain, FountainNotificationType.FOUNTAIN_MAINTENANCE_REQUIRED, fountain.fountainMaintenanceState),
                notification(fountain, FountainNotificationType.FILTER_REPLACEMENT_IN_ONE_WEEK, fountain.filterMaintenanceState),
                notification(fountain, FountainNotificationType.FILTER_REPLACEMENT_REQUIRED, fountain.filterMaintenanceState),
            )
        }
        val workManager = WorkManager.getInstance(context)
        // The reminder type is passed as its ordinal, so reordering FountainNotificationType
        // changes the meaning of what already queued work carries.
        notifications.forEach { notification ->
            val request = OneTimeWorkRequestBuilder<FountainNotificationWorker>()
                .setInitialDelay(notification.remainingMinutes, TimeUnit.MINUTES)
                .setInputData(
                    workDataOf(
                        "FOUNTAIN_DEVICE_ID_ARGUMENT" to notification.deviceId,
                        "FOUNTAIN_NOTIFICATION_TYPE_ORDINAL_ARGUMENT" to notification.type.ordinal,
                        "FOUNTAIN_NAME_ARGUMENT" to notification.fountainName,
                    )
                )
                .build()
            // One job per device and type, for example
            // FountainNotification-42-FILTER_REPLACEMENT_REQUIRED; REPLACE swaps out any job
            // already queued under that name.
            workManager.enqueueUniqueWork(workName(notification), ExistingWorkPolicy.REPLACE, request)
        }
        // Recorded after all jobs are enqueued; cancelNotifications and clearNotifications read
        // this record.
        fountainDeviceDataStore.saveNotifications(notifications)
        PlottLogger.debugLazy(TAG) { "scheduleNotifications: ${notifications.size} reminders" }
    }

    /**
     * Cancels every scheduled reminder.
     */
    suspend fun cancelNotifications() {
        val workManager = WorkManager.getInstance(context)
        fountainDeviceDataStore.getScheduledNotifications().forEach { notification ->
            workManager.cancelUniqueWork(workName(notification))
        }
        fountainDeviceDataStore.clear()
    }

    /**
     * Cancels the reminders of one fountain (it was removed) and forgets them.
     */
    suspend fun clearNotifications(deviceId: Long) {
        val workManager = WorkManager.getInstance(context)
        fountainDeviceDataStore.getScheduledNotifications()
            .filter { it.deviceId == deviceId }
            .forEach { notification -> workManager.cancelUniqueWork(workName(notification)) }
        fountainDeviceDataStore.removeDevice(deviceId)
    }

    private fun notification(
        fountain: FountainState,
        type: FountainNotificationType,
        item: FountainMaintenanceItem,
    ) = FountainNotification(
        deviceId = fountain.basicInfo.id,
        fountainName = fountain.basicInfo.name,
        type = type,
        lastMaintenanceDateTime = item.lastMaintenance,
    )

    private fun workName(notification: FountainNotification) =
        "FountainNotification-${notification.deviceId}-${notification.type.name}"

    private companion object {
        const val TAG = "FountainNotificationInteractor"
    }
}
