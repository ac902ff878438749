/*
 * Shows a confirmation dialog before a device is disconnected, choosing its title, message and
 * confirm-button text from the device type, ownership and video history. The caller passes an
 * onDisconnect callback, which runs only when the neutral button is tapped, while the negative
 * button just closes the dialog.
 */
package com.alnorel.android.screens.common

import android.content.Context

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.alnorel.android.R
import com.alnorel.android.screens.newsetup.DeviceType

object DisconnectDeviceDialog {

    @JvmStatic
    fun showDisconnectDialog(
        ctx: Context,
        isOwner: Boolean,
        deviceType: DeviceType,
        hasVideoHistory: Boolean,
        onDisconnect: () -> Unit,
    ) {
        // Message and button ids come back as one pair so both always belong to the same case; for
        // example, an owner's camera with video history gets the unpairing message and button.
        val (messageId, buttonNeutralTextId) = getButtonTextIds(
            isOwner = isOwner,
            deviceType = deviceType,
            hasVideoHistory = hasVideoHistory,
        )

        AlertDialog.Builder(ctx)
            .setTitle(getTitleResId(deviceType))
            .setMessage(messageId)
            .setNeutralButton(buttonNeutralTextId) { di, i -> onDisconnect() }
            .setNegativeButton(R.string.unpairingConfirmationDialogNegative, null)
            .show()
    }

    /**
     * A fountain wins over both flags; otherwise only an owner with video history gets the
     * unpairing pair, and every other case gets the generic disconnect pair.
     */
    fun getButtonTextIds(
        isOwner: Boolean,
        deviceType: DeviceType,
        hasVideoHistory: Boolean,
    ): Pair<Int, Int> = if (deviceType == DeviceType.AlnorelFountain) {
        Pair(R.string.fountain_device_disconnect, R.string.disconnectDeviceDialog_dialog_fountain_disconnect_button)
    } else if (isOwner && hasVideoHistory) {
        Pair(R.string.unpairingConfirmationDialogNeutralMessage, R.string.unpairingConfirmationDialogNeutral)
    } else if (isOwner) {
        Pair(R.string.disconnectDeviceDialog_dialog_message, R.string.disconnectDeviceDialog_dialog_disconnect_button)
    } else {
        Pair(R.string.disconnectDeviceDialog_dialog_message, R.string.disconnectDeviceDialog_dialog_disconnect_button)
    }

    @StringRes
    fun getTitleResId(deviceType: DeviceType): Int {
        // Any type other than fountain or tracker gets the camera title.
        return when (deviceType) {
            DeviceType.AlnorelFountain -> R.string.fountain_disconnect_dialog_title
            DeviceType.AlnorelTracker -> R.string.tracker_disconnect_dialog_title
            else -> R.string.camera_disconnect_dialog_title
        }
    }
}
