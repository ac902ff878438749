/*
 * Holds a volatile Int whose every assignment through the property is logged to trace as
 * set(value), unless trace is Trace.None; toString shows just the number.
 */
package com.symetec

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class TraceableCounter(value: Int, private val trace: Trace) {
  @Volatile
  var value: Int = value
    set(value) {
      field = value
      trace.takeIf { it != Trace.None }?.info("set($value)")
    }

  override fun toString(): String = value.toString()

  private companion object {
    private val VALUE_UPDATER = AtomicIntegerFieldUpdater
      .newUpdater(TraceableCounter::class.java, TraceableCounter::value.name)
  }
}
