/*
 * Carries a coroutine's name in its context under the Key companion, and compares and hashes by
 * that name alone, so two elements with the same name are equal.
 */
package com.symetec

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries the name of a coroutine.
 */
public class CoroutineNameElement(
    public val name: String
) : AbstractCoroutineContextElement(CoroutineNameElement) {
    /**
     * Prints as CoroutineName(name), e.g. CoroutineName(worker) for the name worker.
     */
    override fun toString(): String = "CoroutineName($name)"

    public companion object Key : CoroutineContext.Key<CoroutineNameElement>

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is CoroutineNameElement) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        return name.hashCode()
    }
}
