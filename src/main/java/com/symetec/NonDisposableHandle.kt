package com.symetec

/*
 * Handle that has no parent, does nothing on dispose and never handles a child's cancellation.
 */
object NonDisposableHandle : DisposableHandle, ChildHandle {
    override val parent: Job? get() = null
    override fun dispose() {} // do nothing
    /**
     * Returning false tells the child its cancellation was not handled here.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
