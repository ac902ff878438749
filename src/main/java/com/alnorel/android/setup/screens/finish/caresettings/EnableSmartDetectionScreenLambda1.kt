package com.alnorel.android.setup.screens.finish.caresettings

import androidx.compose.runtime.Composable

// Screen with smart detection turned off and no-op callbacks
internal object EnableSmartDetectionScreenLambda1 {
  /**
   * Stored in a val, so every read of content returns the same lambda instance.
   */
  val content: @Composable () -> Unit = {
    EnableSmartDetectionScreen(
      false,
      {},
      {}
    )
  }
}
