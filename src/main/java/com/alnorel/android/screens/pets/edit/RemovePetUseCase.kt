/*
 * Deletes one pet through PetRepository as a Completable. petId must be set to 1 or more before
 * each execution, because building resets it to -1.
 */
package com.alnorel.android.screens.pets.edit

import io.reactivex.Completable
import io.reactivex.Scheduler
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

class RemovePetUseCase(
    private val petRepository: PetRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * Starts at 0, so executing without setting it fails validation.
     */
    var petId: Long = 0L

    override fun buildUseCaseCompletable(): Completable {
        validatePetId(petId)
        val validatedPetId = petId
        validatePetId(validatedPetId)
        petId = -1L
        return petRepository.deletePet(validatedPetId)
    }

    companion object {
        @JvmStatic
        fun validatePetId(petId: Long) {
            // For example, 0 or -1 throws IllegalArgumentException, while 1 passes.
            require(petId >= 1L) { "Pet id can't be less than 1" }
        }
    }
}
