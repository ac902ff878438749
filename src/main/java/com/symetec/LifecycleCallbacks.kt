/*
 * Extends DefaultLifecycleObserver with optional main-thread start, stop and complete hooks that
 * do nothing unless overridden.
 */
package com.symetec

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver

interface LifecycleCallbacks : DefaultLifecycleObserver {
    @MainThread
    fun start() {
    }

    @MainThread
    fun stop() {
    }

    @MainThread
    fun complete() {
    }
}
