/*
 * A minimal user record that Gson parses from the keys id, username, name and profile_picture.
 * Only the picture is declared nullable.
 */
package com.alnorel.android.core.network.entity.feed

import com.google.gson.annotations.SerializedName

data class BaseUserProfile(
        @SerializedName(value = "id")
        val id: Int,

        @SerializedName(value = "username")
        val username: String,

        @SerializedName(value = "name")
        val name: String,

        @SerializedName(value = "profile_picture")
        val profilePicture: String?
)
