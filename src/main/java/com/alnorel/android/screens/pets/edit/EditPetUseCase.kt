/*
 * Sends a pet update to PetRepository and maps the first returned Pet to a PetModel, on the
 * schedulers given to SingleUseCase2. Callers must set petId and updateModel before each
 * execution. Building the Single validates both and then resets them, so a second build without
 * setting them again throws.
 */
package com.alnorel.android.screens.pets.edit

import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.core.network.entity.requests.UpdatePetRequest
import com.alnorel.android.model.PetModel
import com.alnorel.android.model.PetUpdateModel
import com.alnorel.android.model.util.DateTimeUtils
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class EditPetUseCase(
    private val petRepository: PetRepository,
    private val petModelMapper: Mapper<Pet, PetModel>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<PetModel>(threadExecutor, postExecutionThread) {

    var petId: Long = -1L
    var updateModel: PetUpdateModel? = null

    override fun buildUseCaseSingle2(): Single<PetModel> {
        // Throws IllegalArgumentException if updateModel is null or petId is below 1, before any
        // field is reset.
        val (id, model) = validateAndPair(petId, updateModel)

        updateModel = null
        petId = -1L

        // Null optional fields stay null in the request, and a birthday is formatted as
        // yyyy-MM-dd, so 5 March 2020 becomes 2020-03-05. An empty response list makes first()
        // throw NoSuchElementException.
        return SingleMap(
            petRepository.updatePet(
                id,
                UpdatePetRequest(
                    model.name,
                    model.avatarUrl,
                    model.gender?.dataModelGender,
                    model.weightInGrams,
                    model.birthday?.let { DateTimeUtils.formatDateToPattern("yyyy-MM-dd", it) },
                    model.kind,
                    model.breed
                )
            ),
            Function { pets: List<Pet> -> petModelMapper.transform(pets.first()) }
        )
    }

    companion object {
        @JvmStatic
        fun validateAndPair(petId: Long, model: PetUpdateModel?): Pair<Long, PetUpdateModel> {
            // The model is checked first, so a null model with petId 0 reports the model message.
            // With petId 7 and a non-null model, the result is Pair(7, model).
            val validModel = model ?: throw IllegalArgumentException("PetModel can't be null")
            require(petId >= 1L) { "Pet id can't be less than 1" }
            return Pair(petId, validModel)
        }
    }
}
