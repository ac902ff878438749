package com.alnorel.android.screens.profile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.shimmerEffect
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22

/** Keyed composable lambdas used by the devices block, including image loading and error slots. */
object ComposableSingletons_UserProfileDevicesBlockKt {
    /**
     * Decorative arrow: a null contentDescription keeps it out of accessibility announcements. It
     * is 16.dp here but 24.dp in the pets block.
     */
    val deviceButtonIcon: @Composable RowScope.() -> Unit =
        {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_small),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }

    /**
     * No size modifier, so Icon's default size applies. The PrimaryBlueAlpha22 tint replaces
     * LocalContentColor.
     */
    val trailingIcon: @Composable () -> Unit =
        composableLambdaInstance(
            key = 1255618678,
            tracked = false,
            block = @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = null,
                    tint = PrimaryBlueAlpha22
                )
            }) as @Composable () -> Unit

    /**
     * A bare Box with no content or size gets its shimmer area only from incoming minimum
     * constraints.
     */
    val loadingPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        { _ ->
                Box(
                    modifier = Modifier.shimmerEffect()
                )
            }

    /**
     * Draws nothing, so the slot stays blank for AsyncImagePainter.State.Error.
     */
    val errorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        { _ -> }

    /**
     * The same shimmer as loadingPlaceholder, kept as a separate instance.
     */
    val loadingBox: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        { _ ->
                Box(
                    modifier = Modifier.shimmerEffect()
                )
            }

    /**
     * Also draws nothing for AsyncImagePainter.State.Error.
     */
    val emptyContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        { _ -> }
}
