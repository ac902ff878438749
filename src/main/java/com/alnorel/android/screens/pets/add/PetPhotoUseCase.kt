/*
 * Uploads a photo for an existing pet and emits the avatarUrl from the repository's response.
 * petId and photoUri must be set before each run, and building the Single consumes them.
 */
package com.alnorel.android.screens.pets.add

import android.net.Uri
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class PetPhotoUseCase(
        private val petRepository: PetRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<String>(threadExecutor, postExecutionThread) {

    /**
     * -1 marks the id as unset. Any value below 1 is rejected, so 0 or -1 throw while 1 passes.
     */
    var petId: Long = -1
    var photoUri: Uri? = null

    override fun buildUseCaseSingle2(): Single<String> {
        val petId = this.petId.let {
            if (it < 1) {
                throw IllegalArgumentException("Pet id can't be null")
            } else {
                it
            }
        }
        val newPhotoUri = photoUri ?: throw IllegalArgumentException("Photo uri can't be null")
        this.petId = -1
        photoUri = null
        return petRepository.uploadPetPhoto(petId, newPhotoUri).map {
            it.avatarUrl
        }
    }
}
