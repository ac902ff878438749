/*
 * NgStreamingFlag that reads the helper's streaming setting on every call, without caching it.
 */
package com.alnorel.android.screens.play

import com.alnorel.android.screens.settings.GameEffectsHelper

class DefaultNgStreamingFlag(
    private val gameEffectsHelper: GameEffectsHelper,
) : NgStreamingFlag {

    override fun isEnabled(): Boolean {
        return gameEffectsHelper.isNgStreamingEnabled
    }
}
