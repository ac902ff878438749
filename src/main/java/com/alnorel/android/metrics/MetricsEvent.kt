/*
 * Base type for a metrics event that holds a type string, a payload value, a category and an
 * optional resource, and derives its issuer from the category. Equality and hashing use the type
 * plus the payload's ts when the payload is an EventValue.
 */
package com.alnorel.android.metrics

import androidx.annotation.Keep
import com.alnorel.android.core.network.entity.metrics.EventResource
import com.alnorel.android.metrics.model.EventValue

@Keep
open class MetricsEvent @JvmOverloads constructor(
        var type: String,
        var value: Any,
        val category: Category,
        var resource: EventResource? = null
) {

    enum class Category {
        GENERIC,
        CALL,
        CALL_NATIVE,
        SETUP,
        CARE_TIMELINE
    }

    enum class IssuedBy {
        DEVICE,
        USER,
        LEGACY
    }

    /**
     * SETUP events count as user-issued, and every other category counts as device-issued.
     */
    val issuedBy = if (category == Category.SETUP) IssuedBy.USER else IssuedBy.DEVICE

    fun valueAsEvent(): EventValue? {
        if (value is EventValue) {
            return value as EventValue
        }
        return null
    }

    override fun hashCode(): Int {
        val hash: Int = if (valueAsEvent() != null) {
            valueAsEvent()!!.ts.toInt()
        } else {
            value.hashCode()
        }
        return type.hashCode() * 31 + hash
    }

    override fun equals(event: Any?) = when {
        this === event ->
            true
        event !is MetricsEvent ->
            false
        else -> {
            // This stays false unless both payloads are EventValue, so two distinct events with
            // other payloads never compare equal.
            var sameTime = false
            if (value is EventValue && event.value is EventValue) {
                sameTime = valueAsEvent()?.ts == event.valueAsEvent()?.ts
            }

            (type == event.type) && sameTime
        }
    }
}
