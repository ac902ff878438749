/*
 * Gson model holding an image path read from the "image" JSON key.
 */
package com.alnorel.android.core.network.entity.user

import com.google.gson.annotations.SerializedName

data class ServerImage(
    @SerializedName("image")
    val imagePath: String
)
