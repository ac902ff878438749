/*
 * Sorts each incoming device list with owned devices first, then emits it downstream. The sort is
 * stable, so the remaining order is kept.
 */
package com.alnorel.android.screens.profile.ui

import kotlinx.coroutines.flow.FlowCollector

class SortedDevicesCollector(
    private val collector: FlowCollector<List<DeviceUiModel>>
) : FlowCollector<List<DeviceUiModel>> {

    override suspend fun emit(value: List<DeviceUiModel>) {
        val sortedDevices = value.sortedWith(DeviceOwnerOrder())
        collector.emit(sortedDevices)
    }
}
