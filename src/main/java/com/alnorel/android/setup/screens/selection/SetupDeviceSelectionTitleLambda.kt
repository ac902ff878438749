/*
 * Shows the device selection title centered across the full width, in the theme's H2 style with
 * mediumSize vertical padding.
 */
package com.alnorel.android.setup.screens.selection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.mediumSize

object SetupDeviceSelectionTitleLambda {
    @Composable
    fun renderTitle() {
        // The text is read through stringResource, so the title follows the current locale.
        val text = stringResource(R.string.setup_select_device_title)
        val style = MaterialTheme.typography.H2
        // fillMaxWidth is what makes TextAlign.Center visible, because text is centered only
        // within its own bounds.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = mediumSize
                ),
            text = text,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
