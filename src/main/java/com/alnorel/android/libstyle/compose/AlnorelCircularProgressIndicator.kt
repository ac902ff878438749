/*
 * Shows a loading spinner centred in all the space it is given, inset by the caller's padding.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AlnorelCircularProgressIndicator(
    paddingValues: PaddingValues = PaddingValues()
) {
    // The extra 16dp of bottom padding shrinks the centred area from below, so the spinner sits
    // 8dp above the middle of the caller's padded space.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(bottom = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.width(48.dp)
        )
    }
}
