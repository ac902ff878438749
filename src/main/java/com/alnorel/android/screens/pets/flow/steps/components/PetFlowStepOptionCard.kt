package com.alnorel.android.screens.pets.flow.steps.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.SingleLineText
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textMBold
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha10
import com.alnorel.android.libstyle.compose.theme.smallSize

@Composable
internal fun PetOptionCard(
    selected: Boolean,
    title: String,
    @DrawableRes iconRes: Int,
    onOptionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedCard(
        onClick = onOptionClick,
        modifier = modifier,
        border = BorderStroke(
            width = 2.dp,
            color = if (selected) PrimaryBlue else PrimaryBlueAlpha10,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = mediumSize,
                    top = largeSize,
                    end = mediumSize,
                    bottom = smallSize,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description, so the title is the only text the card offers
            // to accessibility services.
            Image(
                modifier = Modifier.size(88.dp),
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
            SingleLineText(
                text = title,
                modifier = Modifier.padding(top = 20.dp),
                style = if (selected) {
                    MaterialTheme.typography.textMBold
                } else {
                    MaterialTheme.typography.textM
                },
            )
        }
    }
}

@Preview
@Composable
internal fun PetOptionCardPreview() {
    // The preview shows only the selected state, with the PrimaryBlue border and the bold title,
    // and a no-op click handler.
    val title = "Dogs"
    MaterialTheme {
        PetOptionCard(
            selected = true,
            title = title,
            onOptionClick = {},
            iconRes = R.drawable.ic_user_04_outline,
            modifier = Modifier.padding(largeSize),
        )
    }
}
