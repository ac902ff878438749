/*
 * Draws a custom snackbar card from an AlnorelSnackBarVisuals. The type picks the background,
 * border and icon tint through the extension functions. iconRes supplies the leading icon and
 * message supplies the text. showOnTop chooses between the top and the bottom of a full-size
 * container. A second composable builds warning-type visuals from a bare string and passes them to
 * the first.
 */
package com.alnorel.android.libstyle.compose.snackbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.radiusShape

@Composable
fun AlnorelSnackBar(
    visuals: AlnorelSnackBarVisuals,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Snackbars not shown on top are pinned to the bottom of the container
        val positionModifier = remember(visuals.showOnTop) {
            // The result is remembered per showOnTop value. On top, no alignment is added, so the
            // card falls to the outer Box's TopStart and, with fillMaxWidth, spans the top edge.
            if (visuals.showOnTop) {
                Modifier
            } else {
                Modifier.align(Alignment.BottomCenter)
            }
        }

        // Padding comes before background and border, so the colored card is inset 16dp from the
        // sides and bottom but touches the top. align is parent data read by the outer Box, so it
        // still works at the end of the chain.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp)
                .background(
                    color = visuals.type.containerColor(),
                    shape = MaterialTheme.shapes.radiusShape,
                )
                .border(
                    border = BorderStroke(1.dp, color = visuals.type.borderColor()),
                    shape = MaterialTheme.shapes.radiusShape,
                )
                .shadow(elevation = 0.dp)
                .then(positionModifier),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = painterResource(visuals.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = visuals.type.iconColor(),
                )

                // This Spacer has no size of its own, so its 16dp start padding alone makes the
                // gap between icon and text.
                Spacer(
                    modifier = Modifier.padding(
                        start = 16.dp,
                    )
                )

                // The text is centered against the row height, which for a one-line message is the
                // 24dp icon; longer text makes the row taller.
                Text(
                    text = visuals.message,
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    style = MaterialTheme.typography.textM,
                )
            }
        }

    }
}

/**
 * Builds visuals with the WARNING type and every other field at its default: the default icon,
 * bottom placement and, with no action label, a Short duration.
 */
@Composable
fun AlnorelSnackbar(message: String) {
    AlnorelSnackBar(
        AlnorelSnackBarVisuals(
            message = message,
            type = AlnorelSnackBarType.WARNING
        )
    )
}
