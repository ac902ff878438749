/*
 * Runs a multi-step wizard that adds a new pet or edits an existing one. UI events come in through
 * handleEvent, and each action rewrites one step model inside the current State.Data. Next and
 * Back move selectedStepIndex, and pressing Next on the last step saves the pet. The add flow has
 * data right away, while the update flow starts as Loading and fills in once the pet is fetched on
 * the IO dispatcher. Saving sets isBlockingLoading, builds a request from a snapshot of all steps
 * and reports through effects; a new pet with an avatar emits UpdatePetAvatar, and the later
 * OnPetAvatarUpdate event uploads the image before finishing.
 */
package com.alnorel.android.screens.pets.flow

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import com.symetec.Weight
import androidx.core.net.toUri
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.domain.model.CreatePetModel
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.pets.domain.model.UpdatePetModel
import com.alnorel.android.screens.pets.domain.usecase.AddPetUseCase
import com.alnorel.android.screens.pets.domain.usecase.QueryBreedsUseCase
import com.alnorel.android.screens.pets.flow.steps.PetFlowStepUiModel
import com.alnorel.android.screens.pets.flow.steps.PetFlowStepsFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.LocalDate

class PetFlowViewModel(
    private val config: PetFlowConfig,
    private val petRepository: PetRepository,
    private val addPetUseCase: AddPetUseCase,
    private val queryBreedsUseCase: QueryBreedsUseCase
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Holds the running breed search so that each new query can cancel the previous one; only
     * updateBreedQuery assigns it.
     */
    private var breedQueryJob: Job? = null

    // <editor-fold desc="init">
    override fun initialState(): State = when (config) {
        is PetFlowConfig.Add -> {
            State.Data(
                isAddPetFlow = true,
                steps = PetFlowStepsFactory.addSteps(config)
            )
        }
        is PetFlowConfig.Update -> {
            // The coroutine is started from inside initialState, so the Loading value returned
            // below is later replaced by Data or Error through reduceState once getPet completes.
            viewModelScope.launch(Dispatchers.IO) {
                val updateState = createUpdateState(config)
                reduceState { updateState }
            }
            State.Loading
        }
    }
    // </editor-fold>

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.OnUiAction -> {
                when (val action = event.action) {
                    is PetFlowUiAction.OnNameChanged -> updateName(action.name)
                    is PetFlowUiAction.OnAvatarSelected -> updateAvatar(action.avatarUri)
                    is PetFlowUiAction.OnKindSelected -> updateKind(action.kind)
                    is PetFlowUiAction.OnBreedQueryChanged -> updateBreedQuery(action.query)
                    is PetFlowUiAction.OnGenderSelected -> updateGender(action.gender)
                    is PetFlowUiAction.OnWeightChanged -> updateWeightInput(action.weightInput)
                    is PetFlowUiAction.OnWeightOptionSelected -> updateWeightOption(action.weightOption)
                    is PetFlowUiAction.OnBirthdaySelected -> updateBirthday(action.date)
                }
            }
            is Event.OnPetAvatarUpdate -> {
                updatePetAvatar(event.petId, event.avatarUri, event.context)
            }
            is Event.OnNextClick -> goNext()
            is Event.OnBackClick -> goBack()
            is Event.OnQuitConfirm -> cancelFlow()
        }
    }

    // <editor-fold desc="top level action functions">
    private fun updateName(name: String) {
        val data = currentState().data ?: return
        val nameStep = data.steps.filterIsInstance<PetFlowStepUiModel.Name>().firstOrNull()
        // The normalized name is stored only when the raw input is blank or the new step reports
        // itself valid; otherwise the keystroke is dropped and the old name stays. For example, "
        // Rex  " is stored as "Rex ".
        nameStep?.withName(name.normalize())
            ?.takeIf { name.isBlank() || it.isValid }
            ?.also(::replaceStep)
    }

    private fun updateAvatar(avatarUri: String) {
        val data = currentState().data ?: return
        // Only the WithAvatar variant of the Name step is matched, so in a flow whose name step
        // has no avatar this does nothing.
        val avatarStep = data.steps.filterIsInstance<PetFlowStepUiModel.Name.WithAvatar>().firstOrNull()
        avatarStep?.copy(avatarUri = avatarUri)?.also(::replaceStep)
    }

    private fun updateKind(kind: PetModel.Kind) {
        val data = currentState().data ?: return
        // With no Kind step the function returns here, so the breed and weight steps are left
        // untouched.
        data.steps.filterIsInstance<PetFlowStepUiModel.Kind>()
            .firstOrNull()
            ?.withKind(kind)
            ?.also(::replaceStep)
            ?: return

        // A new kind clears the breed query, and that also starts a fresh breed search for the new
        // kind.
        updateBreedQuery("")

        // Reads the state again because the calls above have already replaced steps; the Weight
        // step keeps its own copy of the kind.
        currentState().data?.steps?.filterIsInstance<PetFlowStepUiModel.Weight>()
            ?.firstOrNull()
            ?.copy(kind = kind)
            ?.also(::replaceStep)
    }

    private fun updateBreedQuery(query: String) {
        val data = currentState().data ?: return
        val breedStep = data.steps.filterIsInstance<PetFlowStepUiModel.Breed>().firstOrNull()
        // The kind is read before launching, so the search uses the kind current at this moment; a
        // null kind yields an empty breed list.
        val kind = currentState().data?.petKind
        // A non-blank query whose step is invalid returns here before any cancel, so the previous
        // search keeps running and the old query stays.
        val updatedBreedStep = breedStep?.copy(query = query.normalize())
            ?.takeIf { query.isBlank() || it.isValid }
            ?.also(::replaceStep)
            ?: return

        // Cancels the earlier search so that its result does not overwrite the step built for this
        // newer query.
        breedQueryJob?.cancel()
        breedQueryJob = viewModelScope.launch(Dispatchers.IO) {
            val breeds =
                if (kind == null) listOf()
                else queryBreedsUseCase.queryBreeds(kind, updatedBreedStep.query)
            // The breeds are attached to the step captured before launching, and replaceStep then
            // swaps it in by class.
            updatedBreedStep.copy(breeds = breeds).also(::replaceStep)
        }
    }

    private fun updateGender(gender: PetModel.Gender) {
        val data = currentState().data ?: return
        data.steps.filterIsInstance<PetFlowStepUiModel.Gender>().firstOrNull()
            ?.withGender(gender)
            ?.also(::replaceStep)
    }

    private fun updateWeightInput(weightInput: String) {
        val data = currentState().data ?: return
        data.steps.filterIsInstance<PetFlowStepUiModel.Weight>().firstOrNull()
            ?.copy(weightInput = weightInput)
            ?.takeIf { it.weightInput.isEmpty() || it.isValid }
            ?.also(::replaceStep)
    }

    private fun updateWeightOption(weightOption: Int) {
        val data = currentState().data ?: return
        // The chosen option is written as text into weightInput, the same field typed input uses,
        // with no validity check.
        data.steps.filterIsInstance<PetFlowStepUiModel.Weight>().firstOrNull()
            ?.copy(weightInput = weightOption.toString())
            ?.also(::replaceStep)
    }

    private fun updateBirthday(date: LocalDate) {
        val data = currentState().data ?: return
        data.steps.filterIsInstance<PetFlowStepUiModel.Birthday>().firstOrNull()
            ?.copy(date = date)
            ?.also(::replaceStep)
    }

    private fun goBack() {
        val data = currentState().data ?: return
        // On the first step Back leaves the flow with FinishWithCancel instead of moving the
        // index.
        if (data.selectedStepIndex > 0) {
            reduceData(::withPreviousStep)
        } else {
            emitEffect(Effect.FinishWithCancel)
        }
    }

    private fun goNext() {
        val data = currentState().data ?: return
        val lastStepIndex = data.steps.lastIndex
        // Next on the last step saves instead of moving the index; the config decides between
        // create and update.
        if (data.selectedStepIndex < lastStepIndex) {
            reduceData(::withNextStep)
        } else {
            when (config) {
                is PetFlowConfig.Add -> createPet()
                is PetFlowConfig.Update -> updatePet(config.petId)
            }
        }
    }

    private fun cancelFlow() {
        emitEffect(Effect.FinishWithCancel)
    }
    // </editor-fold>

    // <editor-fold desc="flow storage functions">
    private fun replaceStep(updatedStep: PetFlowStepUiModel) {
        reduceData { data ->
            val updatedSteps = data.steps.map { step ->
                val isTargetStep = step::class == updatedStep::class
                if (isTargetStep) updatedStep else step
            }
            data.copy(steps = updatedSteps)
        }
    }

    private fun reduceData(reduce: (State.Data) -> State) {
        reduceState {
            applyReducer(reduce)
        }
    }

    /**
     * States other than Data, such as Loading and Error, pass through unchanged, so edits and
     * navigation are ignored until data exists.
     */
    private fun State.applyReducer(function: State.Data.() -> State): State = when (this) {
        is State.Data -> function()
        else -> this
    }

    /**
     * No bounds check here; goNext and goBack compare the index against the step list before
     * calling these.
     */
    private fun withNextStep(data: State.Data): State = data.copy(selectedStepIndex = data.selectedStepIndex + 1)

    private fun withPreviousStep(data: State.Data): State = data.copy(selectedStepIndex = data.selectedStepIndex - 1)

    private suspend fun createUpdateState(config: PetFlowConfig.Update): State {
        // The Result is folded into state: success builds the update steps from the fetched pet,
        // and failure becomes State.Error without logging.
        return petRepository.getPet(config.petId).fold(
            onSuccess = { updatePet ->
                val steps = PetFlowStepsFactory.updateSteps(config, updatePet)
                State.Data(isAddPetFlow = false, steps = steps, pet = updatePet)
            },
            onFailure = {
                State.Error
            }
        )
    }

    private fun withSavingPet(data: State.Data): State = data.copy(isBlockingLoading = true)
    private fun createPet() {
        val data = currentState().data ?: return
        // Only the state is marked blocking; the request below is built from the data captured
        // before this call.
        reduceData(::withSavingPet)
        viewModelScope.launch(Dispatchers.IO) {
            var newPetModel = CreatePetModel(data.requirePetName(), data.requirePetKind())
            // Name and kind already went into the constructor, so other step types fall through to
            // else.
            data.steps.forEach { step ->
                when (step) {
                    is PetFlowStepUiModel.Breed -> {
                        newPetModel = newPetModel.copy(breed = step.query)
                    }
                    is PetFlowStepUiModel.Gender -> {
                        newPetModel = newPetModel.copy(gender = step.selectedGender)
                    }
                    is PetFlowStepUiModel.Weight -> {
                        // A null weightValue leaves the weight unset.
                        newPetModel = newPetModel.copy(weight = step.weightValue?.let { Weight.fromDouble(it) })
                    }
                    is PetFlowStepUiModel.Birthday -> {
                        newPetModel = newPetModel.copy(birthday = step.date)
                    }
                    else -> Unit
                }
            }

            val result = addPetUseCase.createPet(newPetModel)
            result.onFailure {
                PlottLogger.errorLazy(TAG, it) { createErrorMessage() }
                // Only failure clears the blocking flag; success leaves it set because it either
                // finishes the flow or moves on to the avatar upload.
                reduceData(::clearSaving)
                emitEffect(Effect.ShowErrorOnCreatePet)
            }
            result.onSuccess { pet ->
                val avatarUri = data.steps.filterIsInstance<PetFlowStepUiModel.Name.WithAvatar>()
                    .firstOrNull()
                    ?.avatarUri
                    ?.toUri()
                if (avatarUri != null) {
                    emitEffect(Effect.UpdatePetAvatar(petId = pet.id, avatarUri = avatarUri))
                } else {
                    emitEffect(Effect.FinishWithSuccess(petId = pet.id))
                }
            }
        }
    }

    private fun createErrorMessage() = "Error on pet create!"

    private fun withUpdateSaving(data: State.Data): State = data.copy(isBlockingLoading = true)

    private fun clearSaving(data: State.Data): State = data.copy(isBlockingLoading = false)

    private fun updatePet(petId: Long) {
        val data = currentState().data ?: return
        reduceData(::withUpdateSaving)

        viewModelScope.launch(Dispatchers.IO) {
            var updatePetRequest = UpdatePetModel(petId = petId)
            // The Name branch also matches Name.WithAvatar because is checks subtypes; unlike
            // createPet, name and kind are copied from the steps here.
            data.steps.forEach { step ->
                when (step) {
                    is PetFlowStepUiModel.Name -> {
                        updatePetRequest =
                            updatePetRequest.copy(
                                name = step.name
                            )
                    }
                    is PetFlowStepUiModel.Kind -> {
                        updatePetRequest =
                            updatePetRequest.copy(
                                kind = step.selectedKind
                            )
                    }
                    is PetFlowStepUiModel.Breed -> {
                        updatePetRequest =
                            updatePetRequest.copy(
                                breed = step.query
                            )
                    }
                    is PetFlowStepUiModel.Gender -> {
                        updatePetRequest =
                            updatePetRequest.copy(
                                gender = step.selectedGender
                            )
                    }
                    is PetFlowStepUiModel.Weight -> {
                        updatePetRequest =
                            updatePetRequest.copy(
                                weight = step.weightValue?.let { Weight.fromDouble(it) }
                            )
                    }
                    is PetFlowStepUiModel.Birthday -> {
                        updatePetRequest =
                            updatePetRequest.copy(
                                birthday = step.date
                            )
                    }
                }
            }

            val result = petRepository.updatePet(updatePetRequest)
            result.onFailure {
                PlottLogger.errorLazy(TAG, it) { updateErrorMessage() }
                emitEffect(Effect.ShowErrorOnUpdatePet)
            }
            result.onSuccess {
                emitEffect(Effect.FinishWithSuccess(petId = petId))
            }
            // Runs after both outcomes, so the blocking flag is cleared whether the update
            // succeeded or failed.
            reduceData(::clearUpdateSaving)
        }
    }

    private fun updateErrorMessage() = "Error on pet update!"

    private fun withAvatarSaving(data: State.Data): State = data.copy(isBlockingLoading = true)
    private fun clearUpdateSaving(data: State.Data): State = data.copy(isBlockingLoading = false)

    /**
     * There is no data check, so while the state is not Data the blocking flag is not set but the
     * upload still runs.
     */
    private fun updatePetAvatar(petId: Long, uri: Uri, context: Context) {
        reduceData(::withAvatarSaving)

        viewModelScope.launch(Dispatchers.IO) {
            val result = petRepository.uploadPetImage(petId, uri, context)

            result.onFailure {
                PlottLogger.errorLazy(TAG, it) { "Error on uploading avatar!" }
            }
            // FinishWithSuccess is emitted even when the upload fails; a failure is only logged,
            // because the pet itself already exists.
            emitEffect(Effect.FinishWithSuccess(petId = petId))
        }
    }
    // </editor-fold>

    companion object {
        private const val TAG = "PetFlowViewModel"
    }
}

/**
 * Drops leading blanks and folds each run of blanks into one space; a trailing space stays, so a
 * second word can still be typed.
 */
private fun String.normalize(): String = trimStart().replace(Regex("\\s+"), " ")
