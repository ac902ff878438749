package com.alnorel.android.libstyle.compose.actionsbottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue

/**
 * A null iconTint draws the icon in its own colors; textColor defaults to PrimaryBlue.
 */
@Immutable
data class AlnorelActionsBottomSheetItemModel(
    val text: String,
    val textColor: Color = PrimaryBlue,
    @DrawableRes val iconRes: Int,
    val iconTint: Color? = null,
    val onClick: () -> Unit,
)
