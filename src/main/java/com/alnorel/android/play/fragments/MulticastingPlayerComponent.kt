/*
 * Dependency component scoped per fragment that injects a MulticastingPlayerFragment; its Factory
 * builds it from the application component and a GameComponent.
 */
package com.alnorel.android.play.fragments

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.play.GameComponent

@PerFragment
internal interface MulticastingPlayerComponent {

    fun inject(fragment: MulticastingPlayerFragment)

    interface Factory {

        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            gameComponent: GameComponent
        ): MulticastingPlayerComponent
    }
}
