/*
 * Describes a stored pet. Its companion holds the checks for name, weight and breed, so values can
 * be checked before a pet exists.
 */
package com.alnorel.android.screens.pets.domain.model

import com.symetec.Weight
import java.time.LocalDate

data class PetModel(
    val id: Long,
    val name: String,
    val avatarUrl: String?,
    val kind: Kind,
    val breed: String,
    val gender: Gender?,
    val birthday: LocalDate?,
    val weight: Weight?,
    val weightGroup: WeightGroup?,
    val webLink: String?
) {

    companion object {

        /**
         * Accepts lengths from 1 to 24, so an empty name fails and 24 characters pass.
         */
        fun isValidName(name: String): Boolean =
            name.isNotEmpty() && name.length <= 24

        /**
         * Zero fails because the lower bound is strict, while exactly 99,999 pounds still passes.
         */
        fun isValidWeight(weight: Weight): Boolean =
            weight > Weight.ZERO
                    && weight.toPounds() <= 99_999.0

        /**
         * Works like isValidName but allows up to 60 characters.
         */
        fun isValidBreed(breed: String): Boolean =
            breed.isNotEmpty() && breed.length <= 60
    }

    enum class WeightGroup {
        SMALL,
        MEDIUM,
        LARGE
    }

    enum class Gender {
        MALE,
        FEMALE,
        OTHER,
    }

    enum class Kind {
        DOG,
        CAT,
        OTHER
    }
}
