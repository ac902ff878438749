/*
 * Injects dependencies into a TrackerFragment; Factory builds one per TrackerComponent.
 */
package com.symetec

internal interface FragmentInjector {
    fun injectInto(fragment: TrackerFragment)

    fun interface Factory {
        fun create(trackerComponent: TrackerComponent): FragmentInjector
    }
}
