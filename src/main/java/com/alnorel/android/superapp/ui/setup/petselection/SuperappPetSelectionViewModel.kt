/*
 * Drives the pet-selection step of tracker setup. It loads the user's supported pets, lets one be
 * selected, and decides whether setup can continue or the pet's missing fields must be filled in
 * first. Events enter through handleEvent and change State via updateData or reduceState. Side
 * effects leave as Effect values, which handleEffect turns into activity actions. The state moves
 * between Loading, Data (in a SELECTION or UPDATE_INFO step) and Error, and RefreshPets reloads
 * the list, optionally continuing with a given pet.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import kotlinx.coroutines.launch
import dagger.Lazy
import com.symetec.ServiceDefaults
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.superapp.domain.GetMissedFieldsForPetModelUseCase
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase

private const val TAG = "SuperappPetSelectionViewModel"

class SuperappPetSelectionViewModel(
    private val getMissedFieldsForPetModelUseCase: GetMissedFieldsForPetModelUseCase,
    private val getSuperappUserInfoUseCase: GetSuperappUserInfoUseCase,
    private val superappManagerLazy: Lazy<SuperappManager>,
) : BaseViewModel<Event, State, Effect>() {
    /**
     * The first load starts during construction while the state is still Loading, which is what
     * lets the success path detect an empty first result.
     */
    init {
        refreshPets()
    }

    override fun initialState(): State = State.Loading

    override fun handleEvent(event: Event) {
        when (event) {
            Event.OnBackClick -> onBackClick()
            Event.OnAddPetClick -> Effect.OpenAddPetFlow.emitEffect()
            Event.OnContinueSetup -> onContinueSetup()
            is Event.OnPetSelected -> selectPet(event.petId)
            is Event.RefreshPets -> refreshPets(
                continueWithPetId = event.continueWithPetId,
            )
        }
    }

    /**
     * In Loading or Error, back always closes the screen. In UPDATE_INFO it returns to the list
     * instead.
     */
    private fun onBackClick() {
        val data = currentState as? State.Data
        if (data == null) {
            Effect.Finish.emitEffect()
            return
        }
        when (data.step) {
            State.Step.SELECTION -> Effect.Finish.emitEffect()
            State.Step.UPDATE_INFO -> updateData { copy(step = State.Step.SELECTION) }
        }
    }

    /**
     * Does nothing until data is loaded and a pet is selected. A pet with no missing fields goes
     * straight to tracker setup. Otherwise the first call shows UPDATE_INFO, and the second opens
     * the update flow and drops back to SELECTION.
     */
    private fun onContinueSetup() {
        val data = currentState as? State.Data ?: return
        val selectedPet = data.findSelectedPet() ?: return
        when (data.step) {
            State.Step.SELECTION -> {
                if (selectedPet.fieldsToUpdate.isEmpty()) {
                    Effect.OpenTrackerSetup(selectedPet.id).emitEffect()
                } else {
                    updateData { copy(step = State.Step.UPDATE_INFO) }
                }
            }

            State.Step.UPDATE_INFO -> {
                Effect.OpenPetUpdateFlow(
                    petId = selectedPet.id,
                    fieldsToUpdate = selectedPet.fieldsToUpdate,
                ).emitEffect()
                updateData { copy(step = State.Step.SELECTION) }
            }
        }
    }

    /**
     * Selection is exclusive: only the pet with a matching id is marked. An id not in the list
     * clears every selection.
     */
    private fun selectPet(petId: Long) {
        updateData {
            copy(
                pets = pets.map { pet ->
                    pet.copy(isSelected = pet.id == petId)
                }
            )
        }
    }

    private fun refreshPets(
        continueWithPetId: Long? = null,
    ) {
        // Has no effect in Loading or Error, since only Data carries the flag.
        updateData { copy(isBlockingLoading = true) }
        // Captured before the reload so the current choice can be re-applied to the new list.
        val currentSelectedPetId = (currentState as? State.Data)
            ?.findSelectedPet()
            ?.id
        viewModelScope.launch(ServiceDefaults.ioContext) {
            superappManagerLazy.get().initialize()
            // Exactly one supported pet starts preselected. For example, a single pet gets
            // isSelected = true, while two pets both start false.
            getSuperappUserInfoUseCase.loadUserInfo()
                .map { result ->
                    State.Data(
                        pets = result.supportedPets.map { pet ->
                            pet.model.toPetState(
                                isSelected = result.supportedPets.size == 1
                            )
                        },
                        hasNonApplicablePets = result.hasUnsupportedPets
                    )
                }
                .onFailure { error ->
                    PlottLogger.errorLazy(TAG, error) { "Getting superapp pets failed" }
                    // Failure replaces the whole state with Error, dropping any list loaded
                    // earlier.
                    reduceState {
                        State.Error(error)
                    }
                }
                .onSuccess { result ->
                    // Nothing to choose from on the first load: go straight to adding a pet
                    if (currentState is State.Loading && result.pets.isEmpty()) {
                        Effect.OpenAddPetFlow.emitEffect()
                    }
                    // The new list replaces the state, then the requested or previous pet is
                    // re-selected. If that id is missing from the new list, selectPet leaves every
                    // pet unselected, even a single pet that was preselected.
                    reduceState {
                        result
                    }
                    (continueWithPetId ?: currentSelectedPetId)?.let { petId ->
                        selectPet(petId)
                    }
                    // Runs the continue logic against the freshly loaded state, so the result
                    // depends on that pet's remaining missing fields and the new Data's step.
                    if (continueWithPetId != null) {
                        onContinueSetup()
                    }
                }
        }
    }

    /**
     * fieldsToUpdate holds whichever PetField entries the use case reports as missing. An empty
     * list is what lets a pet skip the update step.
     */
    private fun PetModel.toPetState(
        isSelected: Boolean,
    ): State.Pet = State.Pet(
        id = id,
        name = name,
        breed = breed,
        avatarUrl = avatarUrl,
        isSelected = isSelected,
        fieldsToUpdate = getMissedFieldsForPetModelUseCase.findMissedFields(
            pet = this,
            requiredFields = PetField.entries,
        )
    )

    private fun Effect.emitEffect() = emitEffect(this)

    // Applies the reducer only while the state holds data; other states stay as they are
    private fun updateData(reduce: State.Data.() -> State) {
        reduceState {
            (this as? State.Data)?.reduce() ?: this
        }
    }
}
