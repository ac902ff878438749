/*
 * Wraps a CallDeinitValue as a MetricsEvent with the fixed name call_deinit, under Category.CALL.
 */
package com.alnorel.android.metrics

class CallDeinit(value: CallDeinitValue) : MetricsEvent("call_deinit", value, Category.CALL)
