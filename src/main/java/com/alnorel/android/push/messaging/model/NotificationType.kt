/*
 * Maps each kind of server notification to its numeric id and an isActive flag.
 */
package com.alnorel.android.push.messaging.model

enum class NotificationType(val id: Int, val isActive: Boolean) {

    /**
     * Ids are not contiguous (0, 7, 9, 10, ...), so an incoming id must be matched against id, not
     * the ordinal.
     */
    NEXT_IN_QUEUE(0, false),
    PLAYED_WITH_YOUR_CUBE(7, true),
    ADDED_AS_FRIEND(9, true),
    ADDED_AS_FAMILY(10, true),
    MOTION_DETECTION(13, true),
    SOUND_ALERT(14, true),
    MARKETING_PROMO(16, true),
    NEW_CARE_VIDEO_AVAILABLE(18, true),

    //bites
    BITES_AUTO_SERVE(19, true),
    BITES_LOW_TREATS(20, true),
    BITES_NO_TREATS(21, true),
    BITES_AUGER_JAMMED(22, true),
    BITES_TREATS_REORDERING(23, true),

    FIRMWARE_UPDATE(25, true),

    FIRMWARE_UPDATED(30, true),
    /**
     * Three entries have isActive false: NEXT_IN_QUEUE, this one and
     * VET_PLUS_MORE_MESSAGE_AND_OPENED_CHAT.
     */
    ACTION_SILENT_UPDATE_NOTIFICATION_LIST(31, false),
    CARE_SLEEP_AWAKE_SWITCHED(32, true),
    CARE_SCHEDULE_CHANGED(33, true),
    CARE_SETTINGS_CHANGED(34, true),
    VET_PLUS_MORE_MESSAGE(35, true),
    VET_PLUS_MORE_MESSAGE_AND_OPENED_CHAT(36, false),
    TRACKER(37, true),
    EMERGENCY_ALERT(38, true),
    OPEN_DEVICE_SCREEN(39, true)
}
