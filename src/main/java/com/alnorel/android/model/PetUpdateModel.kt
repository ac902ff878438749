/*
 * Holds a pet's editable details as a mutable, Parcelable value; every field defaults to null, so
 * unset fields can stay empty.
 */
package com.alnorel.android.model

import android.os.Parcelable
import com.alnorel.android.core.network.entity.pet.Pet
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates parceling code for every constructor property.
 */
@Parcelize
data class PetUpdateModel(
    var weightGroup: Pet.WeightGroup? = null,
    var id: Long? = null,
    var name: String? = null,
    var avatarUrl: String? = null,
    var gender: PetGenderModel? = null,
    var weightInGrams: Int? = null,
    var birthday: Date? = null,
    var kind: String? = null,
    var breed: String? = null,
    var webLink: String? = null
) : Parcelable
