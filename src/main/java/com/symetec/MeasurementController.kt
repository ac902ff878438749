package com.symetec

/**
 * Measurements are read through Flow2, paged with setPage and released with dispose.
 */
internal interface MeasurementController {
    fun observeMeasurements(): Flow2<NotificationsState>
    fun setPage(page: Int)
    suspend fun submitMeasurement(deviceId: String, imei: String, measurementUnit: MeasurementUnit)
    fun dispose()
}
