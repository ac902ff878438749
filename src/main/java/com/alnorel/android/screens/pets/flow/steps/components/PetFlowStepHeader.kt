/*
 * Draws the centered header of a pet flow step as a top-down Column: an 88dp icon, a title in the
 * H3 style and an optional subtitle in a translucent blue textL style. When iconRes is null, an
 * empty 88dp Spacer takes the icon's place, so the title sits at the same height with or without
 * an icon. A null subtitle emits nothing, and the Column then ends after the title.
 */
package com.alnorel.android.screens.pets.flow.steps.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.textL

@Composable
internal fun PetFlowStepHeader(
    @DrawableRes iconRes: Int?,
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
) {
    // The padding is chained after the caller's modifier, so anything the caller set, such as a
    // background, covers the padded area as well.
    Column(
        modifier = modifier.padding(horizontal = mediumSize, vertical = extraLargeSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // let returns the Unit produced by Image, which is never null, so the elvis Spacer runs
        // only when iconRes itself is null.
        iconRes?.let {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the texts.
            Image(
                modifier = Modifier.size(88.dp),
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
        } ?: Spacer(modifier = Modifier.size(88.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = largeSize),
            textAlign = TextAlign.Center,
            text = title,
            style = MaterialTheme.typography.H3,
        )
        subtitle?.let {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = smallSize),
                color = PrimaryBlueAlpha65,
                textAlign = TextAlign.Center,
                text = subtitle,
                style = MaterialTheme.typography.textL,
            )
        }
    }
}
