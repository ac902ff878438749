/*
 * Holds a fixed composable lambda that draws one enabled, large, primary white AlnorelButton with
 * a library icon and an empty click handler.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.R.drawable as AlnorelResources

/**
 * Width is filled before padding, so the 16 dp inset lies inside the full width.
 */
private val buttonContent: @Composable () -> Unit = {
    AlnorelButton(
        text = "Button",
        enabled = true,
        onClick = {},
        buttonStyle = AlnorelButtonStyle.PRIMARY_WHITE,
        buttonSize = AlnorelButtonSize.L,
        icon = AlnorelResources.buttonIcon,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
}
