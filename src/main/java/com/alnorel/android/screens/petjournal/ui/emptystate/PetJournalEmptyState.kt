/*
 * Draws the pet journal's empty screen: a centered column with a square illustration, a title and
 * a description, and a full-width primary button pinned to the bottom that reports taps through
 * onCtaClick. The composable holds no state of its own. Its texts and image come from app
 * resources, and its spacing comes from the shared theme sizes.
 */
package com.alnorel.android.screens.petjournal.ui.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.textL

@Composable
fun PetJournalEmptyState(
    innerPadding: PaddingValues,
    onCtaClick: () -> Unit
) {
    // The two padding calls stack, so the bottom inset is innerPadding's bottom plus
    // extraLargeSize. Both children set their own alignment, so the TopStart default does not
    // decide where they go.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(bottom = extraLargeSize),
        contentAlignment = Alignment.TopStart
    ) {
        // The column is centered in the whole box, independent of the button, which is laid over
        // the same box rather than placed below the column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = largeSize
                )
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(smallSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With fillMaxWidth and aspectRatio(1f), the image is a square as wide as the column
            // minus the largeSize side padding. The null contentDescription makes accessibility
            // services skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_pet_journal),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            )
            Text(
                text = stringResource(id = R.string.pet_journal_onboarding_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.H2
            )
            Text(
                text = stringResource(id = R.string.pet_journal_onboarding_description),
                color = PrimaryBlueAlpha65,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.textL
            )
        }
        // The padding comes after fillMaxWidth, so the button's slot spans the full width and
        // mediumSize is taken off each side inside that slot.
        AlnorelButton(
            text = stringResource(id = R.string.pet_journal_onboarding_cta),
            onClick = onCtaClick,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    horizontal = mediumSize
                )
        )
    }
}
