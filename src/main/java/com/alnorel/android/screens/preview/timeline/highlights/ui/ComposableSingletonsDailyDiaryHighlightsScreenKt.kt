/*
 * Holds composable lambdas as object fields so the same instances are reused instead of being
 * recreated on each composition.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightType
import java.time.LocalTime

@Suppress("unused")
internal object ComposableSingletonsDailyDiaryHighlightsScreenKt {
    /**
     * Share icon at 20dp with a null content description, so accessibility services skip it.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_share_24dp),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }
    /**
     * Renders the screen with fixed sample data: a morning highlight with no videos and a click
     * handler that does nothing.
     */
    val lambda2: @Composable () -> Unit = {
        DailyDiaryHighlightsScreen(
            highlight = DailyDiaryHighlightUiModel(
                type = DailyDiaryHighlightType.MORNING,
                title = "Morning time",
                message = "aaaaaaaaaaaaaaaaaaaaa",
                intervalStartTime = LocalTime.parse("21:49:00"),
                intervalEndTime = LocalTime.parse("07:18:00"),
                videoRecords = listOf(),
            ),
            onVideoClicked = { },
        )
    }
}
