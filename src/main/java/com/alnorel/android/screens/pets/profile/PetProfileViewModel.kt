/*
 * Drives the pet profile screen: it loads one pet from PetRepository when built and on refresh,
 * then maps it to PetUiModel. It also deletes the pet and uploads a new avatar. Each repository
 * call runs in viewModelScope on ServiceDefaults.ioContext, and its result goes back through
 * reduceState or is emitted as an Effect. Changes that need a loaded screen go through
 * reduceStateData, which leaves State.Error untouched.
 */
package com.alnorel.android.screens.pets.profile

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.domain.model.PetModel
import kotlinx.coroutines.launch

class PetProfileViewModel(private val petId: Long, private val petRepository: PetRepository) : BaseViewModel<Event, State, Effect>() {

    init {
        // Runs on construction, so loading starts before any event arrives; initialState already
        // marks the screen as blocking-loading.
        fetchPet()
    }

    override fun initialState(): State.Data = State.Data(pet = null, isBlockingLoading = true)

    override fun handleEvent(event: Event) {
        when (event) {
            Event.RefreshProfile -> fetchPet()
            Event.OnRemoveProfile -> removePet()
            is Event.OnUpdateAvatar -> updateAvatar(event.uri, event.context)
        }
    }

    private fun removePet() {
        val data = currentState().data ?: return
        val pet = data.pet ?: return
        val id = pet.id
        reduceStateData { copy(isBlockingLoading = true) }
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // On success the loading flag stays set while the screen is asked to finish; only a
            // failure clears it and shows the error.
            petRepository.deletePet(id)
                    .onSuccess { emitEffect(Effect.Finish) }
                    .onFailure {
                        PlottLogger.errorLazy("PetProfileViewModel", it) { "Error on pet delete!" }
                        reduceStateData { copy(isBlockingLoading = false) }
                        emitEffect(Effect.ShowErrorOnRemoveProfile)
                    }
        }
    }

    private fun fetchPet() {
        // From State.Error this step is skipped, but the fetch below still runs, and a success
        // replaces the whole state with fresh data.
        reduceStateData { copy(isBlockingLoading = true) }
        viewModelScope.launch(ServiceDefaults.ioContext) {
            petRepository.getPet(petId)
                    .onSuccess { reduceState { State.Data(pet = it.toUiModel(), isBlockingLoading = false) } }
                    .onFailure { reduceState { State.Error } }
        }
    }

    private fun reduceStateData(reducer: State.Data.() -> State) {
        reduceState { applyDataReducer(reducer, this) }
    }

    // Applies the reducer only while the screen holds data; other states are kept as they are.
    private fun applyDataReducer(reducer: State.Data.() -> State, state: State): State = if (state is State.Data) state.reducer() else state

    /**
     * The UI id comes from the petId given to this view model, not from the model itself.
     */
    private fun PetModel.toUiModel(): PetUiModel {
        return PetUiModel(
                id = petId,
                name = name,
                breed = breed,
                avatarUrl = avatarUrl,
                fields = toFieldList())
    }

    /**
     * Yields one field per PetField entry, in the enum's declaration order; because the when is
     * exhaustive, a new entry needs a matching branch here.
     */
    private fun PetModel.toFieldList() = PetField.entries.map {
        when (it) {
            PetField.NAME -> PetUiModel.Field.Name(name)
            PetField.KIND -> PetUiModel.Field.Kind(kind)
            PetField.BREED -> PetUiModel.Field.Breed(breed)
            PetField.GENDER -> PetUiModel.Field.Gender(gender)
            PetField.WEIGHT -> PetUiModel.Field.Weight(weight)
            PetField.BIRTHDAY -> PetUiModel.Field.Birthday(birthday)
        }
    }

    private fun updateAvatar(uri: Uri, context: Context) {
        val data = currentState().data ?: return
        val pet = data.pet ?: return
        val oldAvatarUrl = pet.avatarUrl
        // Shows the picked image at once by putting the URI string in place of the avatar URL; the
        // upload result is acted on only when it fails.
        reduceStateData { copy(pet = pet.copy(avatarUrl = uri.toString())) }
        viewModelScope.launch(ServiceDefaults.ioContext) {
            petRepository.uploadPetImage(pet.id, uri, context)
                    .onFailure {
                        PlottLogger.errorLazy("PetProfileViewModel", it) { "Error on uploading new avatar!" }
                        emitEffect(Effect.ShowErrorOnUpdateAvatar)
                        // Restores the earlier URL, which may be null, onto the pet captured
                        // before the upload.
                        reduceStateData { copy(pet = pet.copy(avatarUrl = oldAvatarUrl)) }
                    }
        }
    }
}
