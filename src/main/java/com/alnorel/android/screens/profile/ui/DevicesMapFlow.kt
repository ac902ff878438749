package com.alnorel.android.screens.profile.ui

import com.symetec.Flow2
import com.symetec.FlowCollector

class DevicesMapFlow(
    private val source: Flow2<List<DeviceUiModel>>
) : Flow2<List<DeviceUiModel>> {

    override suspend fun collect(collector: FlowCollector<List<DeviceUiModel>>) {
        // Every list from source is re-sorted before it reaches the downstream collector.
        val innerCollector = SortedDevicesCollector(collector)
        source.collect(innerCollector)
    }
}
