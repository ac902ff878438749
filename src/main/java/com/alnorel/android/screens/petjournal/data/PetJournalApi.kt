/*
 * Retrofit interface for the pet journal endpoints: a paged fetch that returns wrapped events,
 * create and update calls that send the same manual-event request body, a mark-seen PATCH on the
 * collection path, and a delete by id. All calls suspend, and only the fetch returns a body.
 */
package com.alnorel.android.screens.petjournal.data

import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.screens.petjournal.data.event.PetJournalManualEventUpdateRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PetJournalApi {

    /**
     * below and above are optional time bounds; Retrofit leaves out a query parameter whose value
     * is null.
     */
    @GET("api/v1/petjournal")
    suspend fun getPetJournal(
        @Query("page") page: Int,
        @Query("below") belowDateTime: String?,
        @Query("above") aboveDateTime: String?
    ): ResponseWrapper<PetJournalEventsDto>

    @POST("api/v1/petjournal/items")
    suspend fun createPetJournalEvent(
        @Body requestBody: PetJournalManualEventUpdateRequest
    )

    @PATCH("api/v1/petjournal/items/{eventId}")
    suspend fun updatePetJournalEvent(
        @Path("eventId") eventId: String,
        @Body requestBody: PetJournalManualEventUpdateRequest
    )

    @PATCH("api/v1/petjournal")
    suspend fun markSeen(
        @Body markAsSeenRequest: PetJournalMarkAsSeenRequest
    )

    @DELETE("api/v1/petjournal/items/{eventId}")
    suspend fun deletePetJournalEvent(
        @Path("eventId") eventId: String
    )
}
