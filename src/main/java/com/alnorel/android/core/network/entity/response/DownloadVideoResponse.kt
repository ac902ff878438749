/*
 * Gson fills this from a download response; the remaining-attempts count is nullable, so it may be
 * absent.
 */
package com.alnorel.android.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class DownloadVideoResponse(
        @SerializedName("download_attempts_left")
        var downloadAttemptsLeft: Long?
)
