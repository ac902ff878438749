package com.alnorel.android.screens.pets.data.model

import com.symetec.JsonFieldName

/**
 * Every field defaults to null, so a caller sets only the fields it wants changed. Weight is in
 * grams.
 */
data class UpdatePetRequest(
    @JsonFieldName("name")
    private val name: String? = null,

    @JsonFieldName("kind")
    private val kind: String? = null,

    @JsonFieldName("gender")
    private val gender: PetResponse.Gender? = null,

    @JsonFieldName("breed")
    private val breed: String? = null,

    @JsonFieldName("weight")
    private val weightInGrams: Int? = null,

    @JsonFieldName("birthday")
    private val birthday: String? = null,
)
