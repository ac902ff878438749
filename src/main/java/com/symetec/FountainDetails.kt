package com.symetec

/**
 * The basic info of one fountain: its id, its name and the picture the home card shows (null when
 * the fountain has none).
 */
data class FountainDetails(
    val id: Long,
    val name: String,
    val imageUrl: String? = null,
)
