package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.symetec.AlnorelResources

/**
 * No-op click. Padding comes after fillMaxWidth, so the button spans the full width minus 16 dp on
 * each side.
 */
private val buttonContent: @Composable () -> Unit = {
    AlnorelButton(
        title = "Button",
        enabled = true,
        onClick = {},
        style = AlnorelButtonStyle.PRIMARY_WHITE,
        size = AlnorelButtonSize.L,
        icon = AlnorelResources.buttonIcon,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
}
