/*
 * Fixed dp spacing scale from 4dp to 32dp. Steps shrink by 8dp above 16dp and by 4dp below it.
 */
package com.alnorel.android.libstyle.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public val extraLargeSize: Dp = 32.dp
public val largeSize: Dp = 24.dp
public val mediumSize: Dp = 16.dp
public val smallSize: Dp = 12.dp
public val extraSmallSize: Dp = 8.dp
public val tinySize: Dp = 4.dp
