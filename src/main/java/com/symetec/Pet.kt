package com.symetec

/**
 * The pet a tracker is linked with, as the tracker screens show it.
 */
data class Pet(
    val id: Long,
    val name: String,
    val avatarUrl: String?,
)
