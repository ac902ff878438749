package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Tag keys used for care videos. Each constant needs a matching branch in getRemoteKey, or its
 * exhaustive when stops compiling.
 */
enum class CareVideoTag {
    @JsonFieldName("pet")           PET,
    @JsonFieldName("human")         HUMAN,
    @JsonFieldName("vomit")         VOMIT,
    @JsonFieldName("defecating")    DEFECATING,
    @JsonFieldName("circling")      CIRCLING,
    @JsonFieldName("crying")        CRYING,
    @JsonFieldName("chewing")       CHEWING,
    @JsonFieldName("eating")        EATING,
    @JsonFieldName("drinking")      DRINKING,
    @JsonFieldName("jumping")       JUMPING,
    @JsonFieldName("running")       RUNNING,
    @JsonFieldName("selfie")        SELFIE,
    @JsonFieldName("urinating")     URINATING,
    /**
     * Singular "game", while CareTriggerType uses "games".
     */
    @JsonFieldName("game")          GAME,
    @JsonFieldName("other_motion")  OTHER_MOTION,
    @JsonFieldName("bark")          BARK,
    @JsonFieldName("meow")          MEOW,
    @JsonFieldName("glass_breaking")GLASS_BREAKING,
    @JsonFieldName("alarm_sound")   ALARM_SOUND,
    @JsonFieldName("other_sound")   OTHER_SOUND,
    @JsonFieldName("unwatched")     UNWATCHED,
    @JsonFieldName("daily_diary")   DAILY_DIARY
}
