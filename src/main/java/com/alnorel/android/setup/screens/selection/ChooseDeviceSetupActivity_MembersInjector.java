package com.alnorel.android.setup.screens.selection;


/**
 * Declares no members of its own.
 */
public final class ChooseDeviceSetupActivity_MembersInjector {
}
