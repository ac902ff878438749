/*
 * Combines StateFlow with MutableSharedFlow, makes value writable and adds a Boolean-returning
 * compareAndSet. Subclasses must opt in to ExperimentalForInheritanceCoroutinesApi.
 */
package com.symetec

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

@SubclassOptInRequired(ExperimentalForInheritanceCoroutinesApi::class)
public interface MutableStateFlow<T> : StateFlow<T>, MutableSharedFlow<T> {
    public override var value: T

    public fun compareAndSet(expect: T, update: T): Boolean
}
