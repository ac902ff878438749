/*
 * Draws the LED info page: a column with a title, a gap, then the status list.
 */
package com.symetec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.theme.getH2
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize

@Suppress("ClassName")
internal object FountainLedInfoLambda1 {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The incoming padding is applied first, and the horizontal margin is added inside it, so
        // content stays clear of both.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = mediumSize, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title's top padding sets the gap above it, because the column itself has no
            // vertical padding.
            Text(
                text = stringResource(id = R.string.fountain_led_info_title),
                modifier = Modifier.padding(top = largeSize),
                style = MaterialTheme.typography.getH2(),
            )
            // Separates the title from the statuses by the same large size used above the title.
            Spacer(Modifier.height(largeSize))

            // Status rows come last, below the spacer.
            showFountainLedInfoStatuses()
        }
    }
}
