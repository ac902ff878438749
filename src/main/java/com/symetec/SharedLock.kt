package com.symetec

/**
 * Provides one shared object that code across the app can synchronize on.
 */
object SharedLock {
    val lock: Any = Any()
}
