package com.symetec

/**
 * List state that always returns the same (final) [StateList] and is never active.
 */
internal class FixedListState(private val list: StateList) : UiState {
    /**
     * The list never changes, so this state always reports inactive.
     */
    override val isActive: Boolean get() = false
    override fun getList(): StateList = list
}
