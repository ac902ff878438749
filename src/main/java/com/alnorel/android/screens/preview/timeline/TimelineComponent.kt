/*
 * Per-fragment scoped component that injects a TimelineFragment; its Factory builds one from the
 * application component.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment

@PerFragment
interface TimelineComponent {
    fun inject(fragment: TimelineFragment)

    interface Factory {
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent): TimelineComponent
    }
}
