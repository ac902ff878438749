/*
 * A parcelable pet profile where only id is required. Name and breed default to blank, the
 * optional details default to null, and isSelected defaults to false.
 */
package com.alnorel.android.screens.petjournal.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Parcelize
data class PetJournalPetInfo(
    val id: Long,
    val name: String = "",
    val breed: String = "",
    val birthday: LocalDate? = null,
    val gender: String? = null,
    val weight: Int? = null,
    val pictureUrl: String? = null,
    val isSelected: Boolean = false
) : Parcelable
