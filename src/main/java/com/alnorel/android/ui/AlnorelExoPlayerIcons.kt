/*
 * Defines a composable that draws the ic_unimportant drawable as a white icon with no content
 * description.
 */
package com.alnorel.android.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.White

val iconComposable = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_unimportant),
        contentDescription = null,
        tint = White
    )
}
