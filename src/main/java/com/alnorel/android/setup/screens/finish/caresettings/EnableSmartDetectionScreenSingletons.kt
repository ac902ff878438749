/*
 * Exposes one shared composable lambda, the same instance as
 * `EnableSmartDetectionScreenLambda1.content`.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import androidx.compose.runtime.Composable

internal object EnableSmartDetectionScreenSingletons {
  val lambda1: @Composable () -> Unit = EnableSmartDetectionScreenLambda1.content
}
