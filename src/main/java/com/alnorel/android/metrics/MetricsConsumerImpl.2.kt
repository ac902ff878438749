package com.alnorel.android.metrics

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.alnorel.android.core.network.entity.metrics.BakedEvent
import com.alnorel.android.core.network.entity.metrics.EventResource
import com.alnorel.android.petc.binding.entity.sdp.SDPSession
import java.util.UUID

private const val LOG_TAG = "MetricsConsumerImpl"
private const val METRICS_CACHE_FILE = "MetricsCache"
private const val DEVICE_METRICS_CACHE_FILE = "DeviceMetricsCache"
private const val USER_METRICS_CACHE_FILE = "UserMetricsCache"

private const val CONSUMPTION_INTERVAL = 15000L
private const val CALL_ENDING_INTERVAL = 8000L
private const val DURATION_SHIFT = 2
private const val STEPS_NUMBER = 5
private const val MIN_STEP = 1000L

@VisibleForTesting(
    otherwise = VisibleForTesting.PRIVATE
)
@WorkerThread
private fun bakeEvents(events: Collection<MetricsEvent>): HashMap<EventIdentity, BakedEvent> {
    val bakedEvents = HashMap<EventIdentity, BakedEvent>()

    for (event in events) {
        if (event.resource == null) {
            continue
        }

        val eventType = event.type
        val eventResource = event.resource!!
        val id = EventIdentity(eventType, eventResource)
        val value = event.value

        // merge the value into an already baked event with the same EventIdentity
        if (bakedEvents.containsKey(id)) {
            val bakedEvent = bakedEvents.getValue(id)
            // The category and UUID of the first event in a group are kept; later events only add
            // their values, in input order.
            bakedEvent.values += value

            continue
        }

        val bakedEvent = BakedEvent(
            category = when (event.category) {
                MetricsEvent.Category.GENERIC -> BakedEvent.Category.GENERIC
                MetricsEvent.Category.CALL -> BakedEvent.Category.CALL
                MetricsEvent.Category.CALL_NATIVE -> BakedEvent.Category.CALL_NATIVE
                MetricsEvent.Category.SETUP -> BakedEvent.Category.SETUP
                MetricsEvent.Category.CARE_TIMELINE -> BakedEvent.Category.CARE_TIMELINE
            },
            type = id.type,
            id = UUID.randomUUID().toString(),
            resource = id.resource,
            values = mutableListOf(value)
        )
        bakedEvents[id] = bakedEvent
    }

    return bakedEvents
}

@VisibleForTesting(
    otherwise = VisibleForTesting.PRIVATE
)
@WorkerThread
private fun createInitialEventResource(
    sessionId: Int,
    appVer: String,
    clientDevice: String,
    clientOsVer: String,
    ownerId: Int?
) =
    EventResource(
        user = ownerId,
        session_id = sessionId,
        app_ver = appVer,
        client_device = clientDevice,
        client_os_ver = clientOsVer,
        cam2cam_etb_rate = null,
        cam2pet_etb_rate = null,
        pet_via_bot_count = null,
        ntw_on_init = null,
        ntw_on_finish = null,
        ntw_local_on_init = null,
        ntw_local_on_finish = null,
        iceCandidates = null
    )

/**
 * Codes 0 to 3 map to Relay, NAT, P2P and Max. For example, 0 gives Relay, whose ordinal is 1. Any
 * other code gives Unknown.
 */
internal fun SDPSession.getMediaRouteType() = when (this.mediaRoute) {
    0 -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeRelay
    1 -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeNAT
    2 -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeP2P
    3 -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeMax
    else -> PCSignalAPIMediaRouteType.PCSignalAPIMediaRouteTypeUnknown
}
