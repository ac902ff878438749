/*
 * A PendingValue that also accepts values or errors, each reporting a Boolean.
 */
package com.symetec

@SubclassOptInRequired(ExperimentalApi::class)
interface ValueSink<T> : PendingValue<T> {
    fun accept(value: T): Boolean
    fun onError(exception: Throwable): Boolean
}
