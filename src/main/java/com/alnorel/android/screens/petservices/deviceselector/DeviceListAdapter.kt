/*
 * Lists Device rows in a RecyclerView through a ListAdapter that diffs with DeviceDiffCallback.
 * Each holder binds the click, image, name and trailing drawable, and onBindViewHolder shades
 * every other row. Clicks go to the OnDeviceClickListener passed in, along with the bound Device.
 * Every bind sets each property in all branches, so a recycled holder keeps nothing from its
 * previous item.
 */
package com.alnorel.android.screens.petservices.deviceselector

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R
import com.alnorel.android.screens.newsetup.DeviceType

internal class DeviceListAdapter(
    private val onDeviceClickListener: DeviceSelectorView.OnDeviceClickListener
) : ListAdapter<Device, DeviceListAdapter.ViewHolder>(DeviceDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_pet_services_select_device_device,
            parent,
            false
        )
        return ViewHolder(view, onDeviceClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even positions are transparent and odd ones are tinted: position 0 is clear, position 1
        // is shaded. The color is set on every bind, so a recycled holder gets the stripe for its
        // new position.
        holder.itemView.setBackgroundColor(
            if (position % 2 == 0) Color.TRANSPARENT
            else ContextCompat.getColor(holder.itemView.context, R.color.neutral_alpha_30)
        )
        val item = getItem(position)
        holder.bind(item)
    }

    class ViewHolder(
        itemView: View,
        private val onDeviceClickListener: DeviceSelectorView.OnDeviceClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val container: View
        private val deviceName: TextView
        private val deviceImage: ImageView

        init {
            container = itemView.findViewById(R.id.device_container)
            deviceImage = itemView.findViewById(R.id.device_image)
            deviceName = itemView.findViewById(R.id.device_name)
        }

        fun bind(device: Device) {
            // The click lambda captures this device and replaces any listener from the holder's
            // previous item.
            container.setOnClickListener { onDeviceClickListener.onDeviceClick(device) }
            bindImage(device)
            bindName(device)
            bindDrawableEnd(device)
        }

        private fun bindImage(item: Device) {
            deviceImage.apply {
                // Top padding only: cam-type devices get 0, the others get space_1l. It is set on
                // every bind, so a recycled view never keeps the previous padding.
                setPadding(
                    0,
                    if (item.deviceType.isCamDevice) {
                        0
                    } else {
                        context.resources.getDimensionPixelSize(R.dimen.space_1l)
                    },
                    0,
                    0
                )
                setImageResource(item.deviceImage)
            }
        }

        private fun bindName(item: Device) {
            // deviceName takes precedence over deviceNameRes. With neither, the text is set to ""
            // so a recycled row clears its old name.
            when {
                item.deviceName != null -> {
                    deviceName.text = item.deviceName
                }
                item.deviceNameRes != null -> {
                    deviceName.setText(item.deviceNameRes)
                }
                else -> {
                    deviceName.text = ""
                }
            }
        }

        private fun bindDrawableEnd(item: Device) {
            val drawableEnd =
                if (item.drawableEnd == null) {
                    null
                } else {
                    ContextCompat.getDrawable(deviceName.context, item.drawableEnd)
                }
            // Passing null when drawableEnd is absent removes any trailing icon left from a
            // previous item.
            deviceName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null)
        }

        /**
         * The when has no else, so it must list every DeviceType. It returns true for the listed
         * types and false for the Bites ones, and a new DeviceType value will not compile until it
         * is placed here.
         */
        private val DeviceType.isCamDevice: Boolean
            get() {
                return when (this) {
                    DeviceType.AlnorelCam,
                    DeviceType.AlnorelCam360,
                    DeviceType.AlnorelCamera,
                    DeviceType.AlnorelPlay,
                    DeviceType.AlnorelPlay2,
                    DeviceType.AlnorelPlay2Lite,
                    DeviceType.AlnorelTracker,
                    DeviceType.AlnorelFountain -> true
                    DeviceType.AlnorelBites,
                    DeviceType.AlnorelBites2,
                    DeviceType.AlnorelBites3 -> false
                }
            }
    }

}
