/*
 * Wraps a CallEndValue as a MetricsEvent with the fixed name call_end, under Category.CALL.
 */
package com.alnorel.android.metrics

class CallEnd(value: CallEndValue) : MetricsEvent("call_end", value, Category.CALL)
