/*
 * Runs a message loop on a main-thread scope: start clears any previous run, awaits the subclass's
 * initialize, then collects incoming messages into handleMessage, while updateState changes the
 * nullable state and postIncoming and postOutgoing emit messages from launched coroutines. stop
 * cancels every coroutine in the scope, marks the processor uninitialized and resets state to
 * null, so start can be called again.
 */
package com.symetec

import androidx.annotation.CallSuper
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Abstract base for components that hold a state flow and pass incoming and outgoing messages
 * through shared flows.
 */
abstract class StatefulMessageProcessor<
    State: CareState,
    IncomingMessage: ConnectEffect,
    OutgoingMessage: Navigation,
    Config: FountainConfigs>(
    protected val parentDependencies: DeviceParentDependencies
) {

    private var initialized = false

    private val mutableState: MutableStateFlow<State?> = MutableStateFlow(null)

    val state: StateFlow<State?> =
        mutableState.asStateFlow()

    private val incomingEvents = MutableSharedFlow<IncomingMessage>()

    val incoming: SharedFlow<IncomingMessage> =
        incomingEvents.asSharedFlow()

    private val outgoingEvents = MutableSharedFlow<OutgoingMessage>()

    val outgoing: SharedFlow<OutgoingMessage> =
        outgoingEvents.asSharedFlow()

    protected val scope: CoroutineScope = MainScope()

    private fun launchCollector() {
        scope.launch {
            incoming.collect { handleMessage(it) }
        }
    }

    protected abstract fun handleMessage(message: IncomingMessage)

    protected abstract suspend fun initialize(config: Config): Boolean

    @CallSuper
    suspend fun start(config: Config): Boolean {
        stop()
        initialized = initialize(config)
        launchCollector()
        return initialized
    }

    private fun nullifyState(@Suppress("UNUSED_PARAMETER") current: State?): State? = null

    @CallSuper
    open fun stop(): Boolean {
        // cancelChildren leaves the scope itself active, so later launches still run.
        scope.coroutineContext.cancelChildren()
        initialized = false
        updateState { nullifyState(it) }
        return true
    }

    protected fun updateState(reduce: (State?) -> State?) {
        mutableState.update(reduce)
    }

    fun isInitialized() = initialized

    fun postIncoming(message: IncomingMessage) {
        // The shared flows have no replay or buffer, so emit suspends until subscribers take the
        // message, and a message posted while nothing collects is dropped.
        scope.launch {
            incomingEvents.emit(message)
        }
    }

    fun postOutgoing(message: OutgoingMessage) {
        scope.launch {
            outgoingEvents.emit(message)
        }
    }

}
