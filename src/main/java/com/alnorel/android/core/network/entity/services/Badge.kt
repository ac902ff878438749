/*
 * Describes a badge by its type, an optional title and an optional icon, all nullable when the
 * JSON omits them.
 */
package com.alnorel.android.core.network.entity.services

import com.google.gson.annotations.SerializedName

data class Badge(
    @SerializedName("type")
    val type: Type?,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("icon")
    val icon: String? = null
)
