package com.alnorel.android.setup.screens.search

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

@PerActivity
@Component(
    dependencies = [AlnorelApplicationComponent::class]
)
/**
 * Has no modules, so every type injected into LetsTryAnotherSetupActivity must come from
 * AlnorelApplicationComponent.
 */
internal interface LetsTryAnotherSetupComponent {
    fun inject(activity: LetsTryAnotherSetupActivity)

    @Component.Factory
    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent
        ): LetsTryAnotherSetupComponent
    }
}
