package com.alnorel.android.core.network.entity.services

import com.symetec.JsonFieldName

/**
 * A titled group of services; nothing here rejects an empty services list.
 */
data class Entry(
    @JsonFieldName("title")
    val title: String,

    @JsonFieldName("services")
    val services: List<Service>
)
