package com.symetec

/**
 * Implemented by the Application: hands out the parent dependencies of the device features.
 */
interface DeviceDependenciesProvider {
    fun getDeviceDependencies(): DeviceParentDependencies
    fun getSignalDependencies(): TrackerDeviceParentDependencies
    fun getDataDependencies(): FountainDeviceParentDependencies
}
