/*
 * Renders the pieces of a walk-tracker event card: a wide rounded image loaded from a URL, and a
 * row of two value-and-unit pairs, one for the walk's formatted value and one for its duration.
 * PetJournalEventTrackerWalkShortInfo builds both pairs from one PetJournalTrackerWalkEvent and
 * draws each through PetJournalEventTrackerWalkShortInfoValue, so both share the same typography.
 * Unit labels are string resources read at composition time.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.symetec.RoundedCornersTransformation
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha44
import com.alnorel.android.libstyle.compose.theme.textS
import com.alnorel.android.screens.petjournal.domain.event.PetJournalTrackerWalkEvent

@Composable
internal fun PetJournalEventTrackerWalkEventImage(imageUrl: String) {
    // Height is half the full width because of aspectRatio(2f), and FillBounds stretches the
    // picture to that box, so a source image that is not 2:1 is distorted rather than cropped.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .transformations(RoundedCornersTransformation(16f))
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2f),
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
internal fun PetJournalEventTrackerWalkShortInfo(trackerWalkEvent: PetJournalTrackerWalkEvent) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The first pair shows the event's already formatted value with its unit resource.
        PetJournalEventTrackerWalkShortInfoValue(
            value = trackerWalkEvent.formattedValue,
            unit = stringResource(trackerWalkEvent.valueUnit),
        )
        // The duration is split into whole hours, minutes and seconds, and the sub-second part is
        // ignored; for example, 1 h 5 min 30.7 s gives 1, 5 and 30.
        trackerWalkEvent.duration.toComponents { hours, minutes, seconds, _ ->
            PetJournalEventTrackerWalkShortInfoValue(
                value = getDurationString(hours = hours, minutes = minutes, seconds = seconds),
                unit = stringResource(trackerWalkEvent.durationUnit),
            )
        }
    }
}

@Composable
internal fun PetJournalEventTrackerWalkShortInfoValue(value: String, unit: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The value uses the H3 style made light, and the smaller unit label sits beside it on the
        // shared bottom edge.
        Text(
            text = value,
            style = MaterialTheme.typography.H3.copy(fontWeight = FontWeight.Light),
        )
        Text(
            text = unit,
            style = MaterialTheme.typography.textS,
            color = PrimaryBlueAlpha44,
            modifier = Modifier.padding(bottom = 2.dp),
        )
    }
}
