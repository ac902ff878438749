/*
 * Loads the breeds of one pet kind. The kind set on the use case is checked and then cleared, and
 * the repository's kinds are mapped by picking the matching entry and converting its breeds with
 * the mapper.
 */
package com.alnorel.android.screens.pets.breed

import io.reactivex.Scheduler
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Breed
import com.alnorel.android.core.network.entity.pet.Kind
import com.alnorel.android.model.BreedModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.rx.SingleUseCase2


class PetBreedUseCase(
    private val petRepository: PetRepository,
    private val breedModelMapper: Mapper<Breed, BreedModel>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<List<BreedModel>>(threadExecutor, postExecutionThread) {

    var kind: String? = null

    override fun buildUseCaseSingle2(): Single<List<BreedModel>> {
        // The local copy keeps the smart cast. Because the property is cleared below, kind must be
        // set again before every run.
        val kind = kind
        if (kind.isNullOrEmpty()) {
            throw IllegalArgumentException("Kind can't be null or empty")
        }

        this.kind = null
        // Picks the first kind matching the requested one and maps its breeds
        return SingleMap(petRepository.getPets()) { kinds: List<Kind> ->
            breedModelMapper.transform(kinds.first { it.kind.equals(kind, ignoreCase = true) }.breeds)
        }
    }
}
