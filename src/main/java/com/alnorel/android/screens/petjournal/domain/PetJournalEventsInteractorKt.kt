package com.alnorel.android.screens.petjournal.domain

import com.alnorel.android.screens.pets.domain.model.PetModel

/**
 * Builds journal pet info from a pet model. Weight is reduced to its raw value and gender becomes
 * a lowercase word, and a null weight or gender stays null.
 */
fun PetModel.toPetJournalPetInfo(): PetJournalPetInfo {
    return PetJournalPetInfo(
        id = this.id,
        name = this.name,
        breed = this.breed,
        birthday = this.birthday,
        gender = this.gender?.let { genderToString(it) },
        weight = this.weight?.rawValue,
        pictureUrl = this.avatarUrl
    )
}

private fun genderToString(gender: PetModel.Gender): String {
    // This when has no else branch, so adding a Gender value stops compilation here.
    return when (gender) {
        PetModel.Gender.MALE -> "male"
        PetModel.Gender.FEMALE -> "female"
        PetModel.Gender.OTHER -> "other"
    }
}
