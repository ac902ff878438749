/*
 * Dagger component for the pet edit flow, scoped per activity.
 */
package com.alnorel.android.screens.pets.edit

import com.alnorel.android.di.PerActivity

@PerActivity
interface EditPetFlowComponent {
    interface Factory
}
