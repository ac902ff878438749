/*
 * Per-activity Dagger component that builds the family invite action graph from CoreComponent and
 * FamilyInviteActionModule and injects it into FamilyInviteActionService. It is created through
 * its Factory.
 */
package com.alnorel.android.push.action

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        CoreComponent::class
    ],
    modules = [
        FamilyInviteActionModule::class
    ]
)
interface FamilyInviteActionComponent {

    fun inject(service: FamilyInviteActionService)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): FamilyInviteActionComponent
    }
}
