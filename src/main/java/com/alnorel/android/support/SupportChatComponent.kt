/*
 * Dagger component that depends on the application component and injects fields into
 * SupportChatActivity.
 */
package com.alnorel.android.support

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

@PerActivity
@Component(dependencies = [AlnorelApplicationComponent::class])
interface SupportChatComponent {
    @Component.Factory
    interface Factory {
        fun create(local: AlnorelApplicationComponent): SupportChatComponent
    }

    fun inject(activity: SupportChatActivity)
}
