/*
 * Drives the screen for logging a manual pet-journal event or editing an existing one, turning UI
 * events into state changes and one-shot effects. The starting state is chosen once from the
 * screen arguments: a passed manual event gives an edit state, otherwise a create state with
 * medication as the default category. Construction starts loading the user's pets on the IO
 * context, and pets already linked to the edited event come back pre-checked. Saving, deleting and
 * pet checks all read the shared current state, and a successful save or delete emits an effect to
 * leave the screen.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import kotlinx.coroutines.launch
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.petjournal.PetJournalDateUtils
import com.alnorel.android.screens.petjournal.domain.PetJournalEventCreateModel
import com.alnorel.android.screens.petjournal.domain.PetJournalEventUpdateModel
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor
import com.alnorel.android.screens.petjournal.domain.PetJournalLogEventPetInfo
import com.alnorel.android.screens.petjournal.domain.PetJournalPetInfo
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory
import com.alnorel.android.screens.petjournal.domain.filterSelectedPetInfos
import com.alnorel.android.screens.petjournal.domain.toPetJournalPetInfo
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.flow.PetFlowConfig
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

class PetJournalLogEventViewModel(
    private val petJournalEventsInteractor: PetJournalEventsInteractor,
    private val petRepository: PetRepository,
    private val mixpanelEventTracker: MixpanelEventTracker,
    private val arguments: PetJournalLogEventActivity.Arguments,
    private val locale: Locale,
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Pets start empty in both initial states, so this load is what fills the checklist and can
     * turn the save button on.
     */
    init {
        loadUserPets()
    }

    /**
     * The screen is in edit mode exactly when the arguments carry a manual event, and that choice
     * later routes saveActivity to update instead of create.
     */
    override fun initialState(): State {
        return arguments.manualLogEvent
            ?.let { createEditState(arguments.createdAt, it) }
            ?: createInitialState()
    }

    /**
     * Picking a category only swaps the category and leaves the save button as it was, since that
     * button depends only on checked pets.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            Event.OnAddPetClick -> openAddPetFlow()
            is Event.OnDateSelected -> onDateSelected(event.dateMillis)
            is Event.OnNoteChanged -> onNoteChanged(event.text)
            is Event.OnPetChecked -> onPetChecked(event.petId, event.isChecked)
            is Event.SetCategoryType -> setState { copy(category = event.category) }
            Event.DeleteActivity -> deleteActivity()
            Event.SaveActivity -> saveActivity()
            Event.ReloadPets -> loadUserPets()
        }
    }

    private fun createInitialState(): State {
        return State(
            type = State.Type.CREATE,
            category = PetJournalManualEventCategory.MEDICATION,
            pets = emptyList(),
            isSaveButtonEnabled = false,
            note = "",
            selectedDate = ZonedDateTime.now().toSelectedDateModel(),
            isLoading = false
        )
    }

    /**
     * Edit mode needs a creation time; a null createdAt throws IllegalArgumentException here
     * instead of showing an empty date.
     */
    private fun createEditState(createdAt: ZonedDateTime?, event: PetJournalManualEvent): State {
        return State(
            type = State.Type.EDIT,
            category = event.category,
            pets = emptyList(),
            isSaveButtonEnabled = false,
            note = event.description,
            selectedDate = requireNotNull(createdAt).toSelectedDateModel(),
            isLoading = false
        )
    }

    /**
     * Keeps the raw epoch millis for saving next to a locale-formatted label for display, both
     * taken from the same instant.
     */
    private fun ZonedDateTime.toSelectedDateModel(): PetJournalLogActivitySelectedDateModel {
        return PetJournalLogActivitySelectedDateModel(
            selectedDateMillis = toInstant().toEpochMilli(),
            formattedSelectedDate = PetJournalDateUtils.formatFullDate(this, locale)
        )
    }

    /**
     * Runs both at construction and on ReloadPets, and each run rebuilds the whole list from the
     * repository.
     */
    private fun loadUserPets() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            setState { copy(isLoading = true) }
            try {
                // getOrThrow turns a failed result into an exception so that a single catch below
                // handles both thrown and returned failures.
                val updatedPets = petRepository.getUserPets(userId = arguments.userId).getOrThrow()
                // In create mode there is no event, so this is empty and every pet starts
                // unchecked.
                val updatedPetIds = arguments.manualLogEvent?.collectSelectedIds().orEmpty()
                // Example: the user has pets 1, 2 and 3 and the edited event lists pet 2, so only
                // pet 2 is checked and save becomes enabled.
                val checkedPets = updatedPets.map {
                    PetJournalLogEventPetInfo(
                        petInfo = it.toPetJournalPetInfo(),
                        isSelected = updatedPetIds.contains(it.id)
                    )
                }
                setState {
                    copy(
                        pets = checkedPets,
                        isSaveButtonEnabled = checkedPets.hasCheckedPets(),
                        isLoading = false
                    )
                }
            } catch (ex: Throwable) {
                // On failure the previous pet list and save-button state stay as they were; only
                // the loading flag is cleared.
                PlottLogger.errorLazy("PetJournalLogEventViewModel", ex) { "An error occurred during the pets loading" }
                setState { copy(isLoading = false) }
            }
        }
    }

    private fun openAddPetFlow() {
        emitEffect(Effect.OpenAddPetFlow(config = PetFlowConfig.Add.DEFAULT))
    }

    /**
     * The picker's millis are placed in the device's default zone only to build the display label;
     * the stored millis keep the same value.
     */
    private fun onDateSelected(dateMillis: Long) {
        val selectedDate = Instant.ofEpochMilli(dateMillis)
            .atZone(ZoneId.systemDefault())
            .toSelectedDateModel()
        setState {
            copy(selectedDate = selectedDate)
        }
    }

    private fun deleteActivity() {
        // Deletion is possible only in edit mode; in create mode this returns without doing
        // anything.
        val petEvent = arguments.manualLogEvent ?: return
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val result = petJournalEventsInteractor.deleteEvent(requireNotNull(arguments.eventId))
            if (result.isSuccess) {
                // Analytics use the pets stored on the original event, not the current checkboxes,
                // so unsaved check changes do not affect what is tracked.
                mixpanelEventTracker.trackActivityDeleted(
                    category = petEvent.category.getCategoryLabel(),
                    petBreedList = petEvent.selectedPets.collectNames(),
                    petBirthdayList = petEvent.selectedPets.collectDates(),
                    petWeightList = petEvent.selectedPets.collectIds(),
                    petGenderList = petEvent.selectedPets.collectTags()
                )
                // Category and pet label come from the current state when deletion finishes, so
                // they reflect any unsaved category change.
                emitEffect(Effect.GoBackAfterDeletion(currentState.category, currentState.petsLabel))
            }
            result.exceptionOrNull()?.let {
                PlottLogger.errorLazy("PetJournalLogEventViewModel", it) { "An error occurred during a event deletion" }
            }
        }
    }

    private fun onNoteChanged(text: String) {
        // Input longer than the limit is dropped whole, not cut: pasting 300 characters leaves the
        // earlier note, while exactly 255 is accepted.
        if (text.length > MAX_TEXT_LENGTH) {
            return
        }
        setState {
            copy(note = text)
        }
    }

    /**
     * Only the pet with the matching id flips; an unknown id leaves the list unchanged but still
     * recomputes the save-button flag.
     */
    private fun onPetChecked(petId: Long, isChecked: Boolean) {
        val updatedPets = currentState.pets.map {
            if (it.petInfo.id == petId) it.copy(isSelected = isChecked) else it
        }
        setState {
            copy(
                pets = updatedPets,
                isSaveButtonEnabled = updatedPets.hasCheckedPets()
            )
        }
    }

    private fun saveActivity() {
        val isCreateMode = currentState.type == State.Type.CREATE
        if (isCreateMode) {
            createEvent()
        } else {
            updateEvent()
        }
    }

    private fun createEvent() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val result = petJournalEventsInteractor.createEvent(
                PetJournalEventCreateModel(
                    dateTime = Instant.ofEpochMilli(currentState.selectedDate.selectedDateMillis).toString(),
                    petIds = currentState.pets.filterSelectedPetInfos().map { it.id },
                    category = currentState.category,
                    description = currentState.note
                )
            )
            // Success emits GoBack after tracking; failure only logs, so the user stays on the
            // screen with their input kept.
            if (result.isSuccess) {
                mixpanelEventTracker.trackActivityLogged(
                    category = currentState.category.getCategoryLabel(),
                    petBreedList = currentState.pets.filterSelectedPetInfos().collectNames(),
                    petBirthdayList = currentState.pets.filterSelectedPetInfos().collectDates(),
                    petWeightList = currentState.pets.filterSelectedPetInfos().collectIds(),
                    petGenderList = currentState.pets.filterSelectedPetInfos().collectTags()
                )
                emitEffect(Effect.GoBack)
            }
            result.exceptionOrNull()?.let {
                PlottLogger.errorLazy("PetJournalLogEventViewModel", it) { "An error occurred during a event creation" }
            }
        }
    }

    private fun updateEvent() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // Unlike creation, a successful update sends no analytics event before going back.
            val activityId = requireNotNull(arguments.eventId)
            val result = petJournalEventsInteractor.updateEvent(
                PetJournalEventUpdateModel(
                    eventId = activityId,
                    dateTime = Instant.ofEpochMilli(currentState.selectedDate.selectedDateMillis).toString(),
                    petIds = currentState.pets.filterSelectedPetInfos().map { it.id },
                    category = currentState.category,
                    description = currentState.note
                )
            )
            if (result.isSuccess) {
                emitEffect(Effect.GoBack)
            }
            result.exceptionOrNull()?.let {
                PlottLogger.errorLazy("PetJournalLogEventViewModel", it) { "An error occurred during a event updating" }
            }
        }
    }

    private fun PetJournalManualEvent.collectSelectedIds() = selectedPets.map { it.id }

    private fun List<PetJournalLogEventPetInfo>.hasCheckedPets(): Boolean {
        return any { it.isSelected }
    }

    /**
     * Each collector keeps list order; all but this one drop pets whose value is null, so their
     * lists can be shorter than the pet list.
     */
    private fun List<PetJournalPetInfo>.collectNames(): List<String> {
        return map { it.breed }
    }

    private fun List<PetJournalPetInfo>.collectDates(): List<LocalDate> {
        return mapNotNull { it.birthday }
    }

    /**
     * Returns each pet's weight, not its id, and it is passed to analytics as the weight list.
     */
    private fun List<PetJournalPetInfo>.collectIds(): List<Int> {
        return mapNotNull { it.weight }
    }

    private fun List<PetJournalPetInfo>.collectTags(): List<String> {
        return mapNotNull { it.gender }
    }

    private companion object {

        private const val MAX_TEXT_LENGTH = 255

    }

}
