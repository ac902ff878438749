/*
 * Compose avatars for pet journal events, built from a Coil-loaded remote image and local
 * drawables. A remote image shows a shimmer box while it loads and the name's first letter if
 * loading fails. The dual image stacks two remote images in one 48.dp box. The avatar box takes
 * any of these as its content lambda and can lay a service icon over its bottom-end corner.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import com.symetec.RoundedCornersTransformation
import coil.compose.SubcomposeAsyncImage
import com.alnorel.android.libstyle.compose.shimmerEffect
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.OrangeLight
import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.libstyle.compose.theme.radiusShape
import com.alnorel.android.libstyle.compose.theme.White

/**
 * Loads imageModel.imageUrl, crossfading in when ready. size applies only to the loaded image's
 * modifier; the loading and error placeholders each request a fixed 48.dp, which matches the
 * default.
 */
@Composable
fun PetJournalRemoteImage(
    imageModel: PetJournalRemoteImageModel,
    imageModifier: Modifier = Modifier,
    size: Dp = 48.dp
) {
    // The rounded-corners transformation reshapes the fetched bitmap itself, while the
    // placeholders get their rounding from a clip with the theme's radiusShape.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageModel.imageUrl)
            .transformations(RoundedCornersTransformation(80f))
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = imageModifier.size(size),
        loading = {
            PetJournalEventRemoteImageShimmerPlaceholder()
        },
        error = {
            PetJournalRemoteImageFirstLetterNamePlaceHolder(imageModel.name)
        },
    )
}

/**
 * Error fallback for a remote image: an OrangeLight rounded tile with one Peach letter centred on
 * it.
 */
@Composable
fun PetJournalRemoteImageFirstLetterNamePlaceHolder(name: String) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(MaterialTheme.shapes.radiusShape)
            .background(
                color = OrangeLight,
                shape = MaterialTheme.shapes.radiusShape
            ),
    ) {
        // Takes only the first character, so "rex" shows "R". An empty name gives an empty string,
        // leaving a blank tile rather than failing.
        Text(
            text = name.firstOrNull()?.toString().orEmpty().uppercase(),
            modifier = Modifier.align(Alignment.Center),
            color = Peach,
            style = MaterialTheme.typography.H3
        )
    }
}

/**
 * Loading fallback: a rounded 48.dp box whose look comes entirely from shimmerEffect.
 */
@Composable
internal fun PetJournalEventRemoteImageShimmerPlaceholder() {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(MaterialTheme.shapes.radiusShape)
            .shimmerEffect()
    )
}

@Composable
fun PetJournalEventDualImage(
    firstImageModel: PetJournalRemoteImageModel,
    secondImageModel: PetJournalRemoteImageModel
) {
    // The second image is placed first, so it is drawn underneath the first one.
    Box(
        modifier = Modifier.size(48.dp)
    ) {
        // At 32.dp in the top-end corner, it sits mostly clear of the larger first image in the
        // bottom-start corner.
        PetJournalRemoteImage(
            imageModel = secondImageModel,
            imageModifier = Modifier
                .size(32.dp)
                .align(Alignment.TopEnd)
        )

        // Drawn last so it overlaps the second image. The offset pushes it 4.dp past the box's
        // bottom-left corner. The border follows the offset and paints a 4.dp White ring inside
        // the 40.dp, which separates the two images where they overlap.
        PetJournalRemoteImage(
            imageModel = firstImageModel,
            imageModifier = Modifier
                .size(40.dp)
                .align(Alignment.BottomStart)
                .offset(
                    x = (-4).dp,
                    y = 4.dp,
                )
                .border(
                    width = 4.dp,
                    color = White,
                    shape = MaterialTheme.shapes.radiusShape
                )
        )
    }
}

@Composable
fun PetJournalEventDeviceImage(@DrawableRes deviceImageRes: Int) {
    // A null contentDescription makes the icon decorative, so accessibility services skip it.
    Image(
        painter = painterResource(id = deviceImageRes),
        contentDescription = null,
        modifier = Modifier. size(48.dp)
    )
}

@Composable
fun PetJournalEventAvatar(
    @DrawableRes serviceIconRes: Int?,
    hasBorderApplied: Boolean,
    imageComposable: @Composable BoxScope.() -> Unit
) {
    // The extra 8.dp of width leaves room for the service icon. At BottomEnd the 32.dp icon spans
    // 24–56 across and 16–48 down. The 4.dp offset moves it to 28–60 and 20–52, so it overhangs
    // the box by 4.dp and overlaps the 48.dp image between 28 and 48.
    Box(
        modifier = Modifier.size(56.dp, 48.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn before the icon, so the icon paints on top. The BoxScope receiver lets the content
        // call align.
        imageComposable()

        // With a null resource no icon is added, and hasBorderApplied has no effect.
        serviceIconRes?.let { icon ->
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .offset(
                        x = 4.dp,
                        y = 4.dp,
                    )
                    .align(Alignment.BottomEnd)
                    .then(
                        if (hasBorderApplied) {
                            // The White ring is drawn inside the icon's 32.dp, so it makes the
                            // icon stand out against the image underneath.
                            Modifier.border(
                                width = 4.dp,
                                color = White,
                                shape = MaterialTheme.shapes.radiusShape
                            )
                        } else Modifier
                    )

            )
        }
    }
}
