/*
 * Renders the pet-kind selection step: a heading that includes the pet's name, then a two-column
 * grid with one option card per kind in the model's availableKinds. The card equal to selectedKind
 * is shown as selected, and tapping a card passes its kind to onKindSelected. The step keeps no
 * state of its own, so the highlighted card changes only when the caller supplies a new model.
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

import com.alnorel.android.libstyle.compose.SingleLineText
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.pets.flow.steps.components.PetOptionCard

@Composable
internal fun PetKindStep(
    petName: String,
    model: PetFlowStepUiModel.Kind,
    onKindSelected: (PetModel.Kind) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top spacer takes one share of the spare height, capped at 120dp, and the bottom
        // spacer takes two shares, so the content sits above centre; with 300dp spare, the top
        // gets 100dp and the bottom 200dp.
        Spacer(modifier = Modifier
            .heightIn(max = 120.dp)
            .weight(1f))

        // The heading formats its string resource with petName as the argument and is kept to a
        // single line.
        SingleLineText(
            text = stringResource(2131952900, petName),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = largeSize)
                .padding(horizontal = mediumSize),
            style = MaterialTheme.typography.H3,
            textAlign = TextAlign.Center,
        )

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(
                horizontal = mediumSize,
                vertical = extraLargeSize
            ),
            verticalArrangement = Arrangement.spacedBy(smallSize),
            horizontalArrangement = Arrangement.spacedBy(smallSize),
        ) {
            // Items are added by a separate function, with the grid's receiver scope passed
            // explicitly as lazyGridScope.
            addKindItems(
                kind = model,
                onKindSelected = onKindSelected,
                lazyGridScope = this
            )
        }

        Spacer(modifier = Modifier.weight(2f))
    }
}

private fun addKindItems(
    kind: PetFlowStepUiModel.Kind,
    onKindSelected: (PetModel.Kind) -> Unit,
    lazyGridScope: LazyGridScope,
) {
    val petKinds = kind.availableKinds

    // Each kind is compared with selectedKind by equality, so a selectedKind that is not in
    // availableKinds leaves every card unselected.
    lazyGridScope.items(petKinds) { currentKind ->
        PetOptionCard(
            selected = currentKind == kind.selectedKind,
            title = stringResource(currentKind.kindLabelRes),
            iconRes = currentKind.kindIconRes,
            onOptionClick = { onKindSelected(currentKind) }
        )
    }
}
