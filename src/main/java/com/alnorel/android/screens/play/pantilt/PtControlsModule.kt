/*
 * Builds the pan-tilt touch handler and the limit-reached controller, each wrapping the
 * PetcRepositorySync it is given. Both provider methods are marked @PerFragment.
 */
package com.alnorel.android.screens.play.pantilt

import com.alnorel.android.di.PerFragment
import com.alnorel.android.petc.api.repository.PetcRepositorySync

class PtControlsModule {

    @PerFragment
    fun providePtControlsHandler(
            petcRepositorySync: PetcRepositorySync
    ): PtControlsHandler = PtControlsHandler(petcRepositorySync)

    @PerFragment
    fun providePtLimitReachedController(
            petcRepositorySync: PetcRepositorySync
    ): PtLimitReachedController {
        return PtLimitReachedController(petcRepositorySync)
    }
}
