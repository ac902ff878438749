package com.alnorel.android.screens.camera.settings.autoshoot;

import com.symetec.j66;

/**
 * Assigns the presenter into the activity's package-private field.
 */
public final class AutoShootSettingsActivity_MembersInjector implements j66<AutoShootSettingsActivity> {
    /**
     * The argument is cast, so a non-Presenter object fails with ClassCastException.
     */
    public static void injectPresenter(AutoShootSettingsActivity autoShootSettingsActivity, Object presenter) {
        autoShootSettingsActivity.presenter = (AutoShootSettingsContract.Presenter) presenter;
    }
}
