/*
 * Builds a maintenance notification from fountain details, copying the name and device id and
 * taking the type and timestamp from the arguments.
 */
package com.symetec

import java.time.ZonedDateTime

fun FountainDetails.toMaintenance(
    type: MaintenanceNotificationType,
    lastMaintenanceDateTime: ZonedDateTime
): FountainNotification {
    return FountainNotification(
        name = name,
        deviceId = deviceId,
        type = type,
        timestamp = lastMaintenanceDateTime
    )
}
