/*
 * Lists the tags a video can carry, each with the lowercase key Gson reads and writes.
 * CareVideoTagKt turns lists of these tags into the same keys by hand, so the two must change
 * together.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

enum class CareVideoTag {
    @SerializedName("pet")           PET,
    @SerializedName("human")         HUMAN,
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
    @SerializedName("game")          GAME,
    @SerializedName("other_motion")  OTHER_MOTION,
    @SerializedName("bark")          BARK,
    @SerializedName("meow")          MEOW,
    @SerializedName("glass_breaking")GLASS_BREAKING,
    @SerializedName("alarm_sound")   ALARM_SOUND,
    @SerializedName("other_sound")   OTHER_SOUND,
    /**
     * UNWATCHED and DAILY_DIARY go beyond event kinds. Parcels store constant names, so renaming
     * any constant changes what CareVideoTagInfo can read back.
     */
    @SerializedName("unwatched")     UNWATCHED,
    @SerializedName("daily_diary")   DAILY_DIARY
}
