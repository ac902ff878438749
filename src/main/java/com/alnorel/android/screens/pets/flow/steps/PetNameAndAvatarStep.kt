/*
 * Lays out one column: the avatar, then a label reading add-photo or edit-photo, then the shared
 * PetNameField. The step holds no state of its own; the name and avatar come from step, and
 * changes leave through the two callbacks.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelAvatar
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.textMBold

/**
 * Name step of the add flow with the avatar above the name. Tapping the avatar or its label asks
 * for a picture through onAvatarClick; the picked one comes back in step.avatarUri.
 */
@Composable
internal fun PetNameAndAvatarStep(
    step: PetFlowStepUiModel.Name.WithAvatar,
    onAvatarClick: () -> Unit,
    onNameChanged: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here: padding comes before size and clickable comes after it, so
        // the top padding sits outside the 120dp box and takes no taps; only the avatar itself
        // does.
        AlnorelAvatar(
            avatarUrl = step.avatarUri,
            name = step.name,
            modifier = Modifier
                .padding(top = extraLargeSize)
                .size(120.dp)
                .clickable(onClick = onAvatarClick),
            textStyle = MaterialTheme.typography.textMBold,
        )
        // A null avatarUri picks the add-photo string, and any non-null uri picks the edit-photo
        // string; the label's clickable follows its padding, so the mediumSize margin around the
        // text does not respond to taps.
        Text(
            text = stringResource(
                id = if (step.avatarUri == null) R.string.pet_add_photo_button_label
                else R.string.pet_edit_photo_button_label
            ),
            color = PrimaryBlue,
            style = MaterialTheme.typography.textMBold,
            modifier = Modifier
                .padding(mediumSize)
                .clickable(onClick = onAvatarClick),
        )
        // This is the same field PetNameStep uses, so name editing looks and behaves alike in both
        // steps; unlike PetNameStep, no header is drawn above it.
        PetNameField(name = step.name, onNameChanged = onNameChanged)
    }
}
