/*
 * Shows a modal bottom sheet for one device: a header with the device's icon, name and optional
 * status, a divider, and a full-width disconnect button. The caller supplies the data and two
 * callbacks. onDismiss goes to the sheet's dismiss request, and onDisconnect goes only to the
 * button. DeviceMenuDisconnectButton chooses the button label from the device type, so the same
 * sheet serves every DeviceType.
 */
package com.alnorel.android.screens.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelModalBottomSheet
import com.alnorel.android.libstyle.compose.theme.extraSmallSize
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textS
import com.alnorel.android.libstyle.compose.theme.GrayMuted
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha06
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.screens.getDeviceLargeIconRes
import com.alnorel.android.screens.newsetup.DeviceType

/**
 * sheetState defaults to a state remembered at this call site, so callers that need to hide the
 * sheet in code must pass their own state. A null status hides the whole status row, leaving only
 * the name.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun DeviceMenuBottomSheet(
    deviceName: String,
    deviceType: DeviceType,
    status: DeviceUiPreviewStatus?,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDisconnect: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Dismissal through the sheet's own gestures reaches the caller through onDismiss. The sheet
    // itself keeps no visibility flag.
    AlnorelModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // mediumSize padding on all sides sets the header apart from the sheet edges and from
            // the divider below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(mediumSize),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The circle's diameter is the icon's 40dp plus mediumSize on each side, because
                // the padding sits inside the clipped background.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(PrimaryBlueAlpha06),
                    contentAlignment = Alignment.TopStart
                ) {
                    // contentDescription is null, so screen readers skip the icon; the name text
                    // beside it carries the meaning.
                    Image(
                        painter = painterResource(deviceType.getDeviceLargeIconRes()),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(mediumSize)
                            .size(40.dp)
                    )
                }

                Column(
                    modifier = Modifier
                        .padding(start = mediumSize),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = deviceName,
                        style = MaterialTheme.typography.textM
                    )
                    // The status label and dot appear only when status is non-null.
                    status?.let {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label colour is fixed, whatever the status. Only the optional
                            // dot below changes colour per status.
                            Text(
                                text = stringResource(status.getStatusLabelRes()),
                                color = PrimaryBlueAlpha65,
                                style = MaterialTheme.typography.textS
                            )
                            // A null colour from getStatusColor drops the dot, leaving just the
                            // label. A non-null colour draws a 6dp circle with 6dp of padding on
                            // each side, so the dot takes 18dp of width.
                            status.getStatusColor()?.let {
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .size(6.dp)
                                        .background(
                                            color = it,
                                            shape = CircleShape
                                        )
                                )
                            }

                        }
                    }
                }
            }
            // The 1dp divider uses the same tint as the icon circle.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = PrimaryBlueAlpha06,
            )

            // The button receives the callback as passed, so a click runs onDisconnect directly
            // and leaves closing the sheet to the caller.
            DeviceMenuDisconnectButton(deviceType, onDisconnect)

            // Reserves the navigation bar's height even while the bar is hidden, so the button
            // never sits under it.
            Spacer(
                Modifier
                    .windowInsetsBottomHeight(WindowInsets.navigationBarsIgnoringVisibility)
            )
        }
    }
}

@Composable
private fun DeviceMenuDisconnectButton(deviceType: DeviceType, onDisconnect: () -> Unit) {

    // Follows the callback from the latest composition
    val onClick = remember(onDisconnect) { onDisconnect }

    // RectangleShape and the transparent container let the button fill the sheet's width like a
    // list row. Enabled and disabled colours are the same, so its look never changes with state.
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = ButtonColors(
            containerColor = Color.Transparent,
            contentColor = GrayMuted,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = GrayMuted
        )
    ) {
        // The icon is tinted with the same GrayMuted as the label so both read as one control.
        Icon(
            painter = painterResource(id = R.drawable.ic_logout),
            contentDescription = null,
            modifier = Modifier
                .padding(end = extraSmallSize)
                .size(20.dp),
            tint = GrayMuted
        )

        // Remembered per deviceType, so the label is picked again whenever a different
        // deviceType arrives in a later recomposition.
        val textResId = remember(deviceType) {
            // Any type other than the tracker or fountain, cube or not, falls to the else branch
            // and gets the cube wording.
            when (deviceType) {
                DeviceType.AlnorelTracker -> R.string.device_tracker_disconnect_device
                DeviceType.AlnorelFountain -> R.string.device_fountain_disconnect_device
                else -> R.string.device_cube_disconnect_device
            }
        }

        // stringResource resolves the remembered id in the current locale on every recomposition,
        // so only the id is cached, not the text.
        Text(
            text = stringResource(textResId),
            color = GrayMuted
        )
    }
}
