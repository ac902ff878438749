package com.alnorel.android.screens.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.R

/** Keyed composable lambdas used by the pets block. */
object ComposableSingletons_UserProfilePetsBlockKt {
    /**
     * Same arrow drawable as the devices block, but at 24.dp. A null contentDescription leaves it
     * out of accessibility announcements.
     */
    val petButtonIcon: @Composable RowScope.() -> Unit =
        {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_small),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
}
