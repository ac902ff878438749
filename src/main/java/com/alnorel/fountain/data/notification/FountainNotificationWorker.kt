/*
 * Runs as a WorkManager coroutine job that turns queued input data into a fountain notification.
 * doWork reads the device id, the notification type ordinal and the fountain name, and fails the
 * work when any of them is missing. showNotification then builds the localized title and message
 * and refreshes fountain devices through the app's dependency graph. Last, it forwards a
 * show-notification side effect to the fountain device, which displays it.
 */
package com.alnorel.fountain.data.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.symetec.DeviceKind
import com.symetec.DeviceDependenciesProvider
import com.symetec.SuperappParentDependencies
import com.symetec.Navigation
import com.symetec.FountainNotificationType
import com.symetec.PlottLogger
import com.symetec.getFountainDevice
import com.symetec.getFountainDeviceNotificationTypeMessage
import com.symetec.getFountainDeviceNotificationTypeName
import com.symetec.toDashedString

internal class FountainNotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val deviceId = inputData.getLong("FOUNTAIN_DEVICE_ID_ARGUMENT", -1)
        val fountainNotificationTypeOrdinalArgument = inputData.getInt("FOUNTAIN_NOTIFICATION_TYPE_ORDINAL_ARGUMENT", -1)
        val fountainName = inputData.getString("FOUNTAIN_NAME_ARGUMENT")
        // -1 is the default for both missing numbers, so a stored id or ordinal of -1 is also
        // treated as missing. failure() ends the work without a retry.
        if (deviceId == -1L || fountainNotificationTypeOrdinalArgument == -1 || fountainName == null) {
            return Result.failure()
        }
        // The type travels as an enum ordinal, so reordering FountainNotificationType entries changes
        // queued work's meaning; an out-of-range ordinal throws here.
        val notificationType = FountainNotificationType.entries[fountainNotificationTypeOrdinalArgument]
        // The call is awaited before success is returned, so an exception inside it fails the work
        // instead.
        showNotification(deviceId, fountainName, notificationType)

        return Result.success()
    }

    private suspend fun showNotification(
        deviceId: Long,
        fountainName: String,
        fountainNotificationType: FountainNotificationType,
    ) {
        PlottLogger.debugLazy("FountainNotificationWorker") {
            "showNotification: deviceId:$deviceId, " +
                "fountainName:$fountainName, " +
                "type:${fountainNotificationType.toDashedString()}"
        }
        // The type picks the name resource, and fountainName is passed to it as a format argument,
        // so the title names the specific fountain.
        val title = context.getString(
            getFountainDeviceNotificationTypeName(fountainNotificationType),
            fountainName
        )
        // The message resource is formatted with no arguments, so it carries no device-specific
        // text.
        val message = context.getString(
            getFountainDeviceNotificationTypeMessage(fountainNotificationType)
        )

        val showNotificationEffect = Navigation.SideEffect.ShowFountainNotificationEffect(
            context = context,
            deviceId = deviceId,
            title = title,
            message = message,
            notificationType = fountainNotificationType,
        )
        // Refresh fountain devices before the notification is shown
        ((context.applicationContext as DeviceDependenciesProvider).getDeviceDependencies() as SuperappParentDependencies).superAppInitializer
            .safeInitialize(DeviceKind.FOUNTAIN)
        // The application context must implement DeviceDependenciesProvider for the casts above to
        // succeed. The effect is forwarded only after the safeInitialize call has returned.
        context.getFountainDevice().forwardMessage(showNotificationEffect)
    }
}
