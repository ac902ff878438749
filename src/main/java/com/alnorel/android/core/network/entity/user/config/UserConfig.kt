package com.alnorel.android.core.network.entity.user.config

import com.symetec.JsonFieldName

/**
 * A missing section stays null rather than becoming an empty list.
 */
data class UserConfig(
    @JsonFieldName("rating") val rating: List<CardModel>? = null,
    @JsonFieldName("feedback") val feedbacks: List<CardModel>? = null,
    @JsonFieldName("survey") val surveys: List<CardModel>? = null
)
