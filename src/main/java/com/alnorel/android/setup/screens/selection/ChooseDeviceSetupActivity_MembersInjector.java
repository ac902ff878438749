package com.alnorel.android.setup.screens.selection;


/**
 * Injector for ChooseDeviceSetupActivity. It declares no members of its own.
 */
public final class ChooseDeviceSetupActivity_MembersInjector {
}
