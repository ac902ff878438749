package com.alnorel.android.core.network.entity.requests

import com.symetec.JsonFieldName

/**
 * Request body. JSON keys come from JsonFieldName, not property names, so isLaserShared,
 * areTreatsShared and the other renamed properties can change without changing the wire keys.
 */
data class FriendsCubeSharingSettings(
    @field:JsonFieldName("isSharedForFriends")
    val isSharedForFriends: Boolean,

    @field:JsonFieldName("friendsSharedLaser")
    val isLaserShared: Boolean,

    @field:JsonFieldName("friendsSharedSound")
    val isSoundShared: Boolean,

    @field:JsonFieldName("friendsSharedTreats")
    val areTreatsShared: Boolean,

    @field:JsonFieldName("friendsSharedPanTilt")
    val isPanTiltShared: Boolean,

    @field:JsonFieldName("friendsSharedDays")
    val friendsSharedDaysMask: Int,

    @field:JsonFieldName("flingsLimitPerHour")
    val flingsLimitPerHour: Int,

    @field:JsonFieldName("friendsSharedHoursSince")
    val friendsSharedHoursSince: String,

    @field:JsonFieldName("friendsSharedHoursTill")
    val friendsSharedHoursTill: String
)
