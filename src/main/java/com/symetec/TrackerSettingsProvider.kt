/*
 * Exposes nullable tracker settings and a suspending refresh that implementations may override.
 */
package com.symetec

import kotlin.time.Duration

interface TrackerSettingsProvider {
    val enabled: Boolean?
    val interval: Duration?
    val threshold: Double?

    /**
     * Does nothing by default.
     */
    suspend fun refresh() {
    }
}
