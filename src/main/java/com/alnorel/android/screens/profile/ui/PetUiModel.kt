/*
 * Holds one pet's id, name and nullable avatar URL, as listed in State.Data.
 */
package com.alnorel.android.screens.profile.ui

data class PetUiModel(
    val id: Long,
    val name: String,
    val avatarUrl: String?,
)
