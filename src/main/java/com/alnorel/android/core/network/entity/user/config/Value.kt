/*
 * Display content of a card: a required title, an optional message and a list of Action entries.
 */
package com.alnorel.android.core.network.entity.user.config

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String?,
    @SerializedName("actions") val actions: List<Action>
)
