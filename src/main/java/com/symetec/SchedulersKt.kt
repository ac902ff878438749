package com.symetec

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Top-level shortcut that returns whatever Schedulers.defaultDispatcher() returns.
 */
fun defaultDispatcher(): CoroutineDispatcher {
    return Schedulers.defaultDispatcher()
}
