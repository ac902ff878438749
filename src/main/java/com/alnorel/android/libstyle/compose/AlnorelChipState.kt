/*
 * Two states that choose an AlnorelChip's fill, border, label color and weight.
 */
package com.alnorel.android.libstyle.compose

enum class AlnorelChipState {
    SELECTED,
    UNSELECTED
}
