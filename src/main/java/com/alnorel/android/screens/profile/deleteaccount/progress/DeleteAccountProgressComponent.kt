/*
 * Dagger component that builds one DeleteAccountProgressModule graph for each dialog, takes its
 * remaining dependencies from the application component and injects the dialog's fields.
 */
package com.alnorel.android.screens.profile.deleteaccount.progress

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import dagger.Component

@PerFragment
@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = [
        DeleteAccountProgressModule::class
    ]
)
interface DeleteAccountProgressComponent {
    fun inject(dialog: DeleteAccountProgressDialog)

    @Component.Factory
    interface Factory {
        // Called from the dialog's onAttach with the hosting activity's application component.
        fun create(appComponent: AlnorelApplicationComponent): DeleteAccountProgressComponent
    }
}
