package com.alnorel.android.libstyle.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.unit.Dp

/**
 * How [AlnorelTopBar] reacts to scrolling: the title and divider fade in between [delayOffset] and
 * [targetOffset] of scrolled content (or follow the overlap fraction when no target is given). A
 * title with [showTitleByDefault] stays fully shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class AlnorelTopAppBarScrollBehaviorSpec(
    val scrollBehavior: TopAppBarScrollBehavior,
    val targetOffset: Dp? = null,
    val delayOffset: Dp? = null,
    val showTitleByDefault: Boolean = true,
)
