package com.symetec

/**
 * Top-level shortcut that returns whatever Schedulers.defaultDispatcher() returns.
 */
fun defaultDispatcher(): AppCoroutineContext {
    return Schedulers.defaultDispatcher()
}
