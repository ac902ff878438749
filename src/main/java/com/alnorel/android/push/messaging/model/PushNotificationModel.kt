/*
 * Holds one parsed push message: its type, texts, unseen count, optional sound, url, tag and
 * subtype, and the NotificationParameters that the use cases read.
 */
package com.alnorel.android.push.messaging.model

import com.alnorel.android.model.response.NotificationParameters

data class PushNotificationModel(
    val id: Long,
    val time: Long,
    val notificationType: NotificationType,
    val title: String?,
    val message: String,
    val unseenNotificationCount: Int,
    val sound: String?,
    val url: String?,
    val notificationParameters: NotificationParameters?,
    val tag: String?,
    val subtype: Int?
)
