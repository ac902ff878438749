package com.alnorel.android.setup.screens.help

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

/**
 * Activity-scoped graph with no own modules; AlnorelApplicationComponent must expose everything
 * the activity injects.
 */
@PerActivity
@Component(
    dependencies = [AlnorelApplicationComponent::class]
)
internal interface HowEnableSetupModeComponent {
    fun inject(activity: HowEnableSetupModeActivity)

    @Component.Factory
    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent
        ): HowEnableSetupModeComponent
    }
}
