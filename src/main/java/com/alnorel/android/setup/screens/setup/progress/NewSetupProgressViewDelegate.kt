/*
 * Shows the device-setup progress panel. The constructor picks a pulse icon and a display name
 * from the device type, and updateState switches the panel between hidden, connecting to the
 * device and connecting to Wi-Fi. Both visible states start the PulseView animation and Hidden
 * stops it. The connecting-device subtitle embeds the name resolved at construction. Construction
 * throws IllegalStateException for TRACKER and FOUNTAIN.
 */
package com.alnorel.android.setup.screens.setup.progress

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnorel.android.libstyle.view.PulseView
import com.alnorel.android.model.types.DeviceType

class NewSetupProgressViewDelegate(
    containerView: View,
    deviceType: DeviceType
) {
    private val rootView = containerView.findViewById<View>(R.id.setup_progress_container)

    private val pulseView = containerView.findViewById<PulseView>(R.id.setup_progress_pulse)

    private val titleView = containerView.findViewById<TextView>(R.id.setup_progress_title)
    private val subtitleView = containerView.findViewById<TextView>(R.id.setup_progress_subtitle)

    private val timeView = containerView.findViewById<TextView>(R.id.setup_progress_time)

    /**
     * Property initializers and init blocks run in declaration order, so this icon lookup runs
     * before deviceName and fails first for an unsupported type. Because the when is used as a
     * value without else, it must name every DeviceType, and a new type needs a branch here.
     */
    init {
        val iconRes = when (deviceType) {
            DeviceType.CAM -> R.drawable.background_cam_icon
            DeviceType.CAM_360 -> R.drawable.background_cam_360_icon
            DeviceType.BITES -> R.drawable.background_bites_icon
            DeviceType.BITES_2 -> R.drawable.background_bites_2_icon
            DeviceType.BITES_3 -> R.drawable.background_bites_3_icon
            DeviceType.PLAY -> R.drawable.background_play_icon
            DeviceType.PLAY_2 -> R.drawable.background_play_2_icon
            DeviceType.PLAY_2_LITE -> R.drawable.background_play_2_lite_icon
            DeviceType.CAMERA -> R.drawable.background_tower_icon
            DeviceType.TRACKER,
            DeviceType.FOUNTAIN -> throw IllegalStateException("$deviceType type of setup shouldn't show this screen!")
        }
        containerView.findViewById<ImageView>(R.id.setup_progress_pulse_image).setImageResource(iconRes)
    }

    /**
     * Resolved once at construction and reused by every ConnectingDevice update. This when ends in
     * else, unlike the icon lookup above.
     */
    private val deviceName = containerView.context.getString(
        when (deviceType) {
            DeviceType.CAM -> R.string.setup_device_description_cam_360
            DeviceType.CAM_360 -> R.string.setup_device_description_cam_rotate
            DeviceType.BITES -> R.string.setup_device_description_bites
            DeviceType.BITES_2 -> R.string.setup_device_description_bites_2
            DeviceType.BITES_3 -> R.string.setup_device_description_bites_3
            DeviceType.PLAY -> R.string.setup_device_description_play
            DeviceType.PLAY_2 -> R.string.setup_device_description_play2
            DeviceType.PLAY_2_LITE -> R.string.setup_device_description_play2lite
            DeviceType.CAMERA -> R.string.setup_device_description_tower
            else -> throw IllegalStateException("$deviceType type of setup shouldn't show this screen!")
        }
    )

    fun updateState(state: State) {
        when (state) {
            State.Hidden -> {
                rootView.visibility = View.GONE
                // Hiding the panel also stops the animation that each visible state starts.
                pulseView.stopPulse()
            }
            is State.ConnectingDevice -> {
                rootView.visibility = View.VISIBLE
                pulseView.startPulse()

                titleView.setText(R.string.setup_progress_connecting_title)
                subtitleView.text = subtitleView.context.getString(
                    R.string.setup_progress_connecting_subtitle_with_name, deviceName
                )
                // With secondsToFinish of 45, the estimate string is formatted with 45. When it is
                // null, this branch does not change timeView at all.
                if (state.secondsToFinish != null) {
                    timeView.visibility = View.VISIBLE
                    timeView.text = timeView.context.getString(
                        R.string.setup_progress_connecting_time_estimate, state.secondsToFinish
                    )
                }
            }
            State.ConnectingWifi -> {
                rootView.visibility = View.VISIBLE
                pulseView.startPulse()

                titleView.setText(R.string.new_setup_connecting_wifi_title)
                subtitleView.setText(R.string.new_setup_connecting_wifi_subtitle)
                // Hides the estimate, which only the ConnectingDevice branch fills in.
                timeView.visibility = View.GONE
            }
        }
    }

    /**
     * Hidden and ConnectingWifi are single objects matched by equality in updateState.
     * ConnectingDevice carries a value and is matched with is, so each new estimate is a new
     * instance.
     */
    sealed class State {
        data object Hidden : State()
        data class ConnectingDevice(val secondsToFinish: Long?) : State()
        data object ConnectingWifi : State()
    }
}
