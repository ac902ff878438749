/*
 * Draws a fountain's home card: an optional cropped banner from backgroundImageUrl, a row with the
 * fountain icon and name, then one gauge per maintenance state that is present. The whole card is
 * clickable, and each gauge shows its label and percentage as text above a linear bar.
 */
package com.symetec

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Home card of a fountain: its picture, name and the maintenance gauges that are known. A tap
 * anywhere on the card runs [onClick].
 */
@Composable
fun FountainStatusCard(model: FountainDevicePreviewCardModel, onClick: () -> Unit) {
    // clickable comes after padding, so the 12 dp gap below the card is not part of the tap area.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .clickable(onClick = onClick)
    ) {
        Column {
            // With no URL the banner is left out and the card starts at the name row.
            if (model.backgroundImageUrl != null) {
                AsyncImage(
                    model = model.backgroundImageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                )
            }
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(model.fountainImageRes),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(text = model.name, style = MaterialTheme.typography.titleMedium)
            }
            // listOfNotNull skips absent states, so a card shows zero, one or two gauges, the
            // maintenance gauge before the filter gauge.
            listOfNotNull(model.maintenanceState, model.filterState).forEach { state ->
                MaintenanceGauge(state)
            }
        }
    }
}

@Composable
private fun MaintenanceGauge(state: MaintenanceState) {
    Column(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
        Text(text = "${stringResource(state.labelRes)}: ${state.percentage}%")
        // Only the bar is clamped: a percentage of 130 reads 130% in the text but fills the bar to
        // 1.0, and -5 reads -5% over an empty bar.
        LinearProgressIndicator(
            progress = { state.percentage.coerceIn(0, 100) / 100f },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
