/*
 * Holds one walk-tracker journal event as read from JSON. Each property's SerializedName
 * annotation ties it to a snake_case key. Its setter is private, so values can only be filled by
 * reflection after the protected no-arg constructor, as Gson does. equals, hashCode and toString
 * use only the seven properties declared here and ignore any state inherited from
 * PetJournalEventDto.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

/**
 * The constructor is protected, so outside code cannot create instances directly; they come from
 * deserialization or a subclass.
 */
class PetJournalTrackerWalkEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("pet_id")
    var petId: Long = 0L
        private set

    @SerializedName("walk_id")
    var walkId: Long = 0L
        private set

    @SerializedName("map_image_url")
    var mapImageUrl: String? = null
        private set

    /**
     * The distance is a bare number whose unit comes from distanceUnit, so comparing two walks
     * needs both values.
     */
    @SerializedName("distance")
    var distance: Long = 0L
        private set

    @SerializedName("distance_unit")
    var distanceUnit: String? = null
        private set

    @SerializedName("duration")
    var duration: Long = 0L
        private set

    @SerializedName("alnorel_id")
    var alnorelId: Long = 0
        private set

    /**
     * Two walk events with the same seven values are equal even if their inherited base-class
     * fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalTrackerWalkEventDto) return false

        if (petId != other.petId) return false
        if (walkId != other.walkId) return false
        if (mapImageUrl != other.mapImageUrl) return false
        if (distance != other.distance) return false
        if (distanceUnit != other.distanceUnit) return false
        if (duration != other.duration) return false
        if (alnorelId != other.alnorelId) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, and a null string adds 0. Because
     * this covers the same fields as equals, equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = petId.hashCode()
        result = 31 * result + walkId.hashCode()
        result = 31 * result + (mapImageUrl?.hashCode() ?: 0)
        result = 31 * result + distance.hashCode()
        result = 31 * result + (distanceUnit?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + alnorelId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PetJournalTrackerWalkEventDto(petId=$petId, walkId=$walkId, mapImageUrl=$mapImageUrl, distance=$distance, distanceUnit=$distanceUnit, duration=$duration, alnorelId=$alnorelId)"
    }

}
