package com.alnorel.android.libstyle.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Alnorel text styles; mergeInto places them into Material3 slots so Material components pick them
 * up.
 */
public data class AlnorelTypography(
  public val h1: TextStyle,
  public val h2: TextStyle,
  public val h3: TextStyle,
  public val textL: TextStyle,
  public val textLBold: TextStyle,
  public val textM: TextStyle,
  public val textMCapitalized: TextStyle,
  public val textMBold: TextStyle,
  public val textMBoldCapitalized: TextStyle,
  public val textS: TextStyle,
  public val textSCapitalized: TextStyle,
  public val textXS: TextStyle,
  public val textXSBold: TextStyle,
) {
  /**
   * Slots without a Alnorel style keep their Material size but take baseTextStyle's color, font
   * family and font padding. textS is Medium, so bodySmall forces Normal.
   */
  public fun mergeInto(currentTypography: Typography): Typography = currentTypography.copy(
    displayLarge = currentTypography.displayLarge.merge(baseTextStyle),
    displayMedium = currentTypography.displayMedium.merge(baseTextStyle),
    displaySmall = h1,
    headlineLarge = currentTypography.headlineLarge.merge(baseTextStyle),
    headlineMedium = h2,
    headlineSmall = currentTypography.headlineSmall.merge(baseTextStyle),
    titleLarge = h3,
    titleMedium = textL.copy(fontWeight = FontWeight.Medium),
    titleSmall = textM.copy(fontWeight = FontWeight.Medium),
    bodyLarge = textL,
    bodyMedium = textM,
    bodySmall = textS.copy(fontWeight = FontWeight.Normal),
    labelLarge = textL.copy(fontWeight = FontWeight.Medium),
    labelMedium = textS,
    labelSmall = textXS,
  )
}
