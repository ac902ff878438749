/*
 * Holds the fields of a pet being added in a Bundle, lets the view set and read them, and turns
 * them into a pet record when addPet is called. The setters and getters share editablePetBundle,
 * and saveState and restoreState carry it across saved instance state. addPet validates the draft
 * and runs AddPetUseCase. On success, CreatePetSubscriber starts PetPhotoUseCase only when a photo
 * URI was set. Both subscribers skip view updates unless isAlive().
 */
package com.alnorel.android.screens.pets.add

import android.net.Uri
import android.os.Bundle
import com.alnorel.logger.Logger
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.model.PetGenderModel
import com.alnorel.android.model.PetModel
import com.alnorel.android.screens.BasePresenter
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.rx.SingleUseCase2
import java.util.Date

class AddPetFlowPresenter(
        private val addPetUseCase: AddPetUseCase,
        private val petPhotoUseCase: PetPhotoUseCase,
        private val errorHandler: ErrorHandler
) : BasePresenter<AddPetFlowContract.View>(), AddPetFlowContract.Presenter {

    /**
     * This is the one store for the draft. restoreState replaces it outright, so setters called
     * after a restore write into the restored bundle.
     */
    private var editablePetBundle = Bundle()

    override fun setName(name: String?) {
        editablePetBundle.putString(FIELD_NAME, name)
    }

    override fun setKind(kind: String?) {
        editablePetBundle.putString(FIELD_KIND, kind)
    }

    override fun setGender(gender: PetGenderModel?) {
        editablePetBundle.putSerializable(FIELD_GENDER, gender)
    }

    override fun setBreed(breed: String?) {
        editablePetBundle.putString(FIELD_BREED, breed)
    }

    /**
     * Null removes the key and stores no value, because addPet uses containsKey to tell an unset
     * weight from a set one.
     */
    override fun setWeight(weight: Int?) {
        if (weight == null) {
            editablePetBundle.remove(FIELD_WEIGHT)
        } else {
            editablePetBundle.putInt(FIELD_WEIGHT, weight)
        }
    }

    override fun setBirthday(birthday: Date?) {
        editablePetBundle.putSerializable(FIELD_BIRTHDAY, birthday)
    }

    /**
     * Unlike the other setters, this one rejects null, so FIELD_PHOTO_URI is only ever written
     * with a non-null URI.
     */
    override fun setPhotoUri(photoUri: Uri?) {
        photoUri?.let {
            editablePetBundle.putParcelable(FIELD_PHOTO_URI, it)
        } ?: throw IllegalArgumentException("Uri can't be null")
    }

    /**
     * Expects a bundle written by saveState. A non-null savedState that lacks
     * EXTRA_EDITABLE_PET_BUNDLE throws from the !!, and a null savedState keeps the current draft.
     */
    override fun restoreState(savedState: Bundle?) {
        savedState?.let {
            editablePetBundle = it.getBundle(EXTRA_EDITABLE_PET_BUNDLE)!!
        }
    }

    override fun destroy() {
        addPetUseCase.dispose()
        petPhotoUseCase.dispose()
        editablePetBundle.clear()
        super.destroy()
    }

    override fun getName(): String?{
        return editablePetBundle.getString(FIELD_NAME)
    }

    override fun getKind(): String? {
        return editablePetBundle.getString(FIELD_KIND, null)
    }

    override fun getGender(): PetGenderModel? {
        return editablePetBundle.getSerializable(FIELD_GENDER) as PetGenderModel?
    }

    override fun getBreed(): String? {
        return editablePetBundle.getString(FIELD_BREED)
    }

    /**
     * getInt returns 0 for a missing key, so stored weights of 0 or below also read as null. For
     * example, after setWeight(0) this returns null, while addPet still sends 0.
     */
    override fun getWeight(): Int? {
        val weight = editablePetBundle.getInt(FIELD_WEIGHT)
        return if (weight <= 0) null else weight
    }

    override fun getBirthday(): Date? {
        return editablePetBundle.getSerializable(FIELD_BIRTHDAY) as Date?
    }

    override fun getPhotoUri(): Uri? {
        return editablePetBundle.getParcelable(FIELD_PHOTO_URI)
    }

    override fun saveState(outState: Bundle) {
        outState.putBundle(EXTRA_EDITABLE_PET_BUNDLE, editablePetBundle)
    }

    override fun addPet() {
        view.showSavingProgress()
        addPetUseCase.dispose()
        val petToCreate = PetModel(
                null,
                null,
                editablePetBundle.getString(FIELD_NAME),
                null,
                editablePetBundle.getSerializable(FIELD_GENDER) as PetGenderModel?,
                if (editablePetBundle.containsKey(FIELD_WEIGHT)) editablePetBundle.getInt(FIELD_WEIGHT) else null,
                editablePetBundle.getSerializable(FIELD_BIRTHDAY) as Date?,
                PetModel.Kind.fromValue(editablePetBundle.getString(FIELD_KIND)),
                editablePetBundle.getString(FIELD_BREED),
                null
        )
        // Validation runs here as well as inside AddPetUseCase. A missing name or breed is then
        // reported through the error handler and no request is started.
        try {
            AddPetUseCase.validate(petToCreate)
        } catch (e: IllegalArgumentException) {
            val errorMessage = errorHandler.handleError(e).message
            view.run {
                hideProgress()
                showMessage(errorMessage)
            }
            return
        }
        // The use case reads and then clears petToCreate when it builds its Single, so it must be
        // set before each execute2.
        addPetUseCase.petToCreate = petToCreate
        addPetUseCase.execute2(CreatePetSubscriber())
    }

    /**
     * Runs only after creation has succeeded, whether or not any photo upload did.
     */
    private fun clearDraft() {
        editablePetBundle.clear()
        view.onPetAdded()
    }

    private inner class CreatePetSubscriber : SingleUseCase2.Subscriber<PetModel> {
        override fun onSuccess(result: PetModel) {
            val newPetModel = result as PetModel?
            if (isAlive()) {
                view.hideProgress()
                // Only a draft with a photo URI goes on to the upload; otherwise the flow finishes
                // here through clearDraft.
                if (editablePetBundle.containsKey(FIELD_PHOTO_URI)) {
                    if (newPetModel == null) {
                        throw IllegalArgumentException("PetModel can't be null")
                    }
                    if (editablePetBundle.containsKey(FIELD_PHOTO_URI)) {
                        val photoUri = editablePetBundle.getParcelable<Uri>(FIELD_PHOTO_URI)
                                ?: throw IllegalArgumentException("Photo uri can't be null")
                        view.showLoading()
                        petPhotoUseCase.dispose()
                        // A missing id becomes 0, which fails the check below. For example, an id
                        // of null gives petId 0 and throws, while an id of 7 is passed on.
                        val petId: Long = newPetModel.id ?: 0
                        if (petId < 1) {
                            throw IllegalArgumentException("Pet id can't be null")
                        }
                        petPhotoUseCase.petId = (petId)
                        petPhotoUseCase.photoUri = (photoUri)
                        petPhotoUseCase.execute2(AttachProfilePhotoSubscriber())
                    } else {
                        clearDraft()
                    }
                } else {
                    clearDraft()
                }
            }
        }

        /**
         * The draft is not cleared here, so the entered fields remain after a failed creation.
         */
        override fun onError(e: Throwable) {
            Logger.error(LogScopes.profileScope, TAG, "Fail to create pet record", e)
            if (isAlive()) {
                val errorMessage = errorHandler.handleError(e).message
                view.run {
                    hideProgress()
                    showMessage(errorMessage)
                }
            }
        }
    }

    private inner class AttachProfilePhotoSubscriber : SingleUseCase2.Subscriber<String> {
        override fun onSuccess(result: String) {
            val imagePath: String? = result as String?
            if (isAlive()) {
                view.run {
                    hideProgress()
                }
                clearDraft()
            }
        }

        override fun onError(e: Throwable) {
            Logger.error(LogScopes.profileScope, TAG, "Fail to set pet profile photo", e)
            if (isAlive()) {
                val errorMessage = errorHandler.handleError(e).message
                view.run {
                    hideProgress()
                    showMessage(errorMessage)
                }
                // The pet already exists at this point, so a failed upload still ends the flow
                // after the error is shown.
                clearDraft()
            }
        }
    }

    /**
     * These are the Bundle keys for the draft. Renaming one makes a draft saved under the old key
     * unreadable on restore.
     */
    companion object {
        private const val EXTRA_EDITABLE_PET_BUNDLE = "EXTRA_EDITABLE_PET_BUNDLE"
        private const val FIELD_NAME = "FIELD_NAME"
        private const val FIELD_KIND = "FIELD_KIND"
        private const val FIELD_GENDER = "FIELD_GENDER"
        private const val FIELD_BREED = "FIELD_BREED"
        private const val FIELD_WEIGHT = "FIELD_WEIGHT"
        private const val FIELD_BIRTHDAY = "FIELD_BIRTHDAY"
        private const val FIELD_PHOTO_URI = "FIELD_PHOTO_URI"
        private const val TAG = "AddPetFlowPresenter"
    }
}
