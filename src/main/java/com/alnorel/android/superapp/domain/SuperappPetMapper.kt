/*
 * Converts a pet model into the PetProfile type, translating kind, gender and weight group one to
 * one. mapPet needs gender, weight, weight group and birthday to be non-null and throws
 * IllegalArgumentException otherwise. A pet that passes SuperappUserInfo.Pet.isComplete has all
 * four set.
 */
package com.alnorel.android.superapp.domain

import com.alnorel.android.screens.pets.domain.model.PetModel
import com.symetec.PetProfile

class SuperappPetMapper {

    /**
     * Only the raw value of the weight is carried over; ownerId comes from the caller, not from
     * the pet.
     */
    fun mapPet(ownerId: Long, pet: PetModel): PetProfile {
        return PetProfile(
            ownerId = ownerId,
            petId = pet.id,
            name = pet.name,
            avatarUrl = pet.avatarUrl,
            kind = mapKind(pet.kind),
            breed = pet.breed,
            gender = mapGender(pet.gender ?: throw IllegalArgumentException("Required value was null.")),
            rawWeight = pet.weight?.rawValue ?: throw IllegalArgumentException("Required value was null."),
            size = mapWeightGroup(pet.weightGroup ?: throw IllegalArgumentException("Required value was null.")),
            birthday = pet.birthday ?: throw IllegalArgumentException("Required value was null."),
        )
    }

    /**
     * The when has no else branch, so adding a WeightGroup value stops compilation until it is
     * mapped here.
     */
    fun mapWeightGroup(weightGroup: PetModel.WeightGroup): PetProfile.PetSize {
        return when (weightGroup) {
            PetModel.WeightGroup.SMALL -> PetProfile.PetSize.SMALL
            PetModel.WeightGroup.MEDIUM -> PetProfile.PetSize.MEDIUM
            PetModel.WeightGroup.LARGE -> PetProfile.PetSize.LARGE
        }
    }

    fun mapKind(kind: PetModel.Kind): PetProfile.PetKind {
        return when (kind) {
            PetModel.Kind.DOG -> PetProfile.PetKind.DOG
            PetModel.Kind.CAT -> PetProfile.PetKind.CAT
            // OTHER has no matching kind and becomes UNSUPPORTED, the same kinds
            // SuperappUserInfo.Pet treats as unsupported.
            PetModel.Kind.OTHER -> PetProfile.PetKind.UNSUPPORTED
        }
    }

    fun mapGender(gender: PetModel.Gender): PetProfile.PetGender {
        return when (gender) {
            PetModel.Gender.MALE -> PetProfile.PetGender.MALE
            PetModel.Gender.FEMALE -> PetProfile.PetGender.FEMALE
            PetModel.Gender.OTHER -> PetProfile.PetGender.OTHER
        }
    }

}
