/*
 * Renders a design-time preview that stacks two pet selection cards, one selected and one not, so
 * their border and radio states can be compared. Each string from the preview parameter provider
 * fills both the name and the breed line.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.alnorel.android.libstyle.compose.theme.mediumSize

@PreviewTheme
@Composable
fun SuperappPetSelectionOptionPreview(
    @PreviewParameter(StringProvider::class) petName: String,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Selected state, drawn with the 2 dp border and a checked radio button.
    SuperappPetSelectionOption(
        onOptionSelected = {},
        isSelected = true,
        petName = petName,
        petBreed = petName,
        avatarUrl = null,
        modifier = Modifier.padding(mediumSize)
    )
    // Unselected state, drawn with the 1 dp border.
    SuperappPetSelectionOption(
        onOptionSelected = {},
        isSelected = false,
        petName = petName,
        petBreed = petName,
        avatarUrl = null,
        modifier = Modifier.padding(mediumSize)
    )
}
