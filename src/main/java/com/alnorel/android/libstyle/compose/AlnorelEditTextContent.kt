/*
 * Holds a composable lambda drawing a full-width AlnorelEditText prefilled with "30", a weight
 * hint and a change callback that discards input.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnorel.android.libstyle.compose.theme.mediumSize

private val editTextContent: @Composable () -> Unit = {
    AlnorelEditText(
        text = "30",
        modifier = Modifier
            .fillMaxWidth()
            .padding(mediumSize),
        hint = "Enter weight (lb)",
        onTextChanged = {},
    )
}
