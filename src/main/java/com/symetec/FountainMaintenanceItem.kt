package com.symetec

import java.time.ZonedDateTime

/**
 * One part of a fountain that needs maintenance, with the time it was last maintained. The level,
 * day counts and percentage are filled in by [FountainMaintenanceUseCase] from that time.
 */
data class FountainMaintenanceItem(
    val type: MaintenanceItemType,
    val lastMaintenance: ZonedDateTime,
    val level: MaintenanceLevel? = null,
    val remainingDays: Long = 0L,
    val elapsedDays: Long = 0L,
    val percentage: Int = 0,
)
