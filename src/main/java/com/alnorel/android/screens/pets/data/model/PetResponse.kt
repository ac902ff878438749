/*
 * Holds one pet as the server sends it, filled by Gson and read by PetMapper. Gender and weight
 * group arrive as lowercase strings matched to enum constants. The birthday stays a raw string
 * until getBirthday turns it into a calendar day in the device's time zone. Equality, hashing and
 * toString cover all ten fields, the raw birthday string included.
 */
package com.alnorel.android.screens.pets.data.model

import com.google.gson.annotations.SerializedName
import java.time.ZoneId
import java.util.Date
import com.alnorel.android.common.old.TimestampHelper

import java.time.LocalDate

/**
 * Filled by the JSON deserializer from the @SerializedName keys. Private setters keep app code from
 * changing parsed values.
 */
class PetResponse {

    @SerializedName("id")
    var id: Long = 0
        private set

    /**
     * Like kind and breed, this lateinit property throws UninitializedPropertyAccessException when
     * read if the JSON key was missing or null.
     */
    @SerializedName("name")
    lateinit var name: String
        private set

    /**
     * Filled from the "profile_picture" key.
     */
    @SerializedName("profile_picture")
    var avatarUrl: String? = null
        private set

    @SerializedName("kind")
    lateinit var kind: String
        private set

    @SerializedName("breed")
    lateinit var breed: String
        private set

    @SerializedName("gender")
    var gender: Gender? = null
        private set

    @SerializedName("weight")
    var weightInGrams: Int? = null
        private set

    @SerializedName("weight_group")
    var weightGroup: WeightGroup? = null
        private set

    /**
     * Private, so only getBirthday exposes it. Equality compares this raw string, so two responses
     * naming the same day in different formats are unequal.
     */
    @SerializedName("birthday")
    private var birthdayDateString: String? = null

    @SerializedName("web_link")
    var webLink: String? = null
        private set

    /**
     * An unrecognized JSON value such as "unknown" leaves gender null instead of failing the
     * parse.
     */
    enum class Gender {
        @SerializedName("male")
        MALE,

        @SerializedName("female")
        FEMALE,

        @SerializedName("other")
        OTHER;
    }

    enum class WeightGroup {
        @SerializedName("small")
        SMALL,

        @SerializedName("medium")
        MEDIUM,

        @SerializedName("large")
        LARGE
    }

    /**
     * Null when the string is absent or parseServerDate returns null. Otherwise the instant is
     * turned into the device-zone day, so the same timestamp can give different days in different
     * zones.
     */
    fun getBirthday(): LocalDate? = birthdayDateString?.let {
        TimestampHelper.parseServerDate(it)?.toLocalDate()
    }

    /**
     * Every field is compared; reading name, kind or breed here throws if Gson never set them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetResponse) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (avatarUrl != other.avatarUrl) return false
        if (kind != other.kind) return false
        if (breed != other.breed) return false
        if (gender != other.gender) return false
        if (weightInGrams != other.weightInGrams) return false
        if (weightGroup != other.weightGroup) return false
        if (birthdayDateString != other.birthdayDateString) return false
        return webLink == other.webLink
    }

    /**
     * Combines the same ten fields as equals with a multiplier of 31 and 0 for nulls, so equal
     * objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        result = 31 * result + breed.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (weightInGrams?.hashCode() ?: 0)
        result = 31 * result + (weightGroup?.hashCode() ?: 0)
        result = 31 * result + (birthdayDateString?.hashCode() ?: 0)
        result = 31 * result + (webLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PetResponse(" +
            "id=$id, " +
            "name=$name, " +
            "avatarUrl=$avatarUrl, " +
            "kind=$kind, " +
            "breed=$breed, " +
            "gender=$gender, " +
            "weightInGrams=$weightInGrams, " +
            "weightGroup=$weightGroup, " +
            "birthdayDateString=$birthdayDateString, " +
            "webLink=$webLink" +
            ")"
}

/**
 * The calendar day of this instant in the device's time zone.
 */
private fun Date.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
