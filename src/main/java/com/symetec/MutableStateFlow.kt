package com.symetec

@SubclassOptInRequired(ExperimentalInheritanceApi::class)
public interface MutableStateFlow<T> : Flow2<T>, MutableSharedFlow<T> {
    public override var value: T

    /**
     * Stores update only if the current value equals expect, and reports whether it did.
     */
    public fun compareAndSet(expect: T, update: T): Boolean
}
