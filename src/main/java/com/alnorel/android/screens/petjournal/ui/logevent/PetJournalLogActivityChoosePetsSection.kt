/*
 * Compose UI for choosing which pets an event applies to: a headline, one selectable row per pet,
 * then an add-pet row. Selection lives in each PetJournalLogEventPetInfo.isSelected, which the
 * caller owns. Rows never flip their own state; they only report the requested value through
 * callbacks. choosePetsSection turns each row's report into an (id, checked) pair. A row shows the
 * change only after the caller recomposes it with updated pet info.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.screens.petjournal.domain.PetJournalLogEventPetInfo
import com.alnorel.android.screens.petjournal.ui.PetJournalRemoteImageModel
import com.alnorel.android.screens.petjournal.ui.PetJournalRemoteImage

/**
 * Adds nothing between a row and the caller's callback except the pet id. With an empty list, only
 * the headline and the add-pet row appear.
 */
@Composable
internal fun choosePetsSection(
    pets: List<PetJournalLogEventPetInfo>,
    onPetChecked: (petId: Long, checked: Boolean) -> Unit,
    onAddPetClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.petjournal_logevent_choose_pets_headline),
            style = MaterialTheme.typography.H3
        )
        // The padding gives the otherwise empty Spacer a 12dp height, leaving a gap under the
        // headline.
        Spacer(modifier = Modifier.padding(top = 12.dp))
        pets.forEach { petInfo ->
            petItem(
                logEventPetInfo = petInfo,
                onCheck = { checked -> onPetChecked(petInfo.petInfo.id, checked) }
            )
        }
        addPetButton(onClick = onAddPetClick)
    }
}

/**
 * The whole 64dp row is the tap target. A tap sends the opposite of the current selection:
 * isSelected false gives onCheck(true). The row looks the same until the caller passes back an
 * updated logEventPetInfo.
 */
@Composable
fun petItem(
    logEventPetInfo: PetJournalLogEventPetInfo,
    showCheckbox: Boolean = true,
    onCheck: (checked: Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Role.Checkbox makes accessibility services read the whole row as a checkbox, matching
        // the tap-to-toggle behaviour.
        Row(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .selectable(
                    selected = logEventPetInfo.isSelected,
                    onClick = { onCheck(!logEventPetInfo.isSelected) },
                    role = Role.Checkbox
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            PetJournalRemoteImage(
                imageModel = PetJournalRemoteImageModel(logEventPetInfo.petInfo.pictureUrl, logEventPetInfo.petInfo.name),
                size = 40.dp
            )
            Spacer(modifier = Modifier.padding(start = 12.dp))
            // weight(1f) lets the name and breed take the leftover width, which pushes the
            // checkbox to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = logEventPetInfo.petInfo.name,
                    style = MaterialTheme.typography.textL
                )
                Spacer(modifier = Modifier.padding(top = 2.dp))
                Text(
                    text = logEventPetInfo.petInfo.breed,
                    color = PrimaryBlueAlpha65,
                    style = MaterialTheme.typography.textM
                )
            }
            // With showCheckbox false, only the box is hidden; the row still toggles when tapped.
            if (showCheckbox) {
                Checkbox(
                    checked = logEventPetInfo.isSelected,
                    onCheckedChange = null // handled by selectable parent above
                )
            }
        }
        // The divider under each pet uses that pet's accent colour. The add-pet row's divider uses
        // the default.
        PetJournalLogActivityDivider(color = logEventPetInfo.getPetAccentColor())
    }
}

/**
 * The divider is emitted after the Row, not inside it, so in the parent Column it sits under the
 * button.
 */
@Composable
fun addPetButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .height(64.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon has a null content description, so the text is the row's only label.
        Image(painter = painterResource(id = R.drawable.ic_add_circle), contentDescription = null)
        Text(
            text = stringResource(id = R.string.petjournal_add_pet),
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            style = MaterialTheme.typography.textL
        )
    }
    PetJournalLogActivityDivider()
}
