package com.symetec

import kotlin.coroutines.CoroutineContext

/**
 * Context scope. Wraps given [coroutine context][coroutineContext].
 */
class ContextScope(private val context: CoroutineContext) : CoroutineScope {

    /**
     * Returns the context of this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * The text names the wrapped context so that scopes can be told apart when printed.
     */
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
