/*
 * Reports which requested pet fields are still unset on a pet model, keeping the order and any
 * duplicates of the requested list.
 */
package com.alnorel.android.superapp.domain

import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.domain.model.PetModel

class GetMissedFieldsForPetModelUseCase {

    fun findMissedFields(pet: PetModel, requiredFields: List<PetField>): List<PetField> {
        return requiredFields.filter { field ->
            when (field) {
                // Name, kind and breed are never reported as missed; only gender, weight and
                // birthday are, and only when null.
                PetField.NAME -> false
                PetField.KIND -> false
                PetField.BREED -> false
                PetField.GENDER -> pet.gender == null
                PetField.WEIGHT -> pet.weight == null
                PetField.BIRTHDAY -> pet.birthday == null
            }
        }
    }

}
