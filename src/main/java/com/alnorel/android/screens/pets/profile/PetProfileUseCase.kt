/*
 * Loads one pet by id from the repository and maps it to a PetModel, running inside the
 * SingleUseCase2 base with the given schedulers. Callers must set petId before each build, and the
 * build reads it once and then resets it.
 */
package com.alnorel.android.screens.pets.profile

import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class PetProfileUseCase(
        private val petRepository: PetRepository,
        private val petPetModelMapper: Mapper<Pet, PetModel>,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<PetModel>(threadExecutor, postExecutionThread) {

    /**
     * -1 means no id is set; the build rejects any value below 1.
     */
    var petId: Long = -1

    override fun buildUseCaseSingle2(): Single<PetModel> {
        // For example, the default -1 or an id of 0 throws here, before the repository is reached.
        if (petId < 1) {
            throw IllegalArgumentException("Pet id can't be less than 1")
        }

        // The id is consumed by each build and has to be set again before the next one.
        val id = petId
        petId = -1

        // The local copy is used, so the reset above does not change the id this request loads.
        return SingleMap(petRepository.getPet(id), Function { pet: Pet -> petPetModelMapper.transform(pet) })
    }

}
