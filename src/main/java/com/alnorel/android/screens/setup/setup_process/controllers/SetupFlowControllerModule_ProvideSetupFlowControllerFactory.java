/*
 * Dagger factory that supplies a SetupFlowController for the module's mode. SETUP gives the
 * pass-through controller and CHANGE_WIFI gives the remapping one. Each get() call builds a new
 * controller from the module's final mode, so repeated calls never share an instance or its
 * listener.
 */
package com.alnorel.android.screens.setup.setup_process.controllers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupFlowControllerModule_ProvideSetupFlowControllerFactory implements Factory {
    private static final boolean $assertionsOff;
    private final SetupFlowControllerModule module;

    static {
        $assertionsOff = true;
    }

    private SetupFlowControllerModule_ProvideSetupFlowControllerFactory(SetupFlowControllerModule setupFlowControllerModule) {
        if (!$assertionsOff && setupFlowControllerModule == null) {
            throw new AssertionError();
        }
        this.module = setupFlowControllerModule;
    }

    public static Factory<SetupFlowController> create(SetupFlowControllerModule setupFlowControllerModule) {
        return new SetupFlowControllerModule_ProvideSetupFlowControllerFactory(setupFlowControllerModule);
    }

    @Override
    public final Object get() {
        SetupFlowController setupFlowController;
        SetupFlowControllerModule setupFlowControllerModule = this.module;
        // Any mode other than these two fails at provision time rather than returning a
        // controller.
        switch (setupFlowControllerModule.mode) {
            case SETUP:
                setupFlowController = new DefaultSetupFlowController();
                break;
            case CHANGE_WIFI:
                setupFlowController = new ChangeWifiSetupFlowController();
                break;
            default:
                throw new IllegalArgumentException("Unsupported SetupMode:" + setupFlowControllerModule.mode);
        }
        // Both branches assign a new object, so this check always passes here; it keeps the
        // provider's non-null contract.
        return Preconditions.checkNotNull(setupFlowController, "Cannot return null from a non-@Nullable @Provides method");
    }
}
