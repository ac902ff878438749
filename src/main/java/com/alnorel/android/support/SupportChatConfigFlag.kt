/*
 * Decides from remote config whether support chat is on for a screen. The general key turns it on
 * everywhere; otherwise the screen's own key decides.
 */
package com.alnorel.android.support

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object SupportChatConfigFlag {

    private const val KEY_SERVICES_ENABLED = "serviceChatServices__enable"
    private const val KEY_HOME_ENABLED = "serviceChatHome__enable"
    private const val KEY_PROFILE_ENABLED = "serviceChatProfile__enable"
    private const val KEY_SETUP_ENABLED = "serviceChatSetup__enable"
    private const val KEY_GENERAL_ENABLED = "serviceChat__enabled"

    fun isEnabled(firebaseRemoteConfig: FirebaseRemoteConfig, screenType: SupportScreenType): Boolean {
        // A true general flag wins over a false screen flag.
        if (firebaseRemoteConfig.getBoolean(KEY_GENERAL_ENABLED)) return true
        return firebaseRemoteConfig.getBoolean(getConfigKey(screenType))
    }

    private fun getConfigKey(screenType: SupportScreenType): String = when (screenType) {
        SupportScreenType.HOME -> KEY_HOME_ENABLED
        SupportScreenType.SETUP -> KEY_SETUP_ENABLED
        SupportScreenType.SERVICES -> KEY_SERVICES_ENABLED
        SupportScreenType.PROFILE -> KEY_PROFILE_ENABLED
        // GENERAL maps to the general key, so for it the second read repeats the first.
        SupportScreenType.GENERAL -> KEY_GENERAL_ENABLED
    }
}
