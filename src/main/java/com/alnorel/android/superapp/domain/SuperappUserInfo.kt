/*
 * Pairs a user profile with their pets and works out which pets are supported (cats and dogs) and
 * whether any others were left out.
 */
package com.alnorel.android.superapp.domain

import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.screens.pets.domain.model.PetModel

data class SuperappUserInfo(
    val user: UserProfile,
    val pets: List<Pet>,
) {

    val supportedPets: List<Pet> = pets.filter(Pet::isSupported)

    /**
     * For example, three pets with one of kind OTHER give 2 < 3, so this is true.
     */
    val hasUnsupportedPets = supportedPets.size < pets.size

    data class Pet(
        val model: PetModel,
    ) {
        val isSupported: Boolean
            get() = model.kind == PetModel.Kind.CAT || model.kind == PetModel.Kind.DOG

        /**
         * Gender OTHER makes a pet incomplete even though the mapper can translate it.
         */
        val isComplete: Boolean
            get() = isSupported
                    && (model.gender == PetModel.Gender.MALE || model.gender == PetModel.Gender.FEMALE)
                    && model.weight != null
                    && model.birthday != null
                    && model.weightGroup != null
    }

}
