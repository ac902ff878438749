/*
 * Holds an optional suspend callback for cancellation.
 */
package com.symetec

class OnCancellationHolder : CancellationConfig {

    /**
     * Null until assigned, and it can only be assigned inside this class.
     */
    var onCancellation: (suspend (Throwable, CancellationScope) -> Unit)? = null
        private set
}
