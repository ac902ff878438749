/*
 * Renders a list of devices as rows followed by a row for connecting a new device. Each row has a
 * fixed-size preview tile, a one-line name, a status line and an overflow menu button.
 * DevicesBlock loops over the models and hands each one to DeviceCard. DeviceCard branches on the
 * DeviceUiModel subtype twice, once to choose a preview tile (camera image, fountain image or
 * tracker avatar) and once to choose a status row. Every tile and the connect button use the
 * shared cardWidth and cardHeight, so names and labels start at the same x offset. Clicks go back
 * to the caller only through the callbacks, and nothing here keeps state beyond the remembered
 * click lambdas.
 */
package com.alnorel.android.screens.profile.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.symetec.batteryIconFor
import coil.request.ImageRequest
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelAvatar
import com.alnorel.android.libstyle.compose.theme.Black
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha06
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.libstyle.compose.theme.White
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textS
import com.alnorel.android.libstyle.compose.theme.radiusShape

/**
 * Rows keep the order of the devices list, and the connect row is always shown, even when the list
 * is empty. The caller's modifier applies only to the outer column, which adds start padding and
 * smallSize spacing between rows.
 */
@Composable
fun DevicesBlock(
    devices: List<DeviceUiModel>,
    onDeviceCardClick: (deviceId: Long) -> Unit,
    onConnectNewDeviceClick: () -> Unit,
    onDeviceMenuClick: (DeviceUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(start = mediumSize),
        verticalArrangement = Arrangement.spacedBy(smallSize),
    ) {
        // The remember keys include the device itself, so a device at a new position, or a changed
        // device, gets a fresh lambda instead of one that captured an earlier device. Equal keys
        // across recompositions hand the same lambda instance to DeviceCard.
        devices.forEach { device ->
            val cardClick = remember(onDeviceCardClick, device) {
                { onDeviceCardClick(device.id) }
            }
            // Unlike the card click, which passes only the id, the menu callback gets the whole
            // model, so the caller can see its subtype and flags.
            val menuClick = remember(device, onDeviceMenuClick) { { onDeviceMenuClick(device) } }
            DeviceCard(
                model = device,
                onCardClick = cardClick,
                onMenuClick = menuClick,
            )
        }
        // The connect button is sized like a preview tile, so its label lines up with the device
        // names above it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No enabled flag is passed, so the button stays enabled. The disabled colours only
            // mirror the enabled ones.
            FilledTonalButton(
                onClick = onConnectNewDeviceClick,
                modifier = Modifier
                    .width(cardWidth)
                    .height(cardHeight),
                shape = MaterialTheme.shapes.radiusShape,
                colors = ButtonColors(
                    containerColor = PrimaryBlueAlpha06,
                    contentColor = Black,
                    disabledContainerColor = PrimaryBlueAlpha06,
                    disabledContentColor = Black,
                )
            ) {
                // The icon is decorative and has no content description. The text beside it
                // carries the wording.
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
            // weight(1f) gives the label all the width left after the fixed-width button, and
            // mediumSize padding matches the start padding of the card's name column.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = mediumSize),
                text = stringResource(R.string.user_profile_connect_new_device),
                color = PrimaryBlue,
                style = MaterialTheme.typography.textM,
            )
        }
    }
}

/**
 * Both when blocks name the three subtypes with no else branch, so any new DeviceUiModel subtype
 * needs a branch in each. The row itself is not clickable: only the preview tile calls onCardClick
 * and only the trailing button calls onMenuClick.
 */
