/*
 * Injects dependencies into the Play or the Bites setup activity within one PerActivity scope.
 */
package com.alnorel.android.screens.setup.setup_process;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface BTSetupComponent {

    void injectPlay(PlaySetupActivity activity);

    void injectBites(BitesSetupActivity activity);
}
