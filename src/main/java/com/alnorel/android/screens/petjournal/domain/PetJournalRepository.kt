/*
 * Declares the pet journal data operations: syncing, paged reads with optional below and above
 * date-time bounds, and creating, updating or deleting events with Result. It also covers
 * unseen-event and pending-upload queries, marking events seen and clearing the cache.
 */
package com.alnorel.android.screens.petjournal.domain

interface PetJournalRepository {

    suspend fun syncPetJournal()

    suspend fun getPetJournal(
        page: Int,
        belowDateTime: String? = null,
        aboveDateTime: String? = null,
    ): PetJournal

    suspend fun createEvent(createModel: PetJournalEventCreateModel): Result<Unit>

    suspend fun hasPendingUploads(): Boolean

    suspend fun updateEvent(updateModel: PetJournalEventUpdateModel): Result<Unit>

    suspend fun deleteEvent(eventId: String): Result<Unit>

    suspend fun hasUnseenEvents(): Boolean

    suspend fun markSeen(ids: List<String>): Result<Unit>

    suspend fun clearCache()
}
