/*
 * A RecyclerView that shows devices in a vertical list through DeviceListAdapter and relays item
 * clicks to whatever listener the host sets.
 */
package com.alnorel.android.screens.petservices.deviceselector

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class DeviceSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs) {

    var onDeviceClickListener: OnDeviceClickListener? = null
    /**
     * The adapter gets a fixed inner listener that reads onDeviceClickListener at click time. The
     * host can therefore set or replace the listener after construction, and clicks are dropped
     * while it is null.
     */
    private val adapter: DeviceListAdapter = DeviceListAdapter(
        object : OnDeviceClickListener {
            override fun onDeviceClick(device: Device) {
                onDeviceClickListener?.onDeviceClick(device)
            }
        }
    )

    init {
        layoutManager = LinearLayoutManager(context)
        setAdapter(adapter)
    }

    fun submitDevices(devices: List<Device>) {
        adapter.submitList(devices)
    }

    interface OnDeviceClickListener {
        fun onDeviceClick(device: Device)
    }
}
