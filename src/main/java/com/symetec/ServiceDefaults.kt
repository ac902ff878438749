package com.symetec

import kotlinx.coroutines.CoroutineScope

/**
 * Shared coroutine contexts.
 */
object ServiceDefaults {
    @JvmStatic
    val defaultContext: AppCoroutineContext = ConfigDispatchers.instance

    /**
     * These two are read on every access; the other two are fixed at initialisation.
     */
    @JvmStatic
    val ioContext: AppCoroutineContext
        get() = DefaultDispatchers.instance

    @JvmStatic
    val uiScope: CoroutineScope
        get() = UiScopes.instance

    @JvmStatic
    val mainContext: AppCoroutineContext = MainDispatchers.instance
}
