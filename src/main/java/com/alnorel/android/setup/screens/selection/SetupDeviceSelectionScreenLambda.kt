/*
 * Renders SetupDeviceSelectionContent with empty padding, a hard-coded list of two devices and a
 * pinned top app bar scroll behavior. No presenter or view model is involved.
 */
package com.alnorel.android.setup.screens.selection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import com.alnorel.android.R
import com.alnorel.android.model.types.DeviceType

object SetupDeviceSelectionScreenLambda {

    // Renders the selection content with a fixed list of devices.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderScreen() {
        val contentPadding = PaddingValues()
        // The tracker entry passes null as its fourth argument, while the camera entry supplies
        // both an icon drawable and an image drawable. The list order sets the order the devices
        // are passed in.
        val state = listOf(
            State.Device(
                DeviceType.TRACKER,
                R.string.setup_select_device_tracker_name,
                R.drawable.ic_tracker,
                null
            ),
            State.Device(
                DeviceType.CAM_360,
                R.string.setup_select_device_camera_name,
                R.drawable.ic_camera,
                R.drawable.image_devicetype_camera
            )
        )
        // The pinned behavior keeps the top app bar in place while the content scrolls.
        val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        // isLoading is false, so the device list renders without a loading state.
        SetupDeviceSelectionContent(
            values = contentPadding,
            isLoading = false,
            devices = state,
            scrollBehavior = topAppBarScrollBehavior,
            onDeviceSelected = ::onDeviceSelected
        )
    }

    /**
     * The body is empty, so selecting either device has no effect.
     */
    private fun onDeviceSelected(
        deviceType: DeviceType
    ) {
    }
}
