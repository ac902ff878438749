/*
 * Builds a care-timeline metrics event whose type is the given MetricType constant's name.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.CareTimelineEventValue

class CareTimelineEvent(
    metricType: MetricType,
    value: CareTimelineEventValue
) : MetricsEvent(
    metricType.name,
    value,
    Category.CARE_TIMELINE
)
