package com.symetec

import com.alnorel.fountain.maintenance.ui.FountainMaintenanceStateUiModel

/**
 * What the maintenance screen shows of one item: its type, the days since it was last maintained
 * and the percentage of its interval that is left.
 */
object FountainItemMapper {
    fun map(item: FountainMaintenanceItem): FountainMaintenanceStateUiModel =
        FountainMaintenanceStateUiModel(
            itemType = item.type,
            daysInUse = item.elapsedDays,
            statusInPercentage = item.percentage,
        )
}
