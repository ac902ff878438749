package com.alnorel.android.screens.notifications

/**
 * What the notification centre shows: the user's activities and the family invites still pending.
 */
class NotificationScreenContentModel(
    @JvmField val activities: List<NotificationModel>,
    @JvmField val familyInvites: List<FamilyInviteModel>
)
