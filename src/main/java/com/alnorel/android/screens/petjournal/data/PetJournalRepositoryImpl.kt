/*
 * Adapts the pet journal API and a preferences DataStore to PetJournalRepository. Journal pages
 * come from the API and the mapper turns them into domain objects. Event calls build request
 * bodies and return their outcome as a Result through suspendRunCatching. Two DataStore flags come
 * in pairs: syncPetJournal writes showOnboardingEmptyScreenKey, which hasPendingUploads reads, and
 * clearCache writes logActivityClickedKey, which hasUnseenEvents reads.
 */
package com.alnorel.android.screens.petjournal.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.symetec.suspendRunCatching
import com.alnorel.android.extensions.mapFirst
import com.alnorel.android.screens.petjournal.data.event.PetJournalManualEventDataUpdateRequest
import com.alnorel.android.screens.petjournal.data.event.PetJournalManualEventUpdateRequest
import com.alnorel.android.screens.petjournal.domain.PetJournal
import com.alnorel.android.screens.petjournal.domain.PetJournalEventCreateModel
import com.alnorel.android.screens.petjournal.domain.PetJournalEventUpdateModel
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository

class PetJournalRepositoryImpl(
    private val api: PetJournalApi,
    private val mapper: PetJournalMapper,
    private val dataStore: DataStore<Preferences>
) : PetJournalRepository {

    /**
     * Passes the page and both optional date bounds to the API unchanged, then gives the
     * response's data field to the mapper.
     */
    override suspend fun getPetJournal(
        page: Int,
        belowDateTime: String?,
        aboveDateTime: String?
    ): PetJournal {
        val response = api.getPetJournal(
            page = page,
            belowDateTime = belowDateTime,
            aboveDateTime = aboveDateTime,
        ).data
        return mapper.toPetJournal(response)
    }

    override suspend fun syncPetJournal() {
        // Storing false makes later hasPendingUploads calls return false instead of their default
        // true.
        dataStore.edit {
            it[showOnboardingEmptyScreenKey] = false
        }
    }

    override suspend fun deleteEvent(id: String): Result<Unit> {
        // The trailing Unit gives the block the value Unit whatever the API returns, which matches
        // Result<Unit>.
        return suspendRunCatching { api.deletePetJournalEvent(id); Unit }
    }

    override suspend fun createEvent(createModel: PetJournalEventCreateModel): Result<Unit> {
        // Create and update send the same manual_log request shape, with the category sent as its
        // remoteKey and isSeen set to false.
        val request = PetJournalManualEventUpdateRequest(
            isSeen = false,
            dateTime = createModel.dateTime,
            eventType = "manual_log",
            eventData = PetJournalManualEventDataUpdateRequest(
                petIds = createModel.petIds,
                category = createModel.category.remoteKey,
                description = createModel.description
            )
        )
        return suspendRunCatching {
            api.createPetJournalEvent(request)
            Unit
        }
    }

    override suspend fun updateEvent(model: PetJournalEventUpdateModel): Result<Unit> {
        val request = PetJournalManualEventUpdateRequest(
            isSeen = false,
            dateTime = model.dateTime,
            eventType = "manual_log",
            eventData = PetJournalManualEventDataUpdateRequest(
                petIds = model.petIds,
                category = model.category.remoteKey,
                description = model.description
            )
        )
        return suspendRunCatching {
            api.updatePetJournalEvent(
                eventId = model.eventId,
                requestBody = request
            )
            Unit
        }
    }


    override suspend fun hasPendingUploads(): Boolean {
        // Until the key has been written, the elvis default makes this true.
        return dataStore.mapFirst(showOnboardingEmptyScreenKey) { it } ?: true
    }

    override suspend fun hasUnseenEvents(): Boolean {
        // Returns false until clearCache has stored true.
        return dataStore.mapFirst(logActivityClickedKey) { it } ?: false
    }

    override suspend fun clearCache() {
        dataStore.edit {
            it[logActivityClickedKey] = true
        }
    }

    override suspend fun markSeen(ids: List<String>): Result<Unit> {
        // All ids go out in a single request body.
        return suspendRunCatching { api.markSeen(PetJournalMarkAsSeenRequest(ids)); Unit }
    }

}
