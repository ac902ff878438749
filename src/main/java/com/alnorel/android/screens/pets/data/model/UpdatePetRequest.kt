/*
 * PATCH body for a pet. Every field defaults to null, so a caller sets only what changes. It uses
 * the same keys and gender enum as CreatePetRequest, but no field is required.
 */
package com.alnorel.android.screens.pets.data.model

import com.google.gson.annotations.SerializedName

data class UpdatePetRequest(
    @SerializedName("name")
    private val name: String? = null,

    @SerializedName("kind")
    private val kind: String? = null,

    @SerializedName("gender")
    private val gender: PetResponse.Gender? = null,

    @SerializedName("breed")
    private val breed: String? = null,

    @SerializedName("weight")
    private val weightInGrams: Int? = null,

    @SerializedName("birthday")
    private val birthday: String? = null,
)
