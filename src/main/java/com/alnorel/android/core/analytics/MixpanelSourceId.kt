/*
 * Source identifiers, each carrying a dotted string in value. The repeat-trial CTA methods accept
 * these constants.
 */
package com.alnorel.android.core.analytics

enum class MixpanelSourceId(
    val value: String
) {
    IN_APP_FLOW("inapp.flow"),
    CARE_TIMELINE("nofreehistory.caretimeline"),
    CARE_SETTINGS("nofreehistory.caresettings"),
    ONBOARDING_HOME("onboarding.home"),
    CAMERA_SETTINGS("camera.settings"),
    PET_JOURNAL_MAIN("pj.main")
}
