package com.symetec

import kotlinx.coroutines.flow.StateFlow

/**
 * Measurements are read through a StateFlow, paged with setPage and released with dispose.
 */
interface MeasurementController {
    fun observeMeasurements(): StateFlow<NotificationsState>
    fun setPage(page: Int)
    suspend fun submitMeasurement(deviceId: String, imei: String, measurementUnit: MeasurementUnit)
    fun dispose()
}
