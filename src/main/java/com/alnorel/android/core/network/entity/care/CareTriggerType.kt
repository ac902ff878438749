/*
 * Enumerates the trigger kinds that Gson maps from lowercase server keys, covering both motions
 * and sounds. Each constant's @SerializedName gives the exact JSON string it reads and writes.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

enum class CareTriggerType {
    @SerializedName("human")         HUMAN,
    @SerializedName("pet")           PET,
    @SerializedName("vomit")         VOMIT,
    @SerializedName("defecating")    DEFECATING,
    @SerializedName("circling")      CIRCLING,
    @SerializedName("crying")        CRYING,
    @SerializedName("chewing")       CHEWING,
    @SerializedName("eating")        EATING,
    @SerializedName("drinking")      DRINKING,
    @SerializedName("jumping")       JUMPING,
    @SerializedName("running")       RUNNING,
    @SerializedName("selfie")        SELFIE,
    @SerializedName("urinating")     URINATING,
    @SerializedName("other_motion")  OTHER_MOTION,
    @SerializedName("bark")          BARK,
    @SerializedName("meow")          MEOW,
    @SerializedName("glass_breaking")GLASS_BREAKING,
    @SerializedName("alarm_sound")   ALARM_SOUND,
    @SerializedName("other_sound")   OTHER_SOUND,
    @SerializedName("games")         GAMES,

    /**
     * These two take the broad "motion" and "sound" keys. This enum also reads "games", where
     * CareVideoTag uses "game".
     */
    @SerializedName("motion")        MOTION_LEGACY,
    @SerializedName("sound")         SOUND_LEGACY
}
