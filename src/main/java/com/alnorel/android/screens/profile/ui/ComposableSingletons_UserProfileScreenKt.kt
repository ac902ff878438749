/*
 * Supplies three composable slot lambdas for the profile screen. A settings icon and an edit icon
 * are each wrapped in composableLambdaInstance with a fixed key. A snackbar renderer passes each
 * SnackbarData's visuals to AlnorelSnackBar. None of them holds state, and each is built once when
 * the object is first accessed.
 */
package com.alnorel.android.screens.profile.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBar
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue

/** Keyed composable lambdas used by the user profile screen. */
object ComposableSingletons_UserProfileScreenKt {
    /**
     * Decorative settings icon with an explicit PrimaryBlue tint.
     */
    val navigationIcon: @Composable () -> Unit =
        composableLambdaInstance(
            key = -271379489,
            tracked = false,
            block = @Composable {
                // Without a size modifier this icon takes Icon's default size, unlike actionIcon,
                // which is pinned to 16dp.
                Icon(
                    painter = painterResource(id = R.drawable.ic_profile_settings),
                    contentDescription = null,
                    tint = PrimaryBlue
                )
            }) as @Composable () -> Unit

    /**
     * The cast throws ClassCastException for any other visuals type. Every snackbar shown through
     * this host must therefore carry AlnorelSnackBarVisuals.
     */
    val snackbarHost: @Composable (SnackbarData) -> Unit =
        { snackbarData: SnackbarData ->
                AlnorelSnackBar(
                    visuals = (snackbarData.visuals as AlnorelSnackBarVisuals)
                )
            }

    /**
     * Like navigationIcon, this is wrapped in composableLambdaInstance with tracked = false. Its
     * key, -341376086, differs from navigationIcon's -271379489.
     */
    val actionIcon: @Composable () -> Unit =
        composableLambdaInstance(
            key = -341376086,
            tracked = false,
            block = @Composable {
                // No tint is passed, so the icon takes LocalContentColor from the slot it is
                // placed in rather than a fixed theme color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_edit),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }) as @Composable () -> Unit
}
