package com.alnorel.android.screens.camera.settings.firmware;

import com.hl.symetec.Injector;

/**
 * FirmwareInfoFragment sets its own presenter in injectDependencies.
 */
public final class FirmwareInfoFragment_MembersInjector implements Injector<FirmwareInfoFragment> {

}
