package com.symetec

/**
 * Interface for managing the virtual fences of a device.
 */
interface VirtualFenceApi {
    /**
     * Member function to create a virtual fence
     * @param deviceId device identifier
     * @param virtualFence virtual fence data
     */
    suspend fun createVirtualFence(
        deviceId: String,
        virtualFence: VirtualFence
    ): Result<Unit>

    /**
     * Member function to update a virtual fence
     * @param deviceId device identifier
     * @param virtualFence virtual fence data
     */
    suspend fun updateVirtualFence(
        deviceId: String,
        virtualFence: VirtualFence
    ): Result<Unit>

    /**
     * Member function to get virtual fence information based on [deviceId]
     * @param deviceId device identifier
     */
    suspend fun getVirtualFences(deviceId: String): Result<List<VirtualFence>>

    /**
     * Member function to delete virtual fence data based on its [deviceId] and ID [virtualFenceId]
     * @param deviceId device identifier
     * @param virtualFenceId ID of the virtual fence
     */
    suspend fun deleteVirtualFence(deviceId: String, virtualFenceId: Long): Result<Unit>
}
