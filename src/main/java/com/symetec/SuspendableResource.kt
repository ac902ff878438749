package com.symetec

interface SuspendableResource {
    suspend fun acquire()

    /**
     * This is not suspending, so it can be called from finally blocks or from non-coroutine code.
     */
    fun release()
}
