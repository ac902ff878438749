/*
 * Lists the smart filters. Each key serves as the SharedPreferences key and as the tag text that
 * fromCareData looks up in timelineFilters. The default applies in toCareVideoTags when a value is
 * null, and it is false for every entry.
 */
package com.alnorel.android.core.smartfilters

enum class SmartFilters(
    val key: String,
    val defaultValue: Boolean
) {

    // Detected subjects
    PET("pet", false),
    HUMAN("human", false),

    // Pet actions
    PET_RUNNING("running", false),
    PET_JUMPING("jumping", false),
    PET_CIRCLING("circling", false),
    PET_CRYING("crying", false),
    PET_EATING("eating", false),
    PET_DRINKING("drinking", false),
    PET_CHEWING("chewing", false),
    /**
     * The key is "vomit", not "vomiting"; stored preferences and timeline lookups both depend on
     * these exact strings.
     */
    PET_VOMITING("vomit", false),
    PET_URINATING("urinating", false),
    PET_DEFECATING("defecating", false),
    PET_SELFIE("selfie", false),

    GAME("game", false),
    OTHER_MOTION("other_motion", false),

    // Sound filters
    BARK("bark", false),
    MEOW("meow", false),
    GLASS_BREAKING("glass_breaking", false),
    ALARM_SOUND("alarm_sound", false),
    OTHER_SOUND("other_sound", false),

    UNWATCHED("unwatched", false);
}
