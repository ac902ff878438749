package com.alnorel.android.libstyle.compose

/**
 * Each size maps to a minimum button height in AlnorelButton.kt.
 */
enum class AlnorelButtonSize {
    S, // height = 32dp
    M, // height = 40dp
    L, // height = 48dp
}
