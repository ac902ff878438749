package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Scope for a group of requests bound to one result: the first request that fails stores its error
 * in [failure] (under [mutex]) and cancels the others.
 */
class BindingScope(override val coroutineContext: CoroutineContext) : CoroutineScope {

    val mutex = Mutex()

    var failure: Throwable? = null
}
