/*
 * Holds input for a new pet: name and kind are required, and every other field defaults to null.
 */
package com.alnorel.android.screens.pets.domain.model

import com.symetec.Weight
import java.time.LocalDate

data class CreatePetModel(
    var name: String,
    var kind: PetModel.Kind,
    var breed: String? = null,
    var gender: PetModel.Gender? = null,
    var weight: Weight? = null,
    var birthday: LocalDate? = null
)
