/*
 * Declares a per-activity graph, built by its Factory from the core and mapper components, that
 * injects CubeSharingFamilyFragment.
 */
package com.alnorel.android.screens.sharing

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
internal interface CubeSharingFamilyComponent {

    fun interface Factory {

        fun create(coreComponent: CoreComponent, mappersComponent: MappersComponent): CubeSharingFamilyComponent
    }

    fun inject(fragment: CubeSharingFamilyFragment)
}
