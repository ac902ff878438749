package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10
import com.alnorel.android.libstyle.compose.theme.tinySize

/**
 * Draws count dots in a centred row, and only the dot at selectedIndex is Peach. An out-of-range
 * selectedIndex highlights none, and a count of zero or less draws nothing.
 */
@Composable
fun AlnorelDotIndicators(
    selectedIndex: Int,
    count: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (x in 0 until count) {
            val color = if (selectedIndex == x) Peach else PrimaryBlueAlpha10
            // Padding comes before size, so each dot is 6 dp wide but takes up tinySize extra on
            // every side.
            Box(
                modifier = Modifier
                    .padding(tinySize)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
