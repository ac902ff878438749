/*
 * Lists the four kinds of snackbar, each given its own colors.
 */
package com.alnorel.android.libstyle.compose.snackbar

enum class AlnorelSnackBarType {
    NEUTRAL,
    SUCCESS,
    WARNING,
    ERROR,
}
