/*
 * Implements VirtualFenceApi by calling SettingsService inside safeApiCall and logging each
 * failure with a fixed message. Edit, create and delete drop the response body through
 * toUnitResult. Loading instead maps each returned item to a VirtualFence. Outgoing fences are
 * turned into a ManageVirtualFenceRequest by mapFence.
 */
package com.symetec

import com.alnorel.tracker.data.api.service.SettingsService

internal class DefaultVirtualFencesRepository(
    private val settingsService: SettingsService
) : VirtualFenceApi {

    override suspend fun updateVirtualFence(deviceId: String, fence: VirtualFence) = safeApiCall {
        // requireNotNull throws IllegalArgumentException when the fence has no id, so only fences
        // that carry an id can be edited.
        settingsService.editVirtualFence(deviceId, requireNotNull(fence.getFenceId()), fence.mapFence())
    }.onFailure { PlottLogger.instance.errorLazy(TAG, it) { editFenceError() } }
        .toUnitResult()

    override suspend fun createVirtualFence(deviceId: String, fence: VirtualFence) = safeApiCall {
        settingsService.createVirtualFence(deviceId, fence.mapFence())
    }.onFailure { PlottLogger.instance.errorLazy(TAG, it) { createFenceError() } }
        .toUnitResult()

    override suspend fun getVirtualFences(
        deviceId: String
    ) = safeApiCall {
        settingsService.getVirtualFences(deviceId)
    }.onFailure { PlottLogger.instance.errorLazy(TAG, it) { loadFencesError() } }
        .map { list -> list.map { it.toVirtualFence() } }

    override suspend fun deleteVirtualFence(
        deviceId: String,
        fenceId: Long
    ) = safeApiCall {
        settingsService.deleteVirtualFence(deviceId, fenceId)
    }.onFailure { PlottLogger.instance.errorLazy(TAG, it) { deleteFenceError() } }
        .toUnitResult()

    private companion object {
        private const val TAG = "DefaultVirtualFencesRepository"
        private fun loadFencesError() = "Cannot get virtual fences!"
        private fun editFenceError() = "Cannot edit virtual fence!"
        private fun createFenceError() = "Cannot create virtual fence!"
        private fun deleteFenceError() = "Cannot delete virtual fence!"
    }
}

private fun VirtualFence.mapFence() = let { fence ->
    val (lat, lng) = fence.getLocation().toLatLng()
    // If the radius is fractional, toInt truncates it toward zero, so 12.9 is sent as 12.
    ManageVirtualFenceRequest(
        lat = lat,
        lng = lng,
        name = fence.getName(),
        address = fence.getAddress(),
        type = fence.getType().mapType(),
        radius = fence.getRadius().toInt(),
    )
}

// Numeric fence type expected by the API
private fun VirtualFence.FenceType.mapType() = when (this) {
    // The API uses 0 and 1 as fence type codes. Because this when has no else branch, adding a new
    // FenceType will not compile until it is given a code here.
    VirtualFence.FenceType.SAFE_ZONE -> 0
    VirtualFence.FenceType.NO_GO_ZONE -> 1
}
