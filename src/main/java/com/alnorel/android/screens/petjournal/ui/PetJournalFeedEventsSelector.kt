/*
 * Draws the two-chip switch between recent and scheduled feed events. The component holds no
 * state: the caller passes the selected type and gets each click back through onSelectorClicked,
 * so the highlighted chip changes only when the caller supplies a new selectedType. A chip that is
 * already selected still reports its click again.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelChip
import com.alnorel.android.libstyle.compose.AlnorelChipState

@Composable
fun PetJournalFeedEventsSelector(
    selectedType: PetJournalFeedEventsSelectorType,
    onSelectorClicked: (PetJournalFeedEventsSelectorType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        AlnorelChip(
            text = stringResource(id = R.string.pet_journal_feed_event_selector_item_recent),
            state = if (selectedType == PetJournalFeedEventsSelectorType.RECENT) AlnorelChipState.SELECTED else AlnorelChipState.UNSELECTED,
            onClick = { onSelectorClicked(PetJournalFeedEventsSelectorType.RECENT) }
        )
        AlnorelChip(
            text = stringResource(R.string.pet_journal_feed_event_selector_item_scheduled),
            state = if (selectedType == PetJournalFeedEventsSelectorType.SCHEDULED) AlnorelChipState.SELECTED else AlnorelChipState.UNSELECTED,
            onClick = { onSelectorClicked(PetJournalFeedEventsSelectorType.SCHEDULED) },
            modifier = Modifier.padding(start = 12.dp)
        )
    }
}
