/*
 * Sends call-to-action events straight through MixpanelAPI.trackMap, using plain string maps
 * rather than MixpanelEvent. The content-promo tap and view methods send fixed CTA id, source id
 * and channel values. The generic tap method takes its source id from the caller and merges in
 * extra parameters.
 */
package com.alnorel.android.core.analytics.service

import com.alnorel.android.core.analytics.MixpanelProperty
import com.mixpanel.android.mpmetrics.MixpanelAPI

class DefaultPetServiceMixpanelEventTracker(
    private val mixpanelApi: MixpanelAPI
) : PetServiceMixpanelEventTracker {

    companion object {
        /**
         * Private to this class and separate from the repeat-trial package's EventValue, so the
         * string values here can change on their own.
         */
        private object EventValue {
            object CTA_ID {
                const val GET_CONTENT = "Get Content"
            }
            object SOURCE_ID {
                const val KNOWLEDGE_BASE = "Knowledge Base"
            }
            object CHANNEL {
                const val IN_APP = "In-app Promo"
            }
        }
    }

    override fun trackGetContentTapped() {
        val props = mapOf(
            MixpanelProperty.CTA_ID.propertyName to EventValue.CTA_ID.GET_CONTENT,
            MixpanelProperty.SOURCE_ID.propertyName to EventValue.SOURCE_ID.KNOWLEDGE_BASE,
            MixpanelProperty.CHANNEL.propertyName to EventValue.CHANNEL.IN_APP
        )
        mixpanelApi.trackMap(
            EVENT_CTA_TAPPED,
            props
        )
    }

    override fun trackCtaTapped(
        trackingName: String,
        trackingParams: Map<String, String>?
    ) {
        // Caller params are added after the fixed entries, and Map plus lets later keys win. A
        // trackingParams entry under the source id or channel key therefore replaces the default,
        // and a null map adds nothing. No CTA id is set unless the caller supplies one.
        val props = mapOf(
                MixpanelProperty.SOURCE_ID.propertyName to trackingName,
                MixpanelProperty.CHANNEL.propertyName to EventValue.CHANNEL.IN_APP
                ) + (trackingParams ?: emptyMap())
        mixpanelApi.trackMap(
            EVENT_CTA_TAPPED,
            props
        )
    }

    override fun trackGetContentViewed() {
        val props = mapOf(
            MixpanelProperty.CTA_ID.propertyName to EventValue.CTA_ID.GET_CONTENT,
            MixpanelProperty.SOURCE_ID.propertyName to EventValue.SOURCE_ID.KNOWLEDGE_BASE,
            MixpanelProperty.CHANNEL.propertyName to EventValue.CHANNEL.IN_APP
        )
        // Same three properties as trackGetContentTapped, sent under the view event name instead.
        mixpanelApi.trackMap(
            EVENT_CTA_VIEW,
            props
        )
    }
}
