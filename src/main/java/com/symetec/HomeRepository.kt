package com.symetec

import kotlinx.coroutines.flow.StateFlow

/**
 * The loaded tracker and what the home screens show around it. [state] is null until
 * [loadDevice] finds the device and again after [dispose].
 */
interface HomeRepository {
    val state: StateFlow<HomeState?>
    suspend fun loadDevice(alnorelId: Long): HomeState?
    fun dispose()
    fun startVirtualFences()
    fun setWalkModeEnabled(enable: Boolean)
    fun setPowerEnabled(enable: Boolean)
    fun setLiveModeEnabled(enable: Boolean)
    suspend fun updateStatus(status: LostModeStartingStatus?)
}

/**
 * The device with its looked-up address, the walk in progress, its virtual fences and the
 * lost-mode start; each of the last four is null when unknown or not running.
 */
data class HomeState(
    val device: TrackerDeviceInfo,
    val address: String?,
    val walkMode: WalkModeStatus?,
    val fences: List<VirtualFence>?,
    val lostMode: LostModeStartingStatus?,
)
