/*
 * Empty PerActivity-scoped interface whose only member is an empty nested Factory interface.
 */
package com.alnorel.android.screens.pets.kind

import com.alnorel.android.di.PerActivity

@PerActivity
interface PetKindComponent {
    interface Factory {

    }

}
