package com.alnorel.android.push.messaging

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Qualifies the mapper from [com.google.firebase.messaging.RemoteMessage] to the push notification model.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PushNotificationsModelMapperQualifier
