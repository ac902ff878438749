package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

/**
 * The JSON uses the @SerializedName strings, not the constant names. Changing one of these strings
 * changes which JSON values map to the constant.
 */
enum class CarePushType {
    @SerializedName("human") HUMAN,
    @SerializedName("pet") PET,
    @SerializedName("vomit") VOMIT,
    @SerializedName("defecating") DEFECATING,
    @SerializedName("circling") CIRCLING,
    @SerializedName("crying") CRYING,
    @SerializedName("chewing") CHEWING,
    @SerializedName("eating") EATING,
    @SerializedName("drinking") DRINKING,
    @SerializedName("jumping") JUMPING,
    @SerializedName("running") RUNNING,
    @SerializedName("selfie") SELFIE,
    @SerializedName("urinating") URINATING,
    @SerializedName("other_motion") OTHER_MOTION,
    @SerializedName("bark") BARK,
    @SerializedName("meow") MEOW,
    @SerializedName("glass_breaking") GLASS_BREAKING,
    @SerializedName("alarm_sound") ALARM_SOUND,
    @SerializedName("other_sound") OTHER_SOUND,
    @SerializedName("game") GAME,
    @SerializedName("daily_diary") DAILY_DIARY,

    // for backward compatibility
    @SerializedName("motion") MOTION_LEGACY,
    @SerializedName("sound") SOUND_LEGACY
}
