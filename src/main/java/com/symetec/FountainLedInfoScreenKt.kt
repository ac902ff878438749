/*
 * Shows a screen that explains five LED states, each as a 16 dp circle indicator beside a text
 * resource. The top bar's navigation click goes to the system back dispatcher, and the scaffold's
 * padding flows down into one bordered column. The column stacks five indicator-and-label rows
 * with thin dividers between them. Each row takes its indicator as a composable slot, so a state
 * can use either a filled dot or an outlined ring.
 */
package com.symetec

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10 as primaryBlueAlpha10
import com.alnorel.android.libstyle.compose.theme.radiusShape

@Composable
fun FountainLedInfoScreen() {
    // This is null when no owner is provided, and then the navigation click does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The scaffold padding is applied first so the list clears the top bar, then mediumSize adds
    // spacing around it.
    Scaffold(
        topBar = {
            AlnorelTopBar(
                onNavigationClick = { onBackPressedDispatcher?.onBackPressed() }
            )
        },
        content = { padding ->
            FountainLedInfoStatuses(
                modifier = Modifier
                    .padding(padding)
                    .padding(mediumSize)
            )
        }
    )
}

/**
 * Rows appear in a fixed order from status1 to status5, with dividers only between rows, so none
 * sits above the first row or below the last.
 */
@Composable
private fun FountainLedInfoStatuses(
    modifier: Modifier = Modifier
) {
    // The border comes after the caller's padding, so it is drawn inside that padding and not at
    // the screen edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = primaryBlueAlpha10
                ),
                shape = MaterialTheme.shapes.radiusShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Filled black dot. The later filled states use white, green and red.
        FountainLedInfoStatus(
            text = stringResource(R.string.status1),
            content = { SimpleCircleStatus(Color.Black) }
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = primaryBlueAlpha10
        )
        // Only this state uses an outlined yellow ring instead of a filled dot.
        FountainLedInfoStatus(
            text = stringResource(R.string.status2),
            content = { BorderedCircleStatus(Color.Yellow) }
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = primaryBlueAlpha10
        )
        FountainLedInfoStatus(
            text = stringResource(R.string.status3),
            content = { SimpleCircleStatus(Color.White) }
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = primaryBlueAlpha10
        )
        FountainLedInfoStatus(
            text = stringResource(R.string.status4),
            content = { SimpleCircleStatus(Color.Green) }
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = primaryBlueAlpha10
        )
        FountainLedInfoStatus(
            text = stringResource(R.string.status5),
            content = { SimpleCircleStatus(Color.Red) }
        )
    }
}

/**
 * Lays out one status row: indicator then label, spaced by mediumSize and centred vertically so
 * the 16 dp indicator lines up with the text.
 */
@Composable
private fun FountainLedInfoStatus(
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier.padding(mediumSize),
        horizontalArrangement = Arrangement.spacedBy(mediumSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The indicator is placed first, so every indicator lines up at the start of its row.
        content()
        Text(text = text, style = MaterialTheme.typography.textL)
    }
}

/**
 * Clipping to CircleShape before the background limits the colour fill to the circle.
 */
@Composable
private fun SimpleCircleStatus(color: Color) {
    Box(
        modifier = Modifier
            .size(16.dp)
            .clip(CircleShape)
            .background(color)
    )
}

@Composable
private fun BorderedCircleStatus(color: Color) {
    val diameter = 16.dp

    Canvas(modifier = Modifier.size(diameter)) {
        // The stroke is centred on the 8 dp radius, so the 2 dp ring covers 7 to 9 dp from the
        // centre.
        drawCircle(
            color = color,
            radius = (diameter / 2).toPx(),
            style = Stroke(width = 2.dp.toPx())
        )
    }
}
