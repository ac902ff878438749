/*
 * Draws the container behind an outlined details field: always enabled, never in error, with the
 * theme's radius shape and a 1 dp border. Focus and hover reported through the given interaction
 * source pick between the focused and unfocused colors in the supplied color set.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.theme.radiusShape

internal class PetJournalLogActivityAddDetailsSectionContent(
    private val source: MutableInteractionSource,
    private val colors: TextFieldColors,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AddDetailsFieldContent() {
        // Both border thicknesses are the same, so focusing changes only the border color and not
        // its width.
        OutlinedTextFieldDefaults.Container(
            enabled = true,
            isError = false,
            interactionSource = source,
            colors = colors,
            shape = MaterialTheme.shapes.radiusShape,
            focusedBorderThickness = 1f.dp,
            unfocusedBorderThickness = 1f.dp,
        )
    }

}
