/*
 * Creates the main coroutine dispatcher from a ComponentFactory2 and reports failures: a creation
 * error is rethrown as is, and with no cause an IllegalStateException names the dependency to add.
 */
package com.symetec

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MissingMainCoroutineDispatcher

internal fun missingMainDispatcher(): Nothing = throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")

/**
 * Any Throwable from instantiate reaches throwCause, and because it is non-null it is rethrown
 * unchanged.
 */
internal fun ComponentFactory2.createDispatcher(factories: List<ComponentFactory2>): MainCoroutineDispatcher {
    return try {
        instantiate(factories)
    } catch (e: Throwable) {
        throwCause(e, name)
    }
}

// Never returns normally: rethrows the cause or reports the missing dispatcher.
private fun throwCause(cause: Throwable? = null, errorHint: String? = null): MissingMainCoroutineDispatcher {
    if (cause != null) throw cause
    missingMainDispatcher()
}

/**
 * True when the dispatcher's immediate variant is a MissingMainCoroutineDispatcher.
 */
internal fun MainCoroutineDispatcher.isMissingDispatcher(): Boolean = immediate is MissingMainCoroutineDispatcher
