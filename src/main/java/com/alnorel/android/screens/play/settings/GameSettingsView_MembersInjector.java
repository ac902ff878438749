/*
 * Sets the view's package-private presenter field by casting the given object to the presenter
 * contract.
 */
package com.alnorel.android.screens.play.settings;


public final class GameSettingsView_MembersInjector {
    public static void injectPresenter(GameSettingsView instance, Object presenter) {
        instance.presenter = (GameSettingsContract.Presenter) presenter;
    }
}
