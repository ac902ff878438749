/*
 * Sets the activity's presenter field, casting the supplied object to
 * AutoShootSettingsContract.Presenter.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;


public final class AutoShootSettingsActivity_MembersInjector {
    public static void injectPresenter(AutoShootSettingsActivity autoShootSettingsActivity, Object presenter) {
        autoShootSettingsActivity.presenter = (AutoShootSettingsContract.Presenter) presenter;
    }
}
