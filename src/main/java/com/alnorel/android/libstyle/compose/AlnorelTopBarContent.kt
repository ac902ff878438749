/*
 * Defines composable slot lambdas for a top bar: a row-scoped settings button, an empty row slot
 * and a library drawable icon.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.alnorel.android.libstyle.R.drawable as AlnorelResources

/**
 * settingsIconContent is read only when this lambda runs, so declaring it further down causes no
 * initialization-order problem.
 */
private val navigationButtonContent: @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = {},
        content = settingsIconContent,
    )
}

/**
 * A null contentDescription makes accessibility services treat the black icon as decorative.
 */
private val settingsIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Settings,
        tint = Color.Black,
        contentDescription = null,
    )
}

/**
 * Row slot that draws nothing.
 */
internal val emptyRowContent: @Composable RowScope.() -> Unit = {

}

/**
 * Null description marks the icon decorative.
 */
internal val iconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = AlnorelResources.topBarIcon),
        contentDescription = null
    )
}
