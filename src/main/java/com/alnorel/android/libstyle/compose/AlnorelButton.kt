/*
 * Renders the library's uppercase outlined button. Each AlnorelButtonStyle is mapped through
 * private exhaustive when-extensions to a container color, content color, border and text style,
 * and each AlnorelButtonSize to a minimum height. AlnorelButton resolves these on each
 * recomposition, lets non-null caller colors override the style's, and passes the result to
 * Material3 OutlinedButton with an optional leading icon. No when has an else branch, so a new
 * enum value will not compile until every mapping here covers it.
 */
package com.alnorel.android.libstyle.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle.PRIMARY
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle.PRIMARY_WHITE
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle.SECONDARY
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle.SECONDARY_DARK
import com.alnorel.android.libstyle.compose.theme.radiusXXL
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha06
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha22
import com.alnorel.android.libstyle.compose.theme.textMBoldCapitalized
import com.alnorel.android.libstyle.compose.theme.textMCapitalized
import com.alnorel.android.libstyle.compose.theme.TransparentWhite
import com.alnorel.android.libstyle.compose.theme.White

@Composable
fun AlnorelButton(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    buttonStyle: AlnorelButtonStyle,
    buttonSize: AlnorelButtonSize,
    containerColor: Color? = null,
    contentColor: Color? = null,
    @DrawableRes icon: Int? = null,
    modifier: Modifier = Modifier,
) {

    // Caller colors take precedence over style colors: for example, SECONDARY with contentColor
    // null gives PrimaryBlue text. The disabled colors stay at the ButtonDefaults values.
    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor ?: buttonStyle.getContainerColor(),
        contentColor = contentColor ?: buttonStyle.getContentColor()
    )

    val border: BorderStroke? = buttonStyle.getBorderStroke()

    val shape = MaterialTheme.shapes.radiusXXL

    // heightIn sets only a floor, so a size M button is at least 40dp tall but grows if its
    // content needs more.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = buttonSize.getButtonHeight()),
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border,
    ) {
        // The icon is decorative, with a null content description. It sits before the label, 8dp
        // away from it.
        if (icon != null) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = ButtonIconPadding)
            )
        }

        // The style's color is replaced with the resolved content color, so a caller override also
        // tints the label. Kotlin's uppercase() does not depend on the device locale.
        Text(
            text = text.uppercase(),
            style = buttonStyle.getButtonTextStyle().copy(color = colors.contentColor)
        )
    }

}

@Composable
private fun AlnorelButtonStyle.getBorderStroke(): BorderStroke? {
    return when (this) {
        // Only SECONDARY is outlined; a null border makes OutlinedButton draw none.
        PRIMARY, SECONDARY_DARK, PRIMARY_WHITE-> null
        SECONDARY -> BorderStroke(ButtonBorderWidth, PrimaryBlueAlpha22)
    }
}

@Composable
private fun AlnorelButtonStyle.getContainerColor(): Color {
    return when (this) {
        // PRIMARY follows the theme's primary color, so it changes with the MaterialTheme in
        // scope. The other styles use fixed palette colors.
        PRIMARY -> MaterialTheme.colorScheme.primary
        SECONDARY, PRIMARY_WHITE -> TransparentWhite
        SECONDARY_DARK -> PrimaryBlueAlpha06
    }
}

@Composable
private fun AlnorelButtonStyle.getContentColor(): Color {
    return when(this) {
        PRIMARY -> White
        SECONDARY, SECONDARY_DARK, PRIMARY_WHITE -> PrimaryBlue
    }
}

/**
 * Public entry point to the otherwise private text-style mapping.
 */
@Composable
fun AlnorelButtonStyle.getButtonTextStyle(): TextStyle = this.getContentStyle()

@Composable
private fun AlnorelButtonStyle.getContentStyle(): TextStyle {
    return when(this) {
        PRIMARY,
        SECONDARY_DARK,
        PRIMARY_WHITE -> MaterialTheme.typography.textMBoldCapitalized
        SECONDARY -> MaterialTheme.typography.textMCapitalized
    }
}

/**
 * Keep these values in step with the height notes in AlnorelButtonSize.
 */
private fun AlnorelButtonSize.getButtonHeight(): Dp {
    return when(this) {
        AlnorelButtonSize.S -> 32.dp
        AlnorelButtonSize.M -> 40.dp
        AlnorelButtonSize.L -> 48.dp
    }
}

private val ButtonBorderWidth = 1.dp
private val ButtonIconPadding = 8.dp
