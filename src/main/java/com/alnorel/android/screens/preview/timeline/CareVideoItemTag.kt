/*
 * Maps each UI tag to the network CareVideoTag values it stands for and tests whether a list of
 * network tags hits any of them.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.core.network.entity.care.CareVideoTag

/**
 * The vararg lets an entry cover several network tags, although each entry here passes exactly
 * one.
 */
enum class CareVideoItemTag(vararg supportedCareVideoTags: CareVideoTag) {

    HUMAN(CareVideoTag.HUMAN),
    PET(CareVideoTag.PET),
    PET_RUNNING(CareVideoTag.RUNNING),
    PET_JUMPING(CareVideoTag.JUMPING),
    PET_CIRCLING(CareVideoTag.CIRCLING),
    PET_CRYING(CareVideoTag.CRYING),
    PET_EATING(CareVideoTag.EATING),
    PET_DRINKING(CareVideoTag.DRINKING),
    PET_CHEWING(CareVideoTag.CHEWING),
    PET_VOMITING(CareVideoTag.VOMIT),
    PET_URINATING(CareVideoTag.URINATING),
    PET_DEFECATING(CareVideoTag.DEFECATING),
    PET_SELFIE(CareVideoTag.SELFIE),
    GAME(CareVideoTag.GAME),
    OTHER_MOTION(CareVideoTag.OTHER_MOTION),
    GLASS_BREAKING(CareVideoTag.GLASS_BREAKING),
    ALARM_SOUND(CareVideoTag.ALARM_SOUND),
    BARK(CareVideoTag.BARK),
    MEOW(CareVideoTag.MEOW),
    OTHER_SOUND(CareVideoTag.OTHER_SOUND)

    ;

    private val supportedTags: Array<out CareVideoTag> = supportedCareVideoTags

    /**
     * Scans the entry's own tags against the list. For example, PET_RUNNING with the list
     * [RUNNING, BARK] returns true on the first match; an empty list always returns false. PET
     * does not match RUNNING.
     */
    fun supportsAnyOf(careVideoTags: List<CareVideoTag>): Boolean {
        for (eachSupportedCareVideoTag in supportedTags) {
            if (careVideoTags.contains(eachSupportedCareVideoTag)) {
                return true
            }
        }
        return false
    }

}
