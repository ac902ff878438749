package com.symetec

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries events from one tracker screen to the others that are open, such as a fence saved in
 * the fence editor. One instance serves the whole tracker; an event reaches only the collectors
 * active when it is sent.
 */
class LocalEventsDispatcher {

    private val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = EVENT_BUFFER)

    val events: SharedFlow<Event> = mutableEvents.asSharedFlow()

    fun send(event: Event) {
        mutableEvents.tryEmit(event)
    }

    sealed interface Event {
        /** The fences of the device were created, edited or deleted. */
        data class FencesChanged(val deviceId: String) : Event

        /** A fence was saved under this name and type. */
        data class FenceSaved(val name: String, val type: VirtualFence.FenceType) : Event
    }

    private companion object {
        const val EVENT_BUFFER = 16
    }
}
