package com.alnorel.android.screens.pets.add

import android.text.TextUtils
import com.hl.symetec.bl6
import com.hl.symetec.g37
import com.hl.symetec.r63
import com.hl.symetec.y22
import com.hl.symetec.gf6
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.model.util.DateTimeUtils
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.rx.SingleUseCase2

/**
 * Creates the pet through the repository, maps the first returned entity, tracks the onboarding
 * step and then emits the created pet.
 */
class AddPetUseCase(
        private val petRepository: PetRepository,
        private val petPetModelMapper: Mapper<Pet, PetModel>,
        private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
        threadExecutor: bl6,
        postExecutionThread: r63
) : SingleUseCase2<PetModel>(threadExecutor, postExecutionThread) {

    var petToCreate: PetModel? = null

    override fun buildUseCaseSingle(): g37<PetModel> {
        val newPet = petToCreate
        // Validation repeats here, so an execute() without a valid petToCreate fails before any
        // request.
        validate(newPet)
        // Cleared once read. A second execute without assigning a new pet fails validation.
        petToCreate = null
        // first() throws NoSuchElementException if the repository returns an empty list.
        return petRepository.createPet(
                convertToDataEntity(newPet!!)
        ).map { listOfCreatedPets ->
            petPetModelMapper.transform(listOfCreatedPets.first())
        }.flatMap { createdPet ->
            gf6.a(y22.d) {
                // Tracking starts only after the pet is created and mapped, and the pet is emitted
                // after it.
                onboardingTrackerActionInteractor.trackAction(OnboardingActionType.ADD_YOUR_PET)
            }.flatMap {
                g37.e(createdPet)
            }
        }
    }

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
                // Only the calendar date is sent, with a four-digit year and two-digit month and
                // day. The time of day is dropped.
                DateTimeUtils.formatDateToPattern("yyyy-MM-dd", it)
            },
            petModel.webLink
        )
    }

    companion object {
        /**
         * Shared by the presenter and buildUseCaseSingle. A null or empty name or breed is
         * rejected, and the messages say null in both cases.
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
