/*
 * These are the read-only settings a game session consults: player type, an optional call test
 * sequence, and two streaming switches.
 */
package com.alnorel.android.screens.settings

import com.alnorel.android.play.PlayActivity
import com.alnorel.android.screens.settings.config.CallTestingConfig

interface GameEffectsHelper {
    val playerType: PlayActivity.PlayerType
    val callTestSequence: CallTestingConfig.Sequence?
    val isShangYungEnabled: Boolean
    val isNgStreamingEnabled: Boolean
}
