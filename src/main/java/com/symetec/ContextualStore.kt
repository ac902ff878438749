/*
 * A state holder that can build an overriding coroutine context and copy itself.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext

interface ContextualStore<S> : StateHolder<S> {
    fun withElement(overwritingElement: CoroutineContext.Element): CoroutineContext

    fun copy(): ContextualStore<S>
}
