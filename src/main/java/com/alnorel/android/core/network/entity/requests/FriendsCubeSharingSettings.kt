package com.alnorel.android.core.network.entity.requests

import com.google.gson.annotations.SerializedName

/**
 * Request body. JSON keys come from @SerializedName, not property names, so isLaserShared,
 * areTreatsShared and the other renamed properties can change without changing the wire keys.
 */
data class FriendsCubeSharingSettings(
    @field:SerializedName("isSharedForFriends")
    val isSharedForFriends: Boolean,

    @field:SerializedName("friendsSharedLaser")
    val isLaserShared: Boolean,

    @field:SerializedName("friendsSharedSound")
    val isSoundShared: Boolean,

    @field:SerializedName("friendsSharedTreats")
    val areTreatsShared: Boolean,

    @field:SerializedName("friendsSharedPanTilt")
    val isPanTiltShared: Boolean,

    @field:SerializedName("friendsSharedDays")
    val friendsSharedDaysMask: Int,

    @field:SerializedName("flingsLimitPerHour")
    val flingsLimitPerHour: Int,

    @field:SerializedName("friendsSharedHoursSince")
    val friendsSharedHoursSince: String,

    @field:SerializedName("friendsSharedHoursTill")
    val friendsSharedHoursTill: String
)
