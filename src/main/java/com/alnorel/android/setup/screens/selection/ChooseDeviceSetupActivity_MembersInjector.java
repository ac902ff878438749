package com.alnorel.android.setup.screens.selection;

import com.hl.symetec.Injector;

/**
 * Injector for ChooseDeviceSetupActivity. It declares no members of its own.
 */
public final class ChooseDeviceSetupActivity_MembersInjector implements Injector<ChooseDeviceSetupActivity> {
}
