package com.symetec

import androidx.annotation.StringRes

/**
 * One maintenance gauge of the fountain card: its label and how much of the interval is left, in
 * percent.
 */
data class MaintenanceState(
    @param:StringRes val labelRes: Int,
    val percentage: Int
)
