/*
 * Shows a confirmation dialog for disconnecting a device from the user profile. The message and
 * confirm texts come from DisconnectDeviceDialog and depend on ownership, device type and video
 * history. Both callbacks default to no-ops, and dismissing outside the dialog calls onDismiss
 * just like Cancel.
 */
package com.alnorel.android.screens.profile.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.GrayWarm
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.screens.common.DisconnectDeviceDialog
import com.alnorel.android.screens.newsetup.DeviceType

@Composable
internal fun UserProfileDeleteDeviceDialog(
    isOwner: Boolean,
    deviceType: DeviceType,
    hasVideoHistory: Boolean,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // remember has no keys, so these texts are chosen once on first composition. Later changes to
    // isOwner, deviceType or hasVideoHistory do not update them.
    val (messageTextRes, confirmTextRes) = remember {
        // getButtonTextIds returns a pair that is destructured in order: first the message
        // resource id, then the confirm button label id.
        DisconnectDeviceDialog.getButtonTextIds(
            isOwner = isOwner,
            deviceType = deviceType,
            hasVideoHistory = hasVideoHistory,
        )
    }
    // The title resource is looked up from deviceType on every composition, unlike the remembered
    // message and confirm texts.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(id = confirmTextRes), color = GrayWarm)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel uses the platform's built-in string, so the app needs no resource for it.
                Text(text = stringResource(android.R.string.cancel), color = PrimaryBlueAlpha65)
            }
        },
        title = {
            Text(text = stringResource(id = DisconnectDeviceDialog.getTitleResId(deviceType)))
        },
        text = {
            Text(text = stringResource(id = messageTextRes))
        },
        tonalElevation = 0.dp
    )
}

@Composable
private fun DeleteButtonLabel() {
    Text(text = stringResource(R.string.common_delete), color = PrimaryBlueAlpha65)
}
