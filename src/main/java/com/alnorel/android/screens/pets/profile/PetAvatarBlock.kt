/*
 * Draws a pet's avatar with a small edit button overlaid on its bottom-end corner. Tapping the
 * button only calls onAvatarChangeClick, so the caller decides what changing the avatar does. The
 * Box stacks its children, so the button, declared second, is drawn on top of the avatar.
 */
package com.alnorel.android.screens.pets.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelAvatar
import com.alnorel.android.libstyle.compose.theme.Black
import com.alnorel.android.libstyle.compose.theme.extraSmallSize
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22
import com.alnorel.android.libstyle.compose.theme.White

/**
 * avatarUrl may be null; both it and name go straight to AlnorelAvatar, which decides how to show
 * them.
 */
@Composable
internal fun PetAvatarBlock(
    name: String,
    avatarUrl: String?,
    onAvatarChangeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to this outer Box, so it places the whole block while the
    // inner sizes stay fixed.
    Box(
        modifier = modifier,
    ) {

        // The avatar is fixed at 144 dp, and its text style keeps H2 with only the font size
        // changed to 70 sp.
        AlnorelAvatar(
            avatarUrl = avatarUrl,
            name = name,
            modifier = Modifier
                .size(144.dp),
            textStyle = MaterialTheme.typography.H2.copy(fontSize = 70.sp),
        )

        // The 32 dp button is inset by extraSmallSize from the Box's bottom and end edges, and its
        // 16 dp icon has no content description. The disabled colors repeat the enabled ones.
        OutlinedIconButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(extraSmallSize)
                .size(32.dp),
            onClick = onAvatarChangeClick,
            colors = IconButtonColors(
                containerColor = White,
                contentColor = Black,
                disabledContainerColor = White,
                disabledContentColor = Black,
            ),
            border = BorderStroke(
                width = 1.dp,
                color = PrimaryBlueAlpha22,
            ),
            content = {
                Icon(
                    modifier = Modifier
                        .size(16.dp),
                    painter = painterResource(id = R.drawable.ic_edit),
                    contentDescription = null,
                )
            },
        )
    }
}
