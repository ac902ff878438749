package com.alnorel.android.core.network.entity.response

import com.symetec.JsonFieldName

/**
 * Remaining download attempts; the value is nullable, so callers must handle its absence.
 */
data class DownloadVideoResponse(
        @JsonFieldName("download_attempts_left")
        var downloadAttemptsLeft: Long?
)
