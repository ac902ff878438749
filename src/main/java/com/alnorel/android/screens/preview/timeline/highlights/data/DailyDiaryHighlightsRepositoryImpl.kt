/*
 * Fetches highlights for one record and maps them to domain objects inside a Result. A caller
 * handles a failure instead of catching exceptions.
 */
package com.alnorel.android.screens.preview.timeline.highlights.data

import com.symetec.suspendRunCatching
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlight
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository

class DailyDiaryHighlightsRepositoryImpl(
    private val dailyDiaryHighlightsApi: DailyDiaryHighlightsApi,
    private val dailyDiaryHighlightsMapper: DailyDiaryHighlightsMapper,
) : DailyDiaryHighlightsRepository {

    override suspend fun getHighlights(
        alnorelId: Long,
        recordId: Long
    ): Result<List<DailyDiaryHighlight>> {
        return suspendRunCatching {
            dailyDiaryHighlightsApi.getDailyDiaryHighlights(alnorelId, recordId)
        }.mapCatching {
            // A null data field makes requireNotNull throw. mapCatching turns that, or any mapper
            // parse error, into a failed Result.
            dailyDiaryHighlightsMapper.toDomainHighlights(requireNotNull(it.data))
        }
    }

}
