/*
 * Base view model for a one-way flow of events, state and effects. sendEvent emits on a shared
 * flow, and a coroutine started in init collects it and passes each event to handleEvent.
 * Subclasses change state through setState or reduceState, which apply a reducer to a StateFlow
 * seeded by initialState(). One-off effects go through a channel, so each effect is delivered once
 * instead of being replayed.
 */
package com.alnorel.android.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<Event : BaseViewModel.UiEvent, State : BaseViewModel.UiState, Effect : BaseViewModel.UiEffect> : ViewModel() {

    interface UiState
    interface UiEvent
    interface UiEffect

    /**
     * Lazy, so initialState() runs on first access instead of during base-class construction, when
     * subclass properties are not yet set.
     */
    private val stateFlow: MutableStateFlow<State> by lazy { MutableStateFlow(initialState()) }

    /**
     * No replay or buffer: emit waits for the collector started in init, and any event emitted
     * with no collector is dropped.
     */
    private val eventFlow: MutableSharedFlow<Event> by lazy { MutableSharedFlow() }

    /**
     * Rendezvous channel: send suspends until a collector receives, and with several collectors
     * each effect reaches only one.
     */
    private val effectChannel: Channel<Effect> by lazy { Channel() }

    init {
        subscribeEvents()
    }

    abstract fun initialState(): State
    abstract fun handleEvent(event: Event)

    fun currentState(): State = observeState().value

    val currentState: State get() = observeState().value

    fun observeEffects(): Flow<Effect> = effectChannel.receiveAsFlow()

    fun observeEvents(): SharedFlow<Event> = eventFlow.asSharedFlow()

    fun sendEvent(event: Event) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    fun observeState(): StateFlow<State> = stateFlow.asStateFlow()

    protected open fun emitEffect(effect: Effect) {
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    protected open fun sendEffect(effect: Effect) = emitEffect(effect)

    protected open fun setState(reduce: State.() -> State) = reduceState(reduce)

    protected open fun reduceState(reduce: State.() -> State) {
        // update may rerun the reducer if the state changes concurrently, so reduce should have no
        // side effects.
        stateFlow.update { state -> reduce(state) }
    }

    private fun subscribeEvents() {
        viewModelScope.launch {
            observeEvents().collect { handleEvent(it) }
        }
    }
}
