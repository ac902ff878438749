/*
 * Request body for creating a pet, written by Gson under the @SerializedName keys. Name and kind
 * are required, and the weight goes out under "weight".
 */
package com.alnorel.android.screens.pets.data.model

import com.google.gson.annotations.SerializedName

data class CreatePetRequest(
    @SerializedName("name")
    private val name: String,

    @SerializedName("kind")
    private val kind: String,

    @SerializedName("gender")
    private val gender: PetResponse.Gender?,

    @SerializedName("breed")
    private val breed: String?,

    @SerializedName("weight")
    private val weightInGrams: Int?,

    @SerializedName("birthday")
    private val birthday: String?,
)
