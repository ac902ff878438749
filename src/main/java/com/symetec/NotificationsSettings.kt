/*
 * Notification switches read and written by Gson; each @SerializedName fixes the JSON key, which
 * for three fields differs from the property name.
 */
package com.symetec

import com.google.gson.annotations.SerializedName

data class NotificationsSettings(
    @SerializedName("areNotificationsEnabled")
    val areNotificationsEnabled: Boolean,
    @SerializedName("areFenceEnterNotificationsEnabled")
    val virtualFencesEnter: Boolean,
    @SerializedName("areFenceExitNotificationsEnabled")
    val virtualFencesExit: Boolean,
    @SerializedName("areActivityStreakNotificationsEnabled")
    val healthGoals: Boolean,
)
