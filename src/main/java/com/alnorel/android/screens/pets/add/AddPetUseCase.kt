/*
 * Creates a pet from petToCreate. It validates the draft, converts it to the network Pet entity
 * and asks PetRepository to create it. It then maps the first created entity back to PetModel and
 * records the ADD_YOUR_PET onboarding action before emitting the pet. The presenter also calls
 * validate before execution.
 */
package com.alnorel.android.screens.pets.add

import android.text.TextUtils
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.model.util.DateTimeUtils
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.rx.SingleUseCase2

class AddPetUseCase(
        private val petRepository: PetRepository,
        private val petPetModelMapper: Mapper<Pet, PetModel>,
        private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<PetModel>(threadExecutor, postExecutionThread) {

    /**
     * This is a one-shot input: buildUseCaseSingle2 clears it, so a second build without setting
     * it again fails validation.
     */
    var petToCreate: PetModel? = null

    override fun buildUseCaseSingle2(): Single<PetModel> {
        val newPet = petToCreate
        validate(newPet)
        petToCreate = null
        // The onboarding step is chained with flatMap, so its failure reaches the subscriber's
        // onError even though the pet was created. first() throws if the repository returns an
        // empty list.
        return petRepository.createPet(
                convertToDataEntity(newPet!!)
        ).map { listOfCreatedPets ->
            petPetModelMapper.transform(listOfCreatedPets.first())
        }.flatMap { createdPet ->
            rxSingle(Dispatchers.IO) {
                onboardingTrackerActionInteractor.recordAction(OnboardingActionType.ADD_YOUR_PET)
            }.flatMap {
                Single.just(createdPet)
            }
        }
    }

    /**
     * The argument order must match the Pet constructor. The birthday is sent as a yyyy-MM-dd
     * string, and a null birthday or gender stays null.
     */
    private fun convertToDataEntity(petModel: PetModel): Pet{
        return Pet(
            petModel.weightGroup,
            petModel.id,
            petModel.name,
            petModel.avatarUrl,
            petModel.gender?.dataModelGender,
            petModel.weightInGrams,
            petModel.kind.name,
            petModel.breed,
            petModel.birthday?.let {
                DateTimeUtils.formatDateToPattern("yyyy-MM-dd", it)
            },
            petModel.webLink
        )
    }

    companion object {
        /**
         * TextUtils.isEmpty treats null and "" alike, so an unset or empty name or breed fails; a
         * name made only of spaces passes.
         */
        fun validate(newPet: PetModel?) {
            if (newPet == null) {
                throw IllegalArgumentException("PetModel can't be null")
            }
            if (TextUtils.isEmpty(newPet.name)) {
                throw IllegalArgumentException("Pet name can't be null")
            }
            if (TextUtils.isEmpty(newPet.breed)) {
                throw IllegalArgumentException("Pet breed can't be null")
            }
        }
    }
}
