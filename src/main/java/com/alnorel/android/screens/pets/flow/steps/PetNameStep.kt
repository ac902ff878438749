/*
 * Renders the plain name step as a header with a paw icon, a title and a hint, followed by
 * PetNameField, which both name steps share.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelEditText
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.screens.pets.flow.steps.components.PetFlowStepHeader

/**
 * Stateless step: the name comes in through step, and every edit goes out through onNameChanged.
 */
@Composable
internal fun PetNameStep(
    step: PetFlowStepUiModel.Name,
    onNameChanged: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The subtitle states a symbol limit, but this file makes no length check; every edit goes
        // to onNameChanged exactly as typed.
        PetFlowStepHeader(
            iconRes = R.drawable.ic_paw_circle,
            title = stringResource(id = R.string.pet_name_and_avatar_screen_name),
            subtitle = stringResource(id = R.string.pet_name_symbol_limit_hint),
            modifier = Modifier.fillMaxWidth()
        )
        PetNameField(name = step.name, onNameChanged = onNameChanged)
    }
}

/**
 * Shared with PetNameAndAvatarStep; it shows the name it is given and passes each change straight
 * to onNameChanged without storing it.
 */
@Composable
internal fun PetNameField(
    name: String,
    onNameChanged: (String) -> Unit,
) {
    // The hint reuses the header's title string, so changing that resource changes both.
    AlnorelEditText(
        text = name,
        onTextChanged = onNameChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = mediumSize),
        hint = stringResource(id = R.string.pet_name_and_avatar_screen_name),
    )
}
