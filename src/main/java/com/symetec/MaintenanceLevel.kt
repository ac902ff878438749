package com.symetec

/** How much of a maintenance interval is left, from the remaining percentage. */
enum class MaintenanceLevel {
    HIGH,
    AVERAGE,
    LOW,
    ACTION_NEEDED,
}
