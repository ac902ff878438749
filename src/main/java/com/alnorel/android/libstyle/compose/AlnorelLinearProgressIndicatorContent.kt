/*
 * Holds a composable lambda drawing an AlnorelLinearProgressIndicator at progress 0.5f, stretched
 * to full width with a medium inset.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alnorel.android.libstyle.compose.theme.mediumSize

private val progressIndicatorContent: @Composable () -> Unit = {
    AlnorelLinearProgressIndicator(
        progress = .5f,
        modifier = Modifier
            .fillMaxWidth()
            .padding(mediumSize),
    )
}
