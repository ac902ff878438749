/*
 * Holds the title and both button labels of [RenameDialog] as composable lambdas in one shared
 * instance, so each getter returns the same lambda object on every call. The strings are read
 * through stringResource only when a lambda is composed, so they follow the resources in effect at
 * that moment.
 */
package com.symetec

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The fixed parts of [RenameDialog]: its title and the labels of its two buttons, built once.
 */
class RenameDialogSingletons private constructor() {

    private val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.fountain_rename_title)) }
    private val confirmContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fountain_rename_confirm)) }
    private val dismissContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fountain_cancel)) }

    fun title(): @Composable () -> Unit = titleContent

    fun confirmLabel(): @Composable RowScope.() -> Unit = confirmContent

    fun dismissLabel(): @Composable RowScope.() -> Unit = dismissContent

    companion object {
        @JvmField
        val INSTANCE = RenameDialogSingletons()
    }
}
