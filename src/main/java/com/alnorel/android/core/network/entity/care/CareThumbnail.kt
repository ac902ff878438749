/*
 * Gson-mapped thumbnail record that pairs an image Uri with the time it was created.
 */
package com.alnorel.android.core.network.entity.care

import android.net.Uri
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CareThumbnail (
    @SerializedName("url")       val url: Uri,
    @SerializedName("created_at")val createdAt: Date
)
