/*
 * Renders a horizontally scrolling row of pet entries for a profile screen: a fixed add button
 * comes first, then one avatar card per pet. PetsBlock owns the LazyRow and passes clicks up to
 * the caller. The add button calls onAddPetClick, and each card reports its pet's id through
 * onPetCardClick. AddPetItem and PetCard share one layout, a 48dp round element above a 72dp-wide
 * centered label. No state is held here; the list and the handlers come from the caller.
 */
package com.alnorel.android.screens.profile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelAvatar
import com.alnorel.android.libstyle.compose.theme.Black
import com.alnorel.android.libstyle.compose.theme.extraSmallSize
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha06
import com.alnorel.android.libstyle.compose.theme.smallSize

@Composable
fun PetsBlock(
    pets: List<PetUiModel>,
    onAddPetClick: () -> Unit,
    onPetCardClick: (Long) -> Unit,
    modifier: Modifier = Modifier
) {
    // Centering within spacedBy places the items in the middle when they fit the viewport; with
    // zero pets, the add button sits alone in the center. contentPadding insets the first and last
    // items by mediumSize while scrolled content still reaches the edges.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            extraSmallSize,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(horizontal = mediumSize)
    ) {
        // The add item sits outside the pets list, so it is always first and is shown even when
        // pets is empty.
        item {
            AddPetItem(onAddPetClick)
        }
        // Keying by id keeps each card's composition tied to its pet when the list changes order,
        // and LazyRow throws if two pets share an id.
        items(
            items = pets,
            key = { it.id },
            itemContent = {
                PetCard(
                    name = it.name,
                    avatarUrl = it.avatarUrl,
                    onClick = { onPetCardClick(it.id) }
                )
            }
        )
    }
}

@Composable
private fun AddPetItem(onClick: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The disabled colors match the enabled ones, and enabled is left at its default.
        FilledTonalButton(
            onClick = onClick,
            shape = CircleShape,
            modifier = Modifier.size(48.dp),
            colors = ButtonColors(
                containerColor = PrimaryBlueAlpha06,
                contentColor = Black,
                disabledContainerColor = PrimaryBlueAlpha06,
                disabledContentColor = Black
            ),
            contentPadding = PaddingValues(smallSize),
            content = ComposableSingletons_UserProfilePetsBlockKt.petButtonIcon
        )
        // This label has no maxLines, so a long translation wraps inside the 72dp width instead of
        // being cut off as pet names are.
        Text(
            modifier = Modifier
                .width(72.dp)
                .padding(top = extraSmallSize),
            text = stringResource(id = R.string.core_ng_add_pet),
            color = PrimaryBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.textM
        )
    }
}

@Composable
private fun PetCard(
    name: String,
    avatarUrl: String?,
    onClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clickable comes before size, so only the 48dp avatar responds to taps, not the name
        // beneath it.
        AlnorelAvatar(
            avatarUrl = avatarUrl,
            name = name,
            modifier = Modifier
                .clickable(onClick = onClick)
                .size(48.dp)
        )
        // One line with an ellipsis keeps every card the same height however long the name is.
        Text(
            modifier = Modifier
                .width(72.dp)
                .padding(top = extraSmallSize),
            text = name,
            color = PrimaryBlue,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.textM
        )
    }
}
