/*
 * The circle-clipped box with the light blue tint holds either a cropped network image or one
 * initial, so both cases share the same size and shape.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import coil.compose.AsyncImage
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10

/**
 * Round avatar: the picture at [avatarUrl] when there is one, else the first letter of [name] on a
 * tinted circle.
 */
@Composable
fun AlnorelAvatar(
    avatarUrl: String?,
    name: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(PrimaryBlueAlpha10),
        contentAlignment = Alignment.Center,
    ) {
        // An empty URL counts as missing and falls back to the initial.
        if (avatarUrl.isNullOrEmpty()) {
            // Leading spaces are trimmed before taking the first character, so " anna" shows "A";
            // an empty or blank name leaves the circle without a letter.
            Text(
                text = name.trim().take(1).uppercase(),
                style = textStyle,
                color = PrimaryBlue,
            )
        } else {
            // Crop scales the image to cover the whole circle and cuts off what falls outside.
            AsyncImage(
                model = avatarUrl,
                contentDescription = name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
