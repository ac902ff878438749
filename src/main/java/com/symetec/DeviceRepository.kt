package com.symetec

/**
 * Starts a device feature on demand; answers whether the feature of [DeviceKind] runs afterwards.
 */
interface DeviceRepository {
    suspend fun safeInitialize(deviceType: DeviceKind): Boolean
}
