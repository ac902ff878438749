/*
 * Dagger module that builds the pet-selection view model and its two use cases, each scoped per
 * activity so one activity reuses the same instances. The user-info use case is assembled from the
 * pet and user profile repositories. The missed-fields use case takes no dependencies.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import dagger.Lazy
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.superapp.domain.GetMissedFieldsForPetModelUseCase
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase
import dagger.Module
import dagger.Provides

@Module
object SuperappPetSelectionModule {
    /**
     * The parameter named userRepository is passed on as userProfileRepository.
     */
    @Provides
    @PerActivity
    fun provideGetSuperappUserInfoUseCase(
        petRepository: PetRepository,
        userRepository: UserProfileRepository,
    ): GetSuperappUserInfoUseCase = GetSuperappUserInfoUseCase(
        petRepository = petRepository,
        userProfileRepository = userRepository,
    )

    /**
     * Because of the activity scope, this is the same instance the view model below receives to
     * compute every pet's fieldsToUpdate.
     */
    @Provides
    @PerActivity
    fun provideGetMissedFieldsForPetModelUseCase(): GetMissedFieldsForPetModelUseCase =
        GetMissedFieldsForPetModelUseCase()

    /**
     * The manager comes as a Lazy. The view model calls get() only inside its background
     * refresh, never at construction.
     */
    @Provides
    @PerActivity
    fun provideSuperappPetSelectionViewModel(
        getMissedFieldsForPetModelUseCase: GetMissedFieldsForPetModelUseCase,
        getSuperappUserInfoUseCase: GetSuperappUserInfoUseCase,
        superappManagerLazy: Lazy<SuperappManager>,
    ): SuperappPetSelectionViewModel = SuperappPetSelectionViewModel(
        getMissedFieldsForPetModelUseCase,
        getSuperappUserInfoUseCase,
        superappManagerLazy,
    )
}
