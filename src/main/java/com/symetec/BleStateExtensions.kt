package com.symetec

import no.nordicsemi.android.ble.BleManager
import kotlinx.coroutines.flow.Flow

fun BleManager.asState(): xj1 {
    return xj1.fromState(this)
}

/**
 * Repeated reads reuse the installed StateObserver and its channel; any other observer type throws
 * IllegalStateException.
 */
val BleManager.stateFlow: Flow<xj1>
    get() {
        val observer = connectionObserver
        return when (observer) {
            null -> {
                val stateObserver = StateObserver(asState())
                setConnectionObserver(stateObserver)
                stateObserver.channel
            }

            is StateObserver -> {
                observer.channel
            }

            else -> {
                error("Observer already set")
            }
        }
    }