@Composable
private fun DeviceCard(
    model: DeviceUiModel,
    onCardClick: () -> Unit,
    onMenuClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (model) {
            is DeviceUiModel.Camera -> DevicePreview(
                url = model.thumbnailUrl,
                status = model.previewStatus,
                onClick = onCardClick
            )

            is DeviceUiModel.Fountain -> FountainPreview(
                url = model.devicePreviewUrl,
                onClick = onCardClick
            )

            is DeviceUiModel.Tracker -> TrackerPreview(
                name = model.petName,
                avatarUrl = model.petAvatarUrl,
                isLocked = model.isLocked,
                onClick = onCardClick
            )
        }
        // weight(1f) makes the text column take the leftover width, which keeps the menu button
        // pinned to the end of the row however long the name is.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = mediumSize),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name is cut to one line with an ellipsis, so a long name cannot change the row
            // height.
            Text(
                modifier = Modifier.padding(bottom = 2.dp),
                text = model.name,
                color = PrimaryBlue,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.textM,
            )
            // Camera derives both its label and its optional dot colour from previewStatus, the
            // same value that DevicePreview uses to blur and pick an icon, so the tile and the
            // text always reflect one status.
            when (model) {
                is DeviceUiModel.Tracker -> TrackerStatus(
                    batteryLevel = model.batteryLevel,
                    isCharging = model.isCharging,
                    isLocked = model.isLocked,
                    isNotOwner = model.isNotOwner,
                )

                is DeviceUiModel.Fountain -> FountainStatus(model.maintenanceStatus, model.filterStatus)
                is DeviceUiModel.Camera -> CameraStatus(
                    statusLabelRes = model.previewStatus.getStatusLabelRes(),
                    statusColor = model.previewStatus.getStatusColor(),
                    isNotOwner = model.isNotOwner,
                )
            }
        }
        // The menu icon has no content description, so the button is announced only by its role.
        IconButton(onClick = onMenuClick) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
    }
}

/**
 * Both integers are passed straight in as format arguments to their string resources, with no
 * range check here. A 3dp PrimaryBlueAlpha22 dot separates the two texts.
 */
@Composable
private fun FountainStatus(maintenanceStatus: Int, filterStatus: Int) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.user_device_status_maintenance_s, maintenanceStatus),
            color = PrimaryBlueAlpha65,
            style = MaterialTheme.typography.textS,
        )
        Box(
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .size(3.dp)
                .background(color = PrimaryBlueAlpha22, shape = CircleShape)
        )
        Text(
            text = stringResource(R.string.user_device_status_filter_s, filterStatus),
            color = PrimaryBlueAlpha65,
            style = MaterialTheme.typography.textS,
        )
    }
}

/**
 * Worked cases: a colour with a guest gives label, 6dp coloured dot, guest; no colour with a guest
 * gives label, 3dp grey dot, guest; a colour without a guest gives label and dot only; no colour
 * and no guest gives the label alone.
 */
@Composable
private fun CameraStatus(
    @StringRes statusLabelRes: Int,
    statusColor: Color?,
    isNotOwner: Boolean,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(statusLabelRes),
            color = PrimaryBlueAlpha65,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.textS,
        )
        if (statusColor != null) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(6.dp)
                    .background(color = statusColor, shape = CircleShape)
            )
        }
        if (isNotOwner) {
            // The separator dot is only needed when no status dot is shown
            if (statusColor == null) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .size(3.dp)
                        .background(color = PrimaryBlueAlpha22, shape = CircleShape)
                )
            }
            Text(
                text = stringResource(R.string.guest),
                color = PrimaryBlueAlpha65,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.textS,
            )
        }
    }
}

/**
 * A locked tracker never shows its battery. The LOCKED label replaces both the icon and the
 * percentage. Because either branch always draws something first, the guest separator dot is drawn
 * every time, unlike in CameraStatus.
 */
