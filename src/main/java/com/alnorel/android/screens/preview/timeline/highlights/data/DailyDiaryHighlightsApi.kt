/*
 * Retrofit endpoint that returns the highlights of one record under one alnorelId, wrapped in
 * ResponseWrapper2. The repository unwraps that wrapper's data.
 */
package com.alnorel.android.screens.preview.timeline.highlights.data

import com.symetec.ResponseWrapper2
import retrofit2.http.GET
import retrofit2.http.Path

interface DailyDiaryHighlightsApi {

    @GET("api/v1/care/petcubes/{alnorelId}/videos/{recordId}/highlights")
    suspend fun getDailyDiaryHighlights(
        @Path("alnorelId") alnorelId: Long,
        @Path("recordId") recordId: Long,
    ): ResponseWrapper2<DailyDiaryHighlightsDto>

}
