/*
 * Handles responses to family invitations in a pet journal feed and passes the seen, cache and
 * upload queries straight to the journal repository. Accepting or declining first awaits the Rx
 * call on the invite repository, then marks the matching invited-as-family event as no longer
 * pending and rebuilds the date-grouped sections from the whole list. If the remote call fails,
 * await throws and the list is left unchanged.
 */
package com.alnorel.android.screens.petjournal.domain

import kotlinx.coroutines.rx2.await
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import com.alnorel.android.screens.petjournal.PetJournalDateUtils
import com.alnorel.android.screens.petjournal.domain.event.PetJournalInvitedAsFamilyEvent
import com.alnorel.android.screens.petjournal.ui.PetJournalSection

class PetJournalFeedActionsInteractor(
    private val petJournalRepository: PetJournalRepository,
    private val familyInviteRespondRepository: IFamilyInviteRespondRepository
) {

    /**
     * Throws IllegalStateException when the id is missing or the event is not an invite, which
     * happens only after the remote response has already succeeded. It replaces the element at its
     * index, so the caller's list also sees the change.
     */
    private fun removePendingStatus(
        events: MutableList<PetJournalEventData>,
        eventId: String
    ): List<PetJournalSection> {
        val index = events.indexOfFirst { it.id == eventId }
        if (index == -1) {
            throw IllegalStateException("An error occurred during removing pending status from invited as family event. The event with id=$eventId was not found")
        }
        val eventData = events[index]
        val event = eventData.event
        if (event is PetJournalInvitedAsFamilyEvent) {
            val updatedEvent = event.copy(isPending = false)
            val updatedEventData = eventData.copy(event = updatedEvent)
            events[index] = updatedEventData
        } else {
            throw IllegalStateException("An error occurred during removing pending status from invited as family event. The event is not of type PetJournalInvitedAsFamilyEvent")
        }
        // Regroup the updated events into sections by their date header
        return events
            .groupBy { PetJournalDateUtils.classifyDateHeader(it.createdAt) }
            .map { (header, groupedEvents) -> PetJournalSection(header, groupedEvents) }
    }

    suspend fun acceptFamilyInvite(
        events: MutableList<PetJournalEventData>,
        eventId: String,
        deviceId: Long
    ): List<PetJournalSection> {
        familyInviteRespondRepository.acceptFamilyRequest(deviceId).await()
        return removePendingStatus(events, eventId)
    }

    suspend fun declineFamilyInvite(
        events: MutableList<PetJournalEventData>,
        eventId: String,
        deviceId: Long
    ): List<PetJournalSection> {
        familyInviteRespondRepository.declineFamilyRequest(deviceId).await()
        return removePendingStatus(events, eventId)
    }

    /**
     * The remaining members delegate directly to the journal repository.
     */
    suspend fun hasUnseenEvents(): Boolean {
        return petJournalRepository.hasUnseenEvents()
    }

    suspend fun markSeen(ids: List<String>): Result<Unit> {
        return petJournalRepository.markSeen(ids)
    }

    suspend fun clearCache() {
        petJournalRepository.clearCache()
    }

    suspend fun hasPendingUploads(): Boolean {
        return petJournalRepository.hasPendingUploads()
    }
}
