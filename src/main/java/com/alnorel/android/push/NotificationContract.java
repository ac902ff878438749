/*
 * Lists the system notification kinds the app tells apart, as a nested enum of eleven constants.
 */
package com.alnorel.android.push;

public interface NotificationContract {

    enum SystemNotificationType {
        MARKETING,
        USER_PROFILE,
        ALARM_EVENT,
        TREAT,
        CAMERA,
        CARE_VIDEO,
        FIRMWARE_UPDATE,
        VET_CHAT,
        FAMILY_INVITE,
        TRACKER,
        POST
    }

}
