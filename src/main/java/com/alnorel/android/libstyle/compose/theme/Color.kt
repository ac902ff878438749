/*
 * Defines the library palette as top-level Color constants that the theme reads directly. Each
 * literal is packed ARGB with alpha in the top byte. The Alpha-suffixed values are copies of a
 * base color with only alpha changed.
 */
package com.alnorel.android.libstyle.compose.theme

import androidx.compose.ui.graphics.Color

// Colors
val TransparentWhite = Color(0x00FFFFFF)
val Black = Color(0xFF000000)
/**
 * Alpha is a fraction from 0 to 1, so .24F keeps Black's RGB and draws it at 24 percent opacity.
 */
val BlackAlpha24 = Black.copy(alpha = .24F)
val White = Color(0xFFFFFFFF)
val WhiteAlpha65 = White.copy(alpha = .65F)
private val PureWhiteAlt = Color(0xFFF3F3F4)
val PureWhite = Color(0xFFFFFFFF)

val PrimaryBlue = Color(0xFF171716)
val PrimaryBlueAlpha06 = PrimaryBlue.copy(alpha = .06F)
val PinkLight = Color(0xFFF1F1F1)
val PrimaryBlueAlpha10 = PrimaryBlue.copy(alpha = .1F)
val PrimaryBlueAlpha22 = PrimaryBlue.copy(alpha = .22F)
val GrayMedium = Color(0xFFCCCCCC)
val PrimaryBlueAlpha44 = PrimaryBlue.copy(alpha = .44F)
val PrimaryBlueAlpha65 = PrimaryBlue.copy(alpha = .65F)
val Peach = Color(0xFFF4A614)
val YellowLight = Color(0xFFF9B72F)
/**
 * Built from the same literal as YellowLight rather than from YellowLight itself, so editing
 * YellowLight leaves this tint unchanged.
 */
val YellowLightAlpha14 = Color(0xFFF9B72F).copy(alpha = 0.14F)
val OrangeLight = Color(0xFFFEF5E2)
val DarkGreen = Color(0xFF219653)
val DarkNavy = Color(0xFF46C786)
val DarkSlateAlpha14 = Color(0xFF2ED983).copy(alpha = 0.14F)
val GrayLight = Color(0xFFE2FAEE)
val GrayMuted = Color(0xFFC62D2D)
val GrayWarm = Color(0xFFDA4848)
val CoralAlpha14 = Color(0xFFFF8888).copy(alpha = 0.14F)
val PaleYellow = Color(0xFFFFEAEA)
