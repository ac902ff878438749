/*
 * Writes the type as its enum name and the maintenance time as ZonedDateTime's text form, and
 * reads both back from those forms.
 */
package com.symetec

import java.time.ZonedDateTime

/**
 * Maps the scheduled reminders to the entries stored for them and back; stored entries of an
 * unknown type are dropped.
 */
class NotificationMapper {

    fun toScheduledDevices(notifications: List<FountainNotification>): List<ScheduledDevice> =
        notifications.map {
            ScheduledDevice(
                deviceId = it.deviceId,
                fountainName = it.fountainName,
                type = it.type.name,
                lastMaintenance = it.lastMaintenanceDateTime.toString(),
            )
        }

    fun toNotifications(devices: List<ScheduledDevice>): List<FountainNotification> =
        devices.mapNotNull { device ->
            val type = FountainNotificationType.entries.firstOrNull { it.name == device.type }
                ?: return@mapNotNull null
            FountainNotification(
                deviceId = device.deviceId,
                fountainName = device.fountainName,
                type = type,
                lastMaintenanceDateTime = ZonedDateTime.parse(device.lastMaintenance),
            )
        }
}
