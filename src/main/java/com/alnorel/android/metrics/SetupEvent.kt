/*
 * Wraps a setup value as a metrics event named after the metric type, always in the SETUP
 * category.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.SetupEventValue

class SetupEvent(
    metricType: MetricType,
    value: SetupEventValue
) :
    MetricsEvent(metricType.name, value, MetricsEvent.Category.SETUP)
