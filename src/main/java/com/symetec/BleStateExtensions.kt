package com.symetec

import no.nordicsemi.android.ble.b

fun b.asState(): xj1 {
    return xj1.fromState(this)
}

/**
 * Repeated reads reuse the installed StateObserver and its channel; any other observer type throws
 * IllegalStateException.
 */
val b.stateFlow: zq3<xj1>
    get() {
        val observer = e()
        return when (observer) {
            null -> {
                val stateObserver = StateObserver(asState())
                A(stateObserver)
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
