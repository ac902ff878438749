/*
 * Maps a NotificationType one to one onto four journal event kinds. The when has no else branch,
 * so a new NotificationType value needs a branch here before the code compiles.
 */
package com.alnorel.android.screens.petjournal

import com.alnorel.android.model.NotificationType

enum class PetJournalEventType {
    PLAY, INVITED_AS_FRIEND, INVITED_AS_FAMILY, FIRMWARE_UPDATE;

    companion object {
        @JvmStatic
        fun convert(notificationType: NotificationType): PetJournalEventType {
            return when (notificationType) {
                NotificationType.play -> PLAY
                NotificationType.invitedAsFriend -> INVITED_AS_FRIEND
                NotificationType.invitedAsFamily -> INVITED_AS_FAMILY
                NotificationType.firmwareUpdated -> FIRMWARE_UPDATE
            }
        }
    }
}
