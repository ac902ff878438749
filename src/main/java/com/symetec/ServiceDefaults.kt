package com.symetec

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
    val uiScope: mu5
        get() = UiScopes.instance

    @JvmStatic
    val mainContext: AppCoroutineContext = MainDispatchers.instance
}
