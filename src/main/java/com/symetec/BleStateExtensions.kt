/*
 * Exposes a BleManager's connection state as a Flow. The first access installs a StateObserver,
 * seeded with the current state, as the manager's connection observer; later accesses reuse its
 * channel. If any other observer is already set, access fails with IllegalStateException.
 */
package com.symetec

import no.nordicsemi.android.ble.BleManager
import kotlinx.coroutines.flow.Flow
import no.nordicsemi.android.ble.ktx.state.ConnectionState

fun BleManager.asState(): ConnectionState {
    return ConnectionState.of(this)
}

val BleManager.stateFlow: Flow<ConnectionState>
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
