package com.alnorel.android.core.network.entity.feed

import com.symetec.JsonFieldName

/**
 * Only profilePicture may be null; id, username and name are non-null.
 */
data class BaseUserProfile(
        @JsonFieldName(value = "id")
        val id: Int,

        @JsonFieldName(value = "username")
        val username: String,

        @JsonFieldName(value = "name")
        val name: String,

        @JsonFieldName(value = "profile_picture")
        val profilePicture: String?
)
