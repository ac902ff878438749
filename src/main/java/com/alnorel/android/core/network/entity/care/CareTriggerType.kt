package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Trigger kinds keyed by their server strings. Unlike CareVideoTag, this uses "games", not "game".
 */
enum class CareTriggerType {
    @JsonFieldName("human")         HUMAN,
    @JsonFieldName("pet")           PET,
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
    @JsonFieldName("other_motion")  OTHER_MOTION,
    @JsonFieldName("bark")          BARK,
    @JsonFieldName("meow")          MEOW,
    @JsonFieldName("glass_breaking")GLASS_BREAKING,
    @JsonFieldName("alarm_sound")   ALARM_SOUND,
    @JsonFieldName("other_sound")   OTHER_SOUND,
    @JsonFieldName("games")         GAMES,

    /**
     * Broad "motion" and "sound" keys, mapped alongside the specific motion and sound kinds above.
     */
    @JsonFieldName("motion")        MOTION_LEGACY,
    @JsonFieldName("sound")         SOUND_LEGACY
}
