/*
 * Builds TraceableCounter, LongState and generic State holders. Each overload without a trace
 * calls the overload that takes one, passing Trace.Default, so both forms build the same kind of
 * object.
 */
package com.symetec

object StateFactory {
    fun createIntState(
        initial: Int
    ): TraceableCounter = createIntState(initial, Trace.Default)

    fun createIntState(
        initial: Int,
        trace: Trace
    ): TraceableCounter = TraceableCounter(initial, trace)

    fun createLongState(
        initial: Long
    ): LongState = createLongState(initial, Trace.Default)

    fun createLongState(
        initial: Long,
        trace: Trace
    ): LongState = LongState(initial, trace)

    fun <T> createState(
        initial: T
    ): State<T> = createState(initial, Trace.Default)

    fun <T> createState(
        initial: T,
        trace: Trace
    ): State<T> = State(initial, trace)
}
