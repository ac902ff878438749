/*
 * Wraps the PetcRepositorySync from its Provider in a new PetcPrivacyModeInteractor each time
 * get() is called.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor
import dagger.internal.Factory
import javax.inject.Provider

class UserCameraModule_ProvidePetcPrivacyModeInteractorFactory(
    private val petcRepositorySync: Provider<PetcRepositorySync>
) : Factory<PetcPrivacyModeInteractor> {
    /**
     * No scheduler is passed here, unlike the use case factories nearby.
     */
    override fun get(): PetcPrivacyModeInteractor = PetcPrivacyModeInteractor(petcRepositorySync.get())
}
