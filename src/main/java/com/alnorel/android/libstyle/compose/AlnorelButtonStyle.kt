package com.alnorel.android.libstyle.compose

/**
 * Each style needs a branch in every when in AlnorelButton.kt.
 */
enum class AlnorelButtonStyle {
    PRIMARY,
    PRIMARY_WHITE,
    SECONDARY,
    SECONDARY_DARK
}
