package com.symetec

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Slot whose state is empty, the idle marker, the pending marker or a suspended waiter.
 */
internal class ResumeSignal : SlotBase<ResumeFlow<*>>() {
    /**
     * Holds null while the slot is free, the idle marker once acquired, the pending marker after
     * an early resume, or the suspended continuation.
     */
    private val state = AtomicReference<Any?>(null)

    override fun tryAcquire(flow: ResumeFlow<*>): Boolean {
        // Only a free slot can be taken. Taking it sets the idle marker so that await can install
        // its continuation.
        if (AtomicRefs.read(state) != null) return false
        AtomicRefs.write(state, FlowUtils.idleMarker())
        return true
    }

    /**
     * Suspends until [resumeWaiter] is called or the current continuation is cancelled;
     * returns at once if [resumeWaiter] was called before.
     */
    suspend fun await(): Unit = suspendCancellableCoroutine { continuation ->
        if (!state.compareAndSet(FlowUtils.idleMarker(), continuation)) {
            // resumeWaiter was called
            continuation.resume(Unit)
        }
    }

    override fun release(flow: ResumeFlow<*>): Array<Continuation<Unit>> {
        // Clearing to null frees the slot. No continuations are handed back to resume.
        AtomicRefs.write(state, null)
        return SlotDefaults.emptyResumes
    }

    /**
     * Free slot: nothing happens. Idle: pending is recorded so the next await returns at once.
     * Pending: repeated calls collapse into one.
     */
    fun resumeWaiter() {
        while (true) {
            val current = AtomicRefs.read(state) ?: return
            if (current === FlowUtils.pendingMarker()) return
            if (current === FlowUtils.idleMarker()) {
                if (state.compareAndSet(current, FlowUtils.pendingMarker())) return
            } else {
                // The state goes back to idle before resuming, so only the caller that wins the
                // swap resumes the waiter.
                if (state.compareAndSet(current, FlowUtils.idleMarker())) {
                    val cont = current as CancellableContinuation<Unit>
                    cont.resume(Unit)
                    return
                }
            }
        }
    }

    fun tryCancel(): Boolean {
        // Returns true only if a pending resume was consumed. Throws if the slot is free.
        val old = state.getAndSet(FlowUtils.idleMarker())!!
        return old === FlowUtils.pendingMarker()
    }
}
