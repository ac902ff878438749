/*
 * Renders the gender step of the pet flow as a centred title above a two-column grid of option
 * cards. PetGenderStep lays out the screen and hands the grid body to genderOptions. genderOptions
 * draws one card per available gender and reports taps through onGenderSelected. The caller owns
 * the selection and passes it back in through model.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.SingleLineText
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.pets.flow.steps.components.PetOptionCard

@Composable
internal fun PetGenderStep(
    petName: String,
    kind: PetModel.Kind,
    model: PetFlowStepUiModel.Gender,
    onGenderSelected: (PetModel.Gender) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top spacer takes one share of the leftover height and the bottom spacer takes two.
        // With 300.dp free, this gives 100.dp above and 200.dp below. The top spacer never grows
        // past 120.dp.
        Spacer(
            modifier = Modifier
                .heightIn(max = 120.dp)
                .weight(1f)
        )
        // The pet name is formatted into the title string resource.
        SingleLineText(
            text = stringResource(R.string.lib_screen_pets_flow_gender_title, petName),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = largeSize)
                .padding(horizontal = mediumSize),
            style = MaterialTheme.typography.H3,
            textAlign = TextAlign.Center,
        )
        // The grid has two fixed columns, so three genders leave the third card alone on the
        // second row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(mediumSize, vertical = extraLargeSize),
            verticalArrangement = Arrangement.spacedBy(smallSize),
            horizontalArrangement = Arrangement.spacedBy(smallSize),
        ) {
            genderOptions(
                model = model,
                kind = kind,
                onGenderSelected = onGenderSelected,
            )
        }
        Spacer(
            modifier = Modifier.weight(2f)
        )
    }
}

/**
 * Adds one grid item per entry in availableGenders, in that list's order. A card shows as selected
 * when its gender equals model.selectedGender. The icon depends on both the gender and the pet's
 * kind. A tap sends that card's gender to onGenderSelected and changes no state here, so the
 * highlight moves only when the caller passes in an updated model.
 */
private fun LazyGridScope.genderOptions(
    model: PetFlowStepUiModel.Gender,
    kind: PetModel.Kind,
    onGenderSelected: (PetModel.Gender) -> Unit,
) {
    items(
        items = model.availableGenders,
    ) { gender ->
        PetOptionCard(
            selected = gender == model.selectedGender,
            title = stringResource(gender.genderLabelRes),
            iconRes = gender.petIconRes(kind),
            onOptionClick = { onGenderSelected(gender) }
        )
    }
}
