/*
 * Drives the pet edit screen. It loads a pet by id through PetProfileUseCase, caches it for the
 * getters, gathers edits into one PetUpdateModel and sends them with EditPetUseCase, while photo
 * upload and deletion use their own use cases. The id must be set with setCreatedAt before
 * loadPet, setPhotoUri, removePet or saveChanges, since each one requires it to be at least 1.
 * Every operation disposes its use case, assigns that use case's fields, then executes it with an
 * inner subscriber. The subscriber logs failures and updates the view only while isAlive holds,
 * with messages produced by ErrorHandler.
 */
package com.alnorel.android.screens.pets.edit

import android.net.Uri
import android.os.Bundle

import com.alnorel.logger.Logger
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.model.PetGenderModel
import com.alnorel.android.model.PetModel
import com.alnorel.android.model.PetUpdateModel
import com.alnorel.android.screens.BasePresenter
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.pets.add.PetPhotoUseCase
import com.alnorel.android.screens.pets.profile.PetProfileUseCase
import com.alnorel.android.screens.rx.CompletableUseCase2
import com.alnorel.android.screens.rx.SingleUseCase2

import java.util.Date

class EditPetFlowPresenter(
    private val petProfileUseCase: PetProfileUseCase,
    private val petPhotoUseCase: PetPhotoUseCase,
    private val removePetUseCase: RemovePetUseCase,
    private val editPetUseCase: EditPetUseCase,
    private val errorHandler: ErrorHandler
) : BasePresenter<EditPetFlowContract.View>(), EditPetFlowContract.Presenter {

    /**
     * There is one instance for the presenter's lifetime, and each setter writes one field. Values
     * set before an earlier saveChanges stay in place and are sent again with the next save.
     */
    private val petUpdateModel: PetUpdateModel = PetUpdateModel()
    /**
     * Holds the last pet from a load, a save or restored state. The getters dereference it with
     * !!, so calling any of them before it is filled throws NullPointerException.
     */
    private var pet: PetModel? = null
    /**
     * Stays 0 until setCreatedAt runs. saveState does not write it, so after recreation it must be
     * set again before any request.
     */
    private var petId = 0L

    /**
     * Reads the pet that saveState stored under the same key and shows it immediately. A null
     * bundle or a missing entry leaves pet null.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pet = savedInstanceState.getParcelable("EXTRA_LOADED_PET")
            pet?.let {
                getView().showPet(it)
            }
        }
    }

    override fun saveState(outState: Bundle) {
        outState.putParcelable("EXTRA_LOADED_PET", pet)
    }

    /**
     * A null id throws NullPointerException from !!, and an id below 1 throws
     * IllegalArgumentException. Assignment happens only after both checks pass.
     */
    override fun setCreatedAt(petId: Long?) {
        require(petId!! >= 1L) { "Pet id can't be less than 1" }
        this.petId = petId
    }

    /**
     * The steps run dispose, check id, assign id, execute. LoadPetProfileSubscriber hides the
     * progress shown here whether the load succeeds or fails.
     */
    override fun loadPet() {
        view.showProgress()
        petProfileUseCase.dispose()
        require(petId >= 1L) { "Pet id can't be less than 1" }
        petProfileUseCase.petId = petId
        petProfileUseCase.execute2(LoadPetProfileSubscriber())
    }

    override fun getGender(): PetGenderModel? {
        return pet!!.gender
    }

    override fun setWeight(weightInGrams: Int?) {
        petUpdateModel.weightInGrams = weightInGrams
    }

    override fun setGender(gender: PetGenderModel?) {
        petUpdateModel.gender = gender
    }

    /**
     * A null Uri throws IllegalArgumentException before the use case is touched. The current petId
     * and the Uri are both assigned before execution.
     */
    override fun setPhotoUri(photoUri: Uri?) {
        requireNotNull(photoUri) { "Uri can't be null" }
        petPhotoUseCase.dispose()
        require(petId >= 1L) { "Pet id can't be null" }
        petPhotoUseCase.petId = petId
        petPhotoUseCase.photoUri = photoUri
        petPhotoUseCase.execute2(EditProfilePhotoSubscriber())
    }

    /**
     * The id is checked here before it is assigned, and RemovePetUseCase checks it again when
     * building its Completable. Success ends the screen through RemovePetSubscriber.
     */
    override fun removePet() {
        getView().showLoadingDialog()
        removePetUseCase.dispose()
        RemovePetUseCase.validatePetId(petId)
        removePetUseCase.petId = petId
        removePetUseCase.execute(RemovePetSubscriber())
    }

    override fun setName(name: String?) {
        petUpdateModel.name = name
    }

    override fun getWeight(): Int? {
        return pet!!.weightInGrams
    }

    override fun getBreed(): String? {
        return pet!!.breed
    }

    override fun setKind(kind: String?) {
        petUpdateModel.kind = kind
    }

    override fun getBirthday(): Date? {
        return pet!!.birthday
    }

    /**
     * The use case clears its petId and updateModel every time it builds its Single, so this
     * method assigns both again on every call.
     */
    override fun saveChanges() {
        getView().showLoadingDialog()
        editPetUseCase.dispose()

        // Copies the id into the update model, so the model carries the same id that is passed to
        // the use case separately.
        petUpdateModel.id = petId

        // If the id is below 1, this throws IllegalArgumentException after the loading dialog is
        // already showing. The returned pair is discarded.
        EditPetUseCase.validateAndPair(petId, petUpdateModel)
        editPetUseCase.petId = petId
        editPetUseCase.updateModel = petUpdateModel

        editPetUseCase.execute2(UpdatePetSubscriber())
    }

    override fun setBirthday(birthday: Date?) {
        petUpdateModel.birthday = birthday
    }

    /**
     * Returns the name property of the cached pet's kind rather than the kind value itself.
     */
    override fun getKind(): String? {
        return pet!!.kind.name
    }

    override fun setBreed(breed: String?) {
        petUpdateModel.breed = breed
    }

    override fun getName(): String? {
        return pet!!.name
    }

    /**
     * Replaces the cached pet with the returned model, so the getters reflect the saved values,
     * and closes the loading dialog opened by saveChanges.
     */
    open inner class UpdatePetSubscriber : SingleUseCase2.Subscriber<PetModel> {

        /**
         * The error is logged even when the view is gone; only the view calls depend on isAlive.
         */
        override fun onError(throwable: Throwable) {
            Logger.error(LogScopes.profileScope, "EditPetFlowPresenter", "Fail to update pet info", throwable)

            if (isAlive) {
                val errorModel = errorHandler.handleError(throwable)
                with(view) {
                    dismissLoadingDialog()
                    showErrorMessage(errorModel.message)
                }
            }
        }

        override fun onSuccess(petModel: PetModel) {
            if (isAlive) {
                pet = petModel
                view.showPet(petModel)
                view.dismissLoadingDialog()
            }
        }
    }

    /**
     * Handles the request started by loadPet. A failure both marks the load as failed through
     * showLoadError and shows the handled message.
     */
    open inner class LoadPetProfileSubscriber : SingleUseCase2.Subscriber<PetModel> {

        override fun onError(throwable: Throwable) {
            Logger.error(LogScopes.profileScope, "EditPetFlowPresenter", "Fail to load pet profile info", throwable)

            if (isAlive) {
                val errorModel = errorHandler.handleError(throwable)
                with(view) {
                    hideProgress()
                    showLoadError()
                    showError(errorModel.message)
                }
            }
        }

        override fun onSuccess(petModel: PetModel) {
            if (isAlive) {
                pet = petModel
                with(view) {
                    hideProgress()
                    showPet(petModel)
                }
            }
        }
    }

    /**
     * Receives the result of setPhotoUri. The returned string is ignored, and success only closes
     * the loading dialog.
     */
    inner class EditProfilePhotoSubscriber : SingleUseCase2.Subscriber<String> {

        override fun onError(throwable: Throwable) {
            Logger.error(LogScopes.profileScope, "EditPetFlowPresenter", "Fail to edit pet profile info", throwable)

            if (isAlive) {
                val errorModel = errorHandler.handleError(throwable)
                with(view) {
                    dismissLoadingDialog()
                    showError(errorModel.message)
                }
            }
        }

        override fun onSuccess(robotAvatarUrl: String) {
            if (isAlive) {
                view.dismissLoadingDialog()
            }
        }
    }

    /**
     * Calls finishWithSuccess once deletion completes. On failure it closes the dialog opened by
     * removePet and shows the message.
     */
    open inner class RemovePetSubscriber : CompletableUseCase2.Subscriber {

        override fun onError(throwable: Throwable) {
            Logger.error(LogScopes.profileScope, "EditPetFlowPresenter", "Fail to remove pet record", throwable)

            if (isAlive) {
                val errorModel = errorHandler.handleError(throwable)
                with(view) {
                    dismissLoadingDialog()
                    showErrorMessage(errorModel.message)
                }
            }
        }

        override fun onComplete() {
            if (isAlive) {
                view.finishWithSuccess()
            }
        }
    }
}
