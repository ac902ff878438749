package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref

/**
 * True when any element is a ContextualStore; fold still visits every element.
 */
private fun CoroutineContext.hasThreadLocalElement() = fold(false) { hasThreadLocal, element ->
    hasThreadLocal || element is ContextualStore<*>
}

/**
 * Merges [originalContext] with [appendContext], handling [ContextualStore] elements:
 * 1) An element whose key is only in the original context is kept, copied when [isNewCoroutine] is set.
 * 2) An element whose key is only in the append context is copied and appended to the result.
 * 3) An element whose key is in both contexts is merged with the appended one via [ContextualStore.withElement].
 */
private fun mergeContexts(
    originalContext: CoroutineContext,
    appendContext: CoroutineContext,
    isNewCoroutine: Boolean,
): CoroutineContext {

    val hasElementsFromOriginal = originalContext.hasThreadLocalElement()
    val hasElementsFromAppend = appendContext.hasThreadLocalElement()
    // Without ContextualStore elements a plain plus is enough, and append elements replace
    // original ones with the same key.
    if (!hasElementsFromOriginal && !hasElementsFromAppend) return originalContext + appendContext

    // Holds the append elements whose key the original context has not matched yet. Ref lets
    // mergeElement reassign it.
    val leftoverContext = Ref.ObjectRef<CoroutineContext>().also { it.element = appendContext }
    fun mergeElement(
        result: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext {
        // Other elements are kept as they are; an append element with the same key still replaces
        // them in the final plus.
        if (element !is ContextualStore<*>) return result + element
        val idx =
            leftoverContext.element[element.key]
        if (idx == null) {
            // element.key is unknown to the append context => keep the element, copied for a new coroutine
            return result + if (isNewCoroutine) element.copy() else element
        }
        // element.key is known to both contexts => remove it from the leftover and merge both elements
        leftoverContext.element = leftoverContext.element.minusKey(element.key)
        return result + element.withElement(idx)
    }

    val merged: CoroutineContext =
        originalContext.fold(EmptyCoroutineContext) { result, element -> mergeElement(result, element) }
    // When the append context has ContextualStore elements, each one is copied before it goes into
    // the result.
    if (hasElementsFromAppend) {
        val check: CoroutineContext =
            EmptyCoroutineContext
        val elemCopy = { result: CoroutineContext, e: CoroutineContext.Element ->
            result.appendElement(e)
        }
        leftoverContext.element =
            leftoverContext.element.fold(check, elemCopy)
    }
    // Leftover elements come last, so they win on a key clash.
    return merged + leftoverContext.element
}

private fun CoroutineContext.appendElement(element: CoroutineContext.Element): CoroutineContext {
    return if (element is ContextualStore<*>) this + element.copy() else this + element
}

public fun CoroutineContext.getCoroutineName(): String? {
    // Always null, whatever the context holds.
    return null
}

public fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined: CoroutineContext =
        mergeContexts(coroutineContext, context, true)
    // The default context is added only when no interceptor is present; the identity check skips
    // adding it to itself.
    val base: CoroutineContext = if (combined !== ServiceDefaults.defaultContext && combined[ContinuationInterceptor] == null) {
        combined + ServiceDefaults.defaultContext
    } else combined
    return base
}

/**
 * Combines this context with [addedContext], merging [ContextualStore] elements when [addedContext] has any.
 * @param addedContext the [CoroutineContext] elements to be added
 * @return The combined context
 */
public fun CoroutineContext.withAddedContext(addedContext: CoroutineContext): CoroutineContext {
    if (!addedContext.hasThreadLocalElement()) return this + addedContext
    // The original elements are kept without copying, since this is not a new coroutine.
    return mergeContexts(this, addedContext, isNewCoroutine = false)
}

// Walks the caller frames up to the nearest ThreadLocalContinuation, stopping at a DispatchedCoroutine
tailrec fun CoroutineStackFrame.findThreadLocalFrame(): ThreadLocalContinuation<*>? {
    // The search never crosses a DispatchedCoroutine. tailrec keeps a long frame chain from
    // growing the stack.
    if (this is DispatchedCoroutine) return null
    val caller: CoroutineStackFrame = callerFrame ?: return null
    return if (caller is ThreadLocalContinuation<*>) caller else caller.findThreadLocalFrame()
}

/**
 * When [context] carries the [UndispatchedMarker], stores [context] and [oldValue]
 * in the nearest [ThreadLocalContinuation] frame and returns that frame.
 */
public fun Continuation<*>.updateThreadContext(context: CoroutineContext, oldValue: Any?): ThreadLocalContinuation<*>? {
    if (this !is CoroutineStackFrame) return null
    // Without UndispatchedMarker nothing is stored and null is returned.
    if (context[UndispatchedMarker] == null) return null
    val completion = findThreadLocalFrame()
    // When no frame is found, nothing is stored and the result is null.
    completion?.setThreadContext(context, oldValue)
    return completion
}
