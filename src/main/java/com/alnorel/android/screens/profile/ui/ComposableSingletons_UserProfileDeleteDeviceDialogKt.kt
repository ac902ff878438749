package com.alnorel.android.screens.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65

/** Keyed composable lambdas used by the delete-device dialog. */
object ComposableSingletons_UserProfileDeleteDeviceDialogKt {
    /**
     * One shared instance. tracked = false suits a lambda that captures nothing. The key marks its
     * composition group and must stay unique among these lambdas.
     */
    val deleteButtonLabel: @Composable RowScope.() -> Unit =
        {
                Text(
                    text = androidx.compose.ui.res.stringResource(R.string.common_delete),
                    color = PrimaryBlueAlpha65
                )
            }
}
