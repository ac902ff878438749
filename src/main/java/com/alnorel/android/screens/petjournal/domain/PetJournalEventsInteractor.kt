/*
 * Wraps the journal repository to fetch pages of events, sort them to suit the scroll direction,
 * replace the pet details inside events with current pet models, and group events into dated
 * sections. getPetJournal returns events newest-first for BELOW and oldest-first for any other
 * direction. groupEventsByDate takes the same direction to choose how section headers are built.
 * Writes go straight to the repository, and only a successful create also triggers a journal sync.
 */
package com.alnorel.android.screens.petjournal.domain

import com.alnorel.android.screens.petjournal.PetJournalDateUtils
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalTrackerWalkEvent
import com.alnorel.android.screens.petjournal.ui.PetJournalSection
import com.alnorel.android.screens.pets.domain.model.PetModel

class PetJournalEventsInteractor(
    private val petJournalRepository: PetJournalRepository
) {
    
    suspend fun getPetJournal(
        page: Int,
        belowDateTime: String? = null,
        aboveDateTime: String? = null,
        paginationDirection: PetJournalFeedPaginationDirection
    ): PetJournal {
        val rawPetJournal = petJournalRepository.getPetJournal(
            page = page,
            belowDateTime = belowDateTime,
            aboveDateTime = aboveDateTime
        )
        
        return when (paginationDirection) {
            PetJournalFeedPaginationDirection.BELOW -> {
                // For example, events created at 10:00, 12:00 and 11:00 come back as 12:00, 11:00
                // and 10:00.
                val eventsSortedDescending = rawPetJournal.events.sortedByDescending { 
                    it.createdAt 
                }
                
                // totalItemsCount is set to its existing value, so only the order of events
                // changes.
                rawPetJournal.copy(
                    events = eventsSortedDescending,
                    totalItemsCount = rawPetJournal.totalItemsCount
                )
            }
            else -> {
                val eventsSortedAscending = rawPetJournal.events.sortedBy { 
                    it.createdAt 
                }
                
                rawPetJournal.copy(
                    events = eventsSortedAscending,
                    totalItemsCount = rawPetJournal.totalItemsCount
                )
            }
        }
    }

    /**
     * The result keeps the list's order and size. Each event's pet info is refreshed from the pets
     * list where an id matches.
     */
    fun enrichEvents(
        events: List<PetJournalEventData>,
        pets: List<PetModel>
    ): List<PetJournalEventData> {
        return events.map { eventData ->
            enrichEventWithPetInfo(eventData, pets)
        }
    }

    private fun enrichEventWithPetInfo(
        eventData: PetJournalEventData,
        pets: List<PetModel>
    ): PetJournalEventData {
        // Event types other than tracker walks and manual events pass through unchanged.
        val enrichedEvent = when (val event = eventData.event) {
            is PetJournalTrackerWalkEvent -> {
                enrichTrackerWalkEvent(event, pets)
            }
            is PetJournalManualEvent -> {
                enrichManualEvent(event, pets)
            }
            else -> event
        }
        
        return eventData.copy(event = enrichedEvent)
    }

    private fun enrichTrackerWalkEvent(
        event: PetJournalTrackerWalkEvent,
        pets: List<PetModel>
    ): PetJournalTrackerWalkEvent {

        // If no pet has the walk's pet id, the event keeps the pet info it came with.
        val petModel = pets.find { it.id == event.petInfo.id }
        
        return if (petModel != null) {
            val enrichedPetInfo = petModel.toPetJournalPetInfo()
            event.copy(petInfo = enrichedPetInfo)
        } else {
            event
        }
    }

    private fun enrichManualEvent(
        event: PetJournalManualEvent,
        pets: List<PetModel>
    ): PetJournalManualEvent {
        val availablePetIds = pets.map { it.id }
        
        // Pets not among the known pets are kept as they are
        val enrichedSelectedPets = event.selectedPets.mapNotNull { petInfo ->
            if (availablePetIds.contains(petInfo.id)) {

                // find returns the first pet with this id. The contains check above means it never
                // returns null here, so mapNotNull keeps every selected pet in its original order.
                val petModel = pets.find { it.id == petInfo.id }
                petModel?.toPetJournalPetInfo()
            } else {
                petInfo
            }
        }
        
        return event.copy(selectedPets = enrichedSelectedPets)
    }

    fun groupEventsByDate(
        events: List<PetJournalEventData>,
        paginationDirection: PetJournalFeedPaginationDirection
    ): List<PetJournalSection> {
        // groupBy keeps keys in first-seen order. The stable sort then orders sections by
        // header.order, and headers with equal order keep their first-seen order. BELOW builds
        // headers with classifyDateHeader and other directions use createDateHeader.
        return events.groupBy { eventData ->
            when (paginationDirection) {
                PetJournalFeedPaginationDirection.BELOW -> PetJournalDateUtils.classifyDateHeader(eventData.createdAt)
                else -> PetJournalDateUtils.createDateHeader(eventData.createdAt)
            }
            
        }.map { (date, events) ->
            PetJournalSection(date, events)
        }.sortedBy { it.header.order }
    }
    
    /**
     * The sync runs only after a successful create and its outcome is ignored. The create result
     * is returned either way.
     */
    suspend fun createEvent(createModel: PetJournalEventCreateModel): Result<Unit> {
        val result = petJournalRepository.createEvent(createModel)
        if (result.isSuccess) {
            petJournalRepository.syncPetJournal()
        }
        return result
    }
    
    /**
     * Unlike createEvent, updates and deletes do not trigger a sync.
     */
    suspend fun updateEvent(updateModel: PetJournalEventUpdateModel): Result<Unit> {
        return petJournalRepository.updateEvent(updateModel)
    }
    
    suspend fun deleteEvent(eventId: String): Result<Unit> {
        return petJournalRepository.deleteEvent(eventId)
    }
}
