/*
 * Draws one selectable pet card: an outlined, clickable card holding a row with an avatar, the
 * pet's name and breed stacked in a column, and a radio button. The card holds no selection state
 * of its own; the caller supplies isSelected and receives taps through onOptionSelected, which
 * both the card and the radio button call. That single flag sets the border width, the border
 * color and the radio state together, so they cannot disagree.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alnorel.android.libstyle.compose.AlnorelAvatar
import com.alnorel.android.libstyle.compose.SingleLineText
import com.alnorel.android.libstyle.compose.controls.AlnorelRadioButton
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize

/**
 * Reusable OutlinedCard for pet
 *
 * @param onOptionSelected callback to be called when user selects any option
 * @param isSelected boolean indicating if this option is currently selected
 * @param petName string name of the current pet
 * @param petBreed string breed of the current pet
 * @param avatarUrl string optional url with pet's avatar
 * @param modifier for further customizations
 */
@Composable
fun SuperappPetSelectionOption(
    onOptionSelected: () -> Unit,
    isSelected: Boolean,
    petName: String,
    petBreed: String,
    avatarUrl: String?,
    modifier: Modifier = Modifier,
) = OutlinedCard(
    onClick = onOptionSelected,
    modifier = modifier.heightIn(min = 80.dp),
    border = BorderStroke(
        width = if (isSelected) 2.dp else 1.dp,
        color = if (isSelected) Peach else PrimaryBlueAlpha10
    ),
) {
    // Items are centered vertically so the 48 dp avatar, the two text lines and the radio button
    // share one midline inside a card at least 80 dp tall.
    Row(
        modifier = Modifier.padding(mediumSize),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AlnorelAvatar(
            avatarUrl = avatarUrl,
            name = petName,
            modifier = Modifier.size(48.dp)
        )
        // weight(1f) gives this column all the width left after the avatar and radio button, which
        // keeps the radio button at the trailing edge however long the name or breed is.
        Column(
            modifier = Modifier
                .padding(
                    start = smallSize,
                    end = mediumSize
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SingleLineText(
                text = petName,
                style = MaterialTheme.typography.textL
            )
            // The breed is drawn in a smaller, muted style 2 dp below the name.
            SingleLineText(
                text = petBreed,
                style = MaterialTheme.typography.textM,
                color = PrimaryBlueAlpha65,
                modifier = Modifier.padding(top = 2.dp)
            )
        }
        // Tapping the button itself calls the same callback as tapping the card.
        AlnorelRadioButton(
            selected = isSelected,
            onClick = onOptionSelected
        )
    }
}
