package com.alnorel.android.screens.pets.data.model

import com.symetec.JsonFieldName

/**
 * Body for pet creation. Name and kind are required, and weight is in grams.
 */
data class CreatePetRequest(
    @JsonFieldName("name")
    private val name: String,

    @JsonFieldName("kind")
    private val kind: String,

    @JsonFieldName("gender")
    private val gender: PetResponse.Gender?,

    @JsonFieldName("breed")
    private val breed: String?,

    @JsonFieldName("weight")
    private val weightInGrams: Int?,

    @JsonFieldName("birthday")
    private val birthday: String?,
)
