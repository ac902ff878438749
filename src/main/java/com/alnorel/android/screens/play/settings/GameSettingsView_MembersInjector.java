package com.alnorel.android.screens.play.settings;

import com.symetec.InstanceInjector;

public final class GameSettingsView_MembersInjector implements InstanceInjector<GameSettingsView> {
    public static void injectPresenter(GameSettingsView instance, Object presenter) {
        // An argument that is not a presenter throws ClassCastException.
        instance.presenter = (GameSettingsContract.Presenter) presenter;
    }
}
