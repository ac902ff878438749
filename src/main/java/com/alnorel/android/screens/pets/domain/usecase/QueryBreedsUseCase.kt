/*
 * Looks up one kind's breeds from the repository's kind list and filters them by a
 * case-insensitive substring of the localized name.
 */
package com.alnorel.android.screens.pets.domain.usecase

import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.domain.model.BreedModel
import com.alnorel.android.screens.pets.domain.model.PetModel

class QueryBreedsUseCase(
    private val petRepository: PetRepository
) {

    suspend fun queryBreeds(kind: PetModel.Kind, query: String): List<BreedModel> {
        // A failed kinds request or an unknown kind gives null here, which the elvis turns into an
        // empty list; "ter" returns all breeds, "terr" filters.
        val breeds = petRepository.getKinds().getOrNull()
            ?.firstOrNull { it.kind == kind }
            ?.breeds

        // Queries of up to three characters return every breed of the kind
        return (if (query.length <= 3) breeds
        else breeds?.filter { it.localizedName.contains(query, true) }) ?: emptyList()
    }

}
