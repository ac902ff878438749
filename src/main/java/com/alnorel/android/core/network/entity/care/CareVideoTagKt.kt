/*
 * Formats lists of video tags into the comma-joined string of server keys. The JVM class name is
 * fixed as CareVideoTagKt, so Java callers reach these functions through that class.
 */
@file:JvmName("CareVideoTagKt")

package com.alnorel.android.core.network.entity.care

/**
 * For example, [PET, BARK] gives "pet,bark". An empty list gives null rather than an empty string,
 * and duplicates are kept in order.
 */
fun List<CareVideoTag>.formatToString(): String? =
        joinToString(",") { remoteKey ->
                getRemoteKey(remoteKey)
        }.let { if (it.isNotEmpty()) it else null }

/**
 * Spells out each key instead of using name, because the server keys are lowercase. Keep these in
 * step with the @SerializedName values in CareVideoTag.
 */
private fun getRemoteKey(remoteKey: CareVideoTag): String {
        // The when is an exhaustive expression over the enum with no else branch, so adding a
        // CareVideoTag constant fails to compile until it gets a key here.
        return when (remoteKey) {
                CareVideoTag.PET           -> "pet"
                CareVideoTag.HUMAN         -> "human"
                CareVideoTag.VOMIT         -> "vomit"
                CareVideoTag.DEFECATING    -> "defecating"
                CareVideoTag.CIRCLING      -> "circling"
                CareVideoTag.CRYING        -> "crying"
                CareVideoTag.CHEWING       -> "chewing"
                CareVideoTag.EATING        -> "eating"
                CareVideoTag.DRINKING      -> "drinking"
                CareVideoTag.JUMPING       -> "jumping"
                CareVideoTag.RUNNING       -> "running"
                CareVideoTag.SELFIE        -> "selfie"
                CareVideoTag.URINATING     -> "urinating"
                CareVideoTag.GAME          -> "game"
                CareVideoTag.OTHER_MOTION  -> "other_motion"
                CareVideoTag.BARK          -> "bark"
                CareVideoTag.MEOW          -> "meow"
                CareVideoTag.GLASS_BREAKING-> "glass_breaking"
                CareVideoTag.ALARM_SOUND   -> "alarm_sound"
                CareVideoTag.OTHER_SOUND   -> "other_sound"
                CareVideoTag.UNWATCHED     -> "unwatched"
                CareVideoTag.DAILY_DIARY   -> "daily_diary"
        }
}
