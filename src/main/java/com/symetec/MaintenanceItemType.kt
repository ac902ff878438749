package com.symetec

/** The two parts of a fountain that need maintenance: the fountain itself and its filter. */
enum class MaintenanceItemType {
    FOUNTAIN,
    FILTER,
}
