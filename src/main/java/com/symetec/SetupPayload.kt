package com.symetec

import com.alnorel.tracker.data.api.adapters.ApiDateTimeJsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * The pet, owner and place a tracker is bound (or a pet transferred) with. latitude and longitude
 * are micro-degrees, radius the accuracy of the user's location in meters.
 */
data class SetupPayload(
    @SerializedName("petphoto")
    val petphoto: String?,
    @SerializedName("sex")
    val sex: String,
    @SerializedName("petReference")
    val petReference: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("breed")
    val breed: String?,
    @SerializedName("size")
    val size: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("dob")
    val dob: String,
    @SerializedName("weight")
    val weight: Double,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("zonedDate")
    @JsonAdapter(ApiDateTimeJsonAdapter::class)
    val zonedDate: ZonedDateTime,
    @SerializedName("longitude")
    val longitude: Long,
    @SerializedName("latitude")
    val latitude: Long,
    @SerializedName("radius")
    val radius: Float,
)
