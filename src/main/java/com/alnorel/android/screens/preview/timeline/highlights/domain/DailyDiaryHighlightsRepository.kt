/*
 * Loads highlights for an alnorelId and recordId; the Result carries either the list or the
 * failure.
 */
package com.alnorel.android.screens.preview.timeline.highlights.domain

interface DailyDiaryHighlightsRepository {
    suspend fun getHighlights(
        alnorelId: Long,
        recordId: Long,
    ): Result<List<DailyDiaryHighlight>>
}
