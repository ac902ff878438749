/*
 * Declares the per-activity injector that supplies dependencies to the Play and Bites setup-mode
 * help screens.
 */
package com.alnorel.android.screens.setup.help;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface HowEnableSetupModeComponent {
    void injectPlayActivity(PlayHowEnableSetupModeActivity howEnableSetupModeActivity);
    void injectBitesActivity(BitesHowEnableSetupModeActivity howEnableSetupModeActivity);
}
