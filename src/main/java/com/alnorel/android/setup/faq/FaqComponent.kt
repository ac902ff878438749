/*
 * Dagger component, scoped per activity, that injects FAQActivity from FaqModule bindings plus
 * what CoreComponent exposes; its factory takes the CoreComponent instance.
 */
package com.alnorel.android.setup.faq

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

@PerActivity
@Component(
        dependencies =
        [(CoreComponent::class)],
        modules =
        [(FaqModule::class)]
)
interface FaqComponent {

    fun inject(activity: FAQActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): FaqComponent
    }
}
