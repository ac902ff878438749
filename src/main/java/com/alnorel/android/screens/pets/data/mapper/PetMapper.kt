/*
 * Converts pet data between the network and domain layers in both directions: server responses and
 * catalog entries become PetModel and KindModel, and create or update models become request
 * bodies. Kind travels as a free-form string mapped onto a three-value enum. Gender and weight
 * group map enum to enum, weight is wrapped in or unwrapped from Weight, and birthdays go out as
 * epoch-millisecond strings. The class holds no state between calls.
 */
package com.alnorel.android.screens.pets.data.mapper

import java.time.LocalDate
import java.time.ZoneId
import com.symetec.Weight
import com.alnorel.android.core.network.entity.pet.Breed
import com.alnorel.android.screens.pets.data.model.CreatePetRequest
import com.alnorel.android.core.network.entity.pet.Kind
import com.alnorel.android.screens.pets.data.model.PetResponse
import com.alnorel.android.screens.pets.data.model.UpdatePetRequest
import com.alnorel.android.screens.pets.domain.model.BreedModel
import com.alnorel.android.screens.pets.domain.model.CreatePetModel
import com.alnorel.android.screens.pets.domain.model.KindModel
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.pets.domain.model.UpdatePetModel

class PetMapper {
    /**
     * Matching ignores case, so "dog" and "DOG" both give DOG. Any other string, such as "Bird",
     * falls to OTHER, and a later kindToString turns it into "Other", so the original kind is
     * lost.
     */
    fun parseKind(kind: String): PetModel.Kind = when {
        kind.equals("Dog", ignoreCase = true) -> PetModel.Kind.DOG
        kind.equals("Cat", ignoreCase = true) -> PetModel.Kind.CAT
        else -> PetModel.Kind.OTHER
    }

    /**
     * Inverse of parseKind for the three enum values; these exact spellings are what create and
     * update requests send.
     */
    fun kindToString(kind: PetModel.Kind): String = when (kind) {
        PetModel.Kind.DOG -> "Dog"
        PetModel.Kind.CAT -> "Cat"
        PetModel.Kind.OTHER -> "Other"
    }

    private fun toDomainWeightGroup(weightGroup: PetResponse.WeightGroup): PetModel.WeightGroup =
        when (weightGroup) {
            PetResponse.WeightGroup.SMALL -> PetModel.WeightGroup.SMALL
            PetResponse.WeightGroup.MEDIUM -> PetModel.WeightGroup.MEDIUM
            PetResponse.WeightGroup.LARGE -> PetModel.WeightGroup.LARGE
        }

    private fun toDomainGender(gender: PetResponse.Gender): PetModel.Gender =
        when (gender) {
            PetResponse.Gender.MALE -> PetModel.Gender.MALE
            PetResponse.Gender.FEMALE -> PetModel.Gender.FEMALE
            PetResponse.Gender.OTHER -> PetModel.Gender.OTHER
        }

    private fun toDataGender(gender: PetModel.Gender): PetResponse.Gender =
        when (gender) {
            PetModel.Gender.MALE -> PetResponse.Gender.MALE
            PetModel.Gender.FEMALE -> PetResponse.Gender.FEMALE
            PetModel.Gender.OTHER -> PetResponse.Gender.OTHER
        }

    /**
     * Nullable gender, weight and weight group stay null when the server omits them. The raw
     * weight integer is wrapped in Weight, so 4500 becomes Weight(4500). The birthday is parsed by
     * PetResponse itself.
     */
    fun toPetModel(pet: PetResponse): PetModel = PetModel(
        id = pet.id,
        name = pet.name,
        avatarUrl = pet.avatarUrl,
        kind = parseKind(pet.kind),
        breed = pet.breed,
        gender = pet.gender?.let { toDomainGender(it) },
        weight = pet.weightInGrams?.let { Weight(it) },
        weightGroup = pet.weightGroup?.let { toDomainWeightGroup(it) },
        birthday = pet.getBirthday(),
        webLink = pet.webLink,
    )

    fun toPetModels(pets: List<PetResponse>): List<PetModel> = pets.map { toPetModel(it) }

    fun toBreedModel(breed: Breed): BreedModel = BreedModel(
        code = breed.code,
        localizedName = breed.localizedName,
    )

    /**
     * The kind string goes through parseKind, so two unknown kinds both become OTHER while keeping
     * their own localized names and breed lists.
     */
    fun toKindModel(kind: Kind): KindModel = KindModel(
        kind = parseKind(kind.kind),
        localizedName = kind.localizedKind,
        breeds = kind.breeds.map { toBreedModel(it) },
    )

    fun toKindModels(kinds: List<Kind>): List<KindModel> = kinds.map { toKindModel(it) }

    /**
     * Kind is always sent; each nullable field stays null when unset. The birthday goes out as
     * epoch milliseconds at local midnight, not as an ISO date.
     */
    fun toCreatePetRequest(createPetModel: CreatePetModel): CreatePetRequest = CreatePetRequest(
        name = createPetModel.name,
        kind = kindToString(createPetModel.kind),
        gender = createPetModel.gender?.let { toDataGender(it) },
        breed = createPetModel.breed,
        weightInGrams = createPetModel.weight?.rawValue,
        birthday = createPetModel.birthday?.let { toDateString(it) },
    )

    /**
     * Every field is optional here, kind included; a model with only a name set yields a request
     * whose other fields are all null.
     */
    fun toUpdatePetRequest(updatePetModel: UpdatePetModel): UpdatePetRequest = UpdatePetRequest(
        name = updatePetModel.name,
        gender = updatePetModel.gender?.let { toDataGender(it) },
        kind = updatePetModel.kind?.let { kindToString(it) },
        breed = updatePetModel.breed,
        weightInGrams = updatePetModel.weight?.rawValue,
        birthday = updatePetModel.birthday?.let { toDateString(it) },
    )
}

/**
 * The start of the day in the device's time zone as epoch milliseconds, the form the server date
 * parser reads back.
 */
private fun toDateString(date: LocalDate): String =
    date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli().toString()
