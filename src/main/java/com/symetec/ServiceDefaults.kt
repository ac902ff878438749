package com.symetec

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Shared coroutine contexts.
 */
object ServiceDefaults {
    @JvmStatic
    val defaultContext: CoroutineDispatcher = Dispatchers.Default

    /**
     * These two are read on every access; the other two are fixed at initialisation.
     */
    @JvmStatic
    val ioContext: CoroutineDispatcher
        get() = Dispatchers.IO

    @JvmStatic
    val uiScope: CoroutineScope
        get() = uiScopeInstance

    @JvmStatic
    val mainContext: CoroutineDispatcher = Dispatchers.Main

    private val uiScopeInstance: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Makes sure the contexts above are set up before first use: calling it runs this object's
     * initialisation.
     */
    @JvmStatic
    fun ensureInitialized() {
        check(uiScopeInstance.coroutineContext[kotlinx.coroutines.Job] != null)
    }
}
