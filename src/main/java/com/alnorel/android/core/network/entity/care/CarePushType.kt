package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * The JSON uses the JsonFieldName strings, not the constant names. Changing one of these strings
 * changes which JSON values map to the constant.
 */
enum class CarePushType {
    @JsonFieldName("human") HUMAN,
    @JsonFieldName("pet") PET,
    @JsonFieldName("vomit") VOMIT,
    @JsonFieldName("defecating") DEFECATING,
    @JsonFieldName("circling") CIRCLING,
    @JsonFieldName("crying") CRYING,
    @JsonFieldName("chewing") CHEWING,
    @JsonFieldName("eating") EATING,
    @JsonFieldName("drinking") DRINKING,
    @JsonFieldName("jumping") JUMPING,
    @JsonFieldName("running") RUNNING,
    @JsonFieldName("selfie") SELFIE,
    @JsonFieldName("urinating") URINATING,
    @JsonFieldName("other_motion") OTHER_MOTION,
    @JsonFieldName("bark") BARK,
    @JsonFieldName("meow") MEOW,
    @JsonFieldName("glass_breaking") GLASS_BREAKING,
    @JsonFieldName("alarm_sound") ALARM_SOUND,
    @JsonFieldName("other_sound") OTHER_SOUND,
    @JsonFieldName("game") GAME,
    @JsonFieldName("daily_diary") DAILY_DIARY,

    // for backward compatibility
    @JsonFieldName("motion") MOTION_LEGACY,
    @JsonFieldName("sound") SOUND_LEGACY
}
