/*
 * Describes a pet update picked by petId, where every other field is optional and defaults to
 * null.
 */
package com.alnorel.android.screens.pets.domain.model

import com.symetec.Weight
import java.time.LocalDate

data class UpdatePetModel(
    val petId: Long,
    var name: String? = null,
    var kind: PetModel.Kind? = null,
    var breed: String? = null,
    var gender: PetModel.Gender? = null,
    var weight: Weight? = null,
    var birthday: LocalDate? = null
)
