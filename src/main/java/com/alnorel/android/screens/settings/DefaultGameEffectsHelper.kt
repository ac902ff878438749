/*
 * Supplies GameEffectsHelper values from SharedPreferences, read again on every property access,
 * so a change made in the developer settings applies at the next read. The player type is fixed to
 * GAME.
 */
package com.alnorel.android.screens.settings

import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.alnorel.android.BuildConfig
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.screens.settings.config.CallTestingConfig

@StabilityInferred(parameters = 0)
class DefaultGameEffectsHelper(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : GameEffectsHelper {

    override val playerType = PlayActivity.PlayerType.GAME

    /**
     * Decoded from stored JSON on each access. It is null when nothing is stored, because Gson
     * returns null for a null string.
     */
    override val callTestSequence: CallTestingConfig.Sequence?
        get() = gson.fromJson(
            sharedPreferences.getString("key_test_call_config_value", null),
            CallTestingConfig.Sequence::class.java
        )

    override val isShangYungEnabled: Boolean
        get() = (!BuildConfig.PRODUCTION_ENABLED &&
                sharedPreferences.getBoolean("key_enable_shang_yung", true))

    override val isNgStreamingEnabled: Boolean
        get() = sharedPreferences.getBoolean("key_enable_ng_streaming", true)
}
