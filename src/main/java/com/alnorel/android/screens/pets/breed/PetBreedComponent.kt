/*
 * Declares an activity-scoped component interface with an empty nested Factory interface.
 */
package com.alnorel.android.screens.pets.breed

import com.alnorel.android.di.PerActivity

@PerActivity
interface PetBreedComponent {

    interface Factory
}
