/*
 * Builds one default set of Alnorel text styles and exposes it to composables. A three-weight font
 * family feeds baseTextStyle. baseTextStyle is copied into per-size base styles, and those into
 * defaultTypography, which is the fallback of LocalAlnorelTypography. The Typography extension
 * getters below read whatever that local currently holds. Top-level properties initialize in
 * declaration order, and LocalAlnorelTypography's default is a lambda, so defaultTypography,
 * declared later, is read only when the local is first read without a provider.
 */
@file:JvmName("AlnorelTypographyKt")

package com.alnorel.android.libstyle.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alnorel.android.R

/**
 * Provides the current [AlnorelTypography]; defaults to the typography returned by [getDefaultTypography].
 */
public val LocalAlnorelTypography: ProvidableCompositionLocal<AlnorelTypography> =
    staticCompositionLocalOf<AlnorelTypography> { defaultTypography }

/**
 * Each weight maps to its own font resource, so Bold, Normal and Medium text render in different
 * typefaces and a style's fontWeight picks the typeface.
 */
private val fontFamily: FontFamily = FontFamily(
    Font(
        resId = R.font.gilroy_bold,
        weight = FontWeight.Bold
    ),
    Font(
        resId = R.font.karla_regular,
        weight = FontWeight.Normal
    ),
    Font(
        resId = R.font.montserrat_medium,
        weight = FontWeight.Medium
    ),
)

/**
 * includeFontPadding = false drops the extra font padding above and below glyphs, so lineHeight
 * alone sets line spacing. It is public because AlnorelTypography.mergeInto merges it into
 * Material slots that have no Alnorel style.
 */
public val baseTextStyle: TextStyle = TextStyle(
    color = PrimaryBlue,
    fontFamily = fontFamily,
    platformStyle = PlatformTextStyle(
        includeFontPadding = false
    )
)

private val textLStyle: TextStyle = baseTextStyle.copy(
    fontSize = 16.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.32).sp,
)

private val textMStyle: TextStyle = baseTextStyle.copy(
    fontSize = 14.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.15).sp,
)

/**
 * Shared base for textMBold and textMBoldCapitalized, so both keep textM's 14sp size and 20sp line
 * height.
 */
private val textMBoldStyle: TextStyle = textMStyle.copy(
    fontWeight = FontWeight.Bold,
)

/**
 * This Medium weight is why mergeInto resets bodySmall to Normal.
 */
private val textSStyle = baseTextStyle.copy(
    fontSize = 12.sp,
    lineHeight = 18.sp,
    fontWeight = FontWeight.Medium,
    letterSpacing = 0.sp
)
private val textXSStyle = baseTextStyle.copy(
    fontSize = 10.sp,
    lineHeight = 16.sp,
    fontWeight = FontWeight.Medium,
    letterSpacing = 0.2.sp
)

/**
 * Every style starts from baseTextStyle, so all share its color, font family and padding. The
 * Capitalized variants change only letterSpacing and, for textMCapitalized, weight. No style here
 * changes letter case, so callers must supply uppercase text themselves.
 */
private val defaultTypography: AlnorelTypography = AlnorelTypography(
    h1 = baseTextStyle.copy(
        fontSize = 35.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.8).sp,
        lineHeight = 40.sp,
    ),
    h2 = baseTextStyle.copy(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = (-1).sp,
        lineHeight = 32.sp,
    ),
    h3 = baseTextStyle.copy(
        fontSize = 21.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.5).sp,
        lineHeight = 24.sp,
    ),
    textL = textLStyle,

    textLBold = textLStyle.copy(
        fontWeight = FontWeight.Bold
    ),

    textM = textMStyle,
    textMCapitalized = textMStyle.copy(
        fontWeight = FontWeight.Medium,
        letterSpacing = 1.29.sp
    ),
    textMBold = textMBoldStyle,
    textMBoldCapitalized = textMBoldStyle.copy(
        letterSpacing = 1.29.sp
    ),

    textS = textSStyle,
    textSCapitalized = textSStyle.copy(
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.8.sp
    ),

    textXS = textXSStyle,
    textXSBold = textXSStyle.copy(
        fontWeight = FontWeight.Bold,
    ),
)

/**
 * Returns the same instance on every call, and it is also the local's fallback value.
 */
public fun getDefaultTypography(): AlnorelTypography = defaultTypography


/**
 * The Typography receiver is ignored. The value comes from LocalAlnorelTypography, so it can only
 * be read during composition.
 */
public val Typography.H1: TextStyle
    /**
     * ReadOnlyComposable fits because each getter only reads a composition local. Without a
     * provider, every getter returns the matching defaultTypography style.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.h1

public val Typography.H2: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.h2

public val Typography.H3: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.h3

public val Typography.textL: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textL

public val Typography.textLBold: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textLBold

public val Typography.textM: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textM

public val Typography.textMBold: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textMBold

public val Typography.textMBoldCapitalized: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textMBoldCapitalized

public val Typography.textMCapitalized: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textMCapitalized

public val Typography.textS: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textS

public val Typography.textSCapitalized: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textSCapitalized

/**
 * textXS and textXSBold differ only in weight, Medium versus Bold, and both are 10sp.
 */
public val Typography.textXS: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textXS

public val Typography.textXSBold: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = LocalAlnorelTypography.current.textXSBold
