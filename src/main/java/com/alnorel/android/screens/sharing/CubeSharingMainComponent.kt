/*
 * Declares a per-activity graph, built from the core and mapper components by its Factory, whose
 * sole target is CubeSharingMainFragment.
 */
package com.alnorel.android.screens.sharing

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
internal interface CubeSharingMainComponent {

    fun interface Factory {
        fun create(coreComponent: CoreComponent, mappersComponent: MappersComponent): CubeSharingMainComponent
    }

    fun inject(cubeSharingMainFragment: CubeSharingMainFragment)
}
