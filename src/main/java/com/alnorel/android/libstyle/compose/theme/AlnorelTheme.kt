/*
 * Wraps content in a Material 3 theme with a fixed light color scheme and the library typography.
 * Inside that theme it provides the library typography, radius shapes and ripple color through
 * composition locals.
 */
package com.alnorel.android.libstyle.compose.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Roles not listed keep the lightColorScheme defaults. Every surface and container role set here
 * is PureWhite, and content on surfaces uses PrimaryBlue.
 */
private val AlnorelColorScheme = lightColorScheme(
    primary = YellowLight,
    primaryContainer = PureWhite,
    secondary = YellowLight,
    tertiary = PureWhite,
    background = PureWhite,
    surface = PureWhite,
    onSurface = PrimaryBlue,
    surfaceVariant = PureWhite,
    surfaceContainerLowest = PureWhite,
    surfaceDim = PureWhite,
    surfaceContainer = PureWhite,
    surfaceContainerHigh = PureWhite,
    surfaceContainerHighest = PureWhite,
)

/**
 * The opt-in covers the ripple configuration local provided below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlnorelTheme(
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = AlnorelColorScheme,
        typography = getDefaultTypography().mergeInto(MaterialTheme.typography),
    ) {
        // Nested inside MaterialTheme so content sees both the theme and these locals. A new
        // AlnorelRadiusShapes is built on each recomposition, and its value equality makes
        // successive instances compare equal.
        CompositionLocalProvider(
            LocalAlnorelTypography provides getDefaultTypography(),
            LocalRadiusShapes provides AlnorelRadiusShapes(),
            LocalRippleConfiguration provides RippleConfiguration(color = PrimaryBlue),
            content = { content() },
        )
    }
}
