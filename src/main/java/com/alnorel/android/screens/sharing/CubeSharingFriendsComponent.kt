/*
 * Declares a per-activity graph, built from the core and mapper components through its Factory,
 * that injects CubeSharingFriendsFragment.
 */
package com.alnorel.android.screens.sharing

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
internal interface CubeSharingFriendsComponent {

    fun interface Factory {

        fun create(coreComponent: CoreComponent, mappersComponent: MappersComponent): CubeSharingFriendsComponent
    }

    fun inject(cubeSharingFriendsFragment: CubeSharingFriendsFragment)
}
