package com.symetec

import java.time.LocalDate

/**
 * A pet of the user as the device features see it.
 */
data class PetProfile(
    val ownerId: Long,
    val petId: Long,
    val name: String,
    val avatarUrl: String?,
    val kind: PetKind,
    val breed: String,
    val gender: PetGender,
    val rawWeight: Int,
    val size: PetSize,
    val birthday: LocalDate,
) {
    enum class PetKind { DOG, CAT, UNSUPPORTED }

    enum class PetGender { MALE, FEMALE, OTHER }

    enum class PetSize { SMALL, MEDIUM, LARGE }
}
