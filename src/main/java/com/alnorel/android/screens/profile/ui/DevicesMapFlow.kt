/*
 * Wraps a device-list flow so that every list it emits is passed on sorted through
 * SortedDevicesCollector, with owned devices first.
 */
package com.alnorel.android.screens.profile.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DevicesMapFlow(
    private val source: Flow<List<DeviceUiModel>>
) : Flow<List<DeviceUiModel>> {

    override suspend fun collect(collector: FlowCollector<List<DeviceUiModel>>) {
        val innerCollector = SortedDevicesCollector(collector)
        source.collect(innerCollector)
    }
}