@Composable
private fun TrackerStatus(
    batteryLevel: Int,
    isCharging: Boolean,
    isLocked: Boolean,
    isNotOwner: Boolean,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!isLocked) {
            // batteryIconFor picks the drawable from the level and the charging flag together, so
            // the same level can map to different icons while charging.
            Image(
                painter = painterResource(batteryIconFor(batteryLevel, isCharging)),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // The level is shown as given with a percent sign, for example 57 becomes "57%". It is
            // not clamped or rounded here.
            Text(
                modifier = Modifier.padding(start = 6.dp),
                text = "$batteryLevel%",
                color = PrimaryBlueAlpha65,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.textS,
            )
        } else {
            // Reuses the label of the LOCKED preview status, so a locked tracker reads the same as
            // a camera in that status.
            Text(
                text = stringResource(DeviceUiPreviewStatus.LOCKED.getStatusLabelRes()),
                color = PrimaryBlueAlpha65,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.textS,
            )
        }
        if (isNotOwner) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(3.dp)
                    .background(color = PrimaryBlueAlpha22, shape = CircleShape)
            )
            Text(
                text = stringResource(R.string.guest),
                color = PrimaryBlueAlpha65,
                style = MaterialTheme.typography.textS,
            )
        }
    }
}

/**
 * The empty-tracker drawable is always drawn first as the tile background. A locked tracker gets a
 * tinted overlay and a 24dp lock icon in place of the avatar. An unlocked one shows the pet avatar
 * centred on top.
 */
@Composable
private fun TrackerPreview(
    name: String,
    avatarUrl: String?,
    isLocked: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clip(shape = MaterialTheme.shapes.radiusShape)
            .width(cardWidth)
            .height(cardHeight)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_device_empty_tracker),
            contentDescription = null,
        )
        if (isLocked) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(color = PrimaryBlueAlpha22)
            )
            Image(
                painter = painterResource(R.drawable.ic_raw_circle_lock),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        } else {
            // The shadow elevation reuses the border width, so both scale together if borderSize
            // changes. The white background sits under the avatar content inside the 40dp circle.
            val borderSize = 4.dp
            val size = 40.dp
            AlnorelAvatar(
                avatarUrl = avatarUrl,
                name = name,
                modifier = Modifier
                    .size(size)
                    .shadow(
                        elevation = borderSize,
                        shape = CircleShape
                    )
                    .border(
                        width = borderSize,
                        color = White,
                        shape = CircleShape,
                    )
                    .background(White),
                textStyle = MaterialTheme.typography.H3,
            )
        }
    }
}

/**
 * The URL is non-null here. The loading and error slots are empty boxes, so the tile stays blank,
 * with no spinner or error icon, until the image arrives. Crop fills the whole fixed tile.
 */
@Composable
private fun FountainPreview(
    url: String,
    onClick: () -> Unit,
) {
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        modifier = Modifier
            .clip(shape = MaterialTheme.shapes.radiusShape)
            .width(cardWidth)
            .height(cardHeight)
            .clickable(onClick = onClick),
        contentDescription = null,
        loading = { Box {} },
        error = { Box {} },
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun DevicePreview(
    url: String?,
    status: DeviceUiPreviewStatus,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clip(shape = MaterialTheme.shapes.radiusShape)
            .width(cardWidth)
            .height(cardHeight)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Blur is applied to the image only. The overlay and icon that follow are siblings in the
        // Box, so they stay sharp.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .build(),
            // Blur the preview unless the status is actionable
            modifier = if (status.isActionable()) Modifier else {
                Modifier.blur(20.dp)
            },
            contentDescription = null,
            loading = { Box {} },
            error = { Box {} },
            contentScale = ContentScale.Crop,
        )
        val iconId = status.getStatusIcon()
        // Worked cases: an actionable status with an icon gives a sharp image, a tint and the
        // icon. A non-actionable status with an icon gives a blurred image and the icon, with no
        // tint. A status with no icon shows the image alone, blurred or not.
        if (status.isActionable() && iconId != null) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(color = PrimaryBlueAlpha22)
            )
        }
        // Box stacks its children in order, so the icon is drawn last, above the image and any
        // tint.
        if (iconId != null) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Shared by every preview tile and the connect button. Changing either value resizes all of them
 * together.
 */
private val cardWidth = 114.dp
private val cardHeight = 64.dp
