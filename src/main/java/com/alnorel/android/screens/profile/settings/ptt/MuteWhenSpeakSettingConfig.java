/*
 * Declares a public class with no fields or methods.
 */
package com.alnorel.android.screens.profile.settings.ptt;

public class MuteWhenSpeakSettingConfig {
}
