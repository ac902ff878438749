/*
 * Request body for editing a pet. Every field is nullable and private, so values are set only
 * through the constructor.
 */
package com.alnorel.android.core.network.entity.requests

import com.google.gson.annotations.SerializedName
import com.alnorel.android.core.network.entity.pet.Pet

/**
 * Under Gson's default settings, null fields are left out of the JSON, so a null property is not
 * sent.
 */
data class UpdatePetRequest(
    @SerializedName("name")
    private val name: String?,
    @SerializedName("profile_picture")
    private val avatarUrl: String?,
    @SerializedName("gender")
    private val gender: Pet.Gender?,
    @SerializedName("weight")
    private val weight: Int?,
    @SerializedName("birthday")
    private val birthday: String?,
    @SerializedName("kind")
    private val kind: String?,
    @SerializedName("breed")
    private val breed: String?
)
