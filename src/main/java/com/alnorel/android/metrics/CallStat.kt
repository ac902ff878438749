/*
 * Wraps a CallStatValue as the "call_stat" event in the CALL category.
 */
package com.alnorel.android.metrics

class CallStat(value: CallStatValue) : MetricsEvent("call_stat", value, MetricsEvent.Category.CALL)
