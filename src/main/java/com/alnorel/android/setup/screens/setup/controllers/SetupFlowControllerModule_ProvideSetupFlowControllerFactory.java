/*
 * Dagger factory that supplies a SetupFlowController from the module's INSTANCE, and exposes one
 * shared factory object through a lazily loaded holder class.
 */
package com.alnorel.android.setup.screens.setup.controllers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupFlowControllerModule_ProvideSetupFlowControllerFactory implements Factory<SetupFlowController> {

    /**
     * The holder class is only initialized on the first getInstance call, so INSTANCE is created
     * once, and class initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final SetupFlowControllerModule_ProvideSetupFlowControllerFactory INSTANCE = new SetupFlowControllerModule_ProvideSetupFlowControllerFactory();
    }

    public static SetupFlowControllerModule_ProvideSetupFlowControllerFactory getInstance() {
        return SetupFlowControllerModule_ProvideSetupFlowControllerFactory.InstanceHolder.INSTANCE;
    }

    public static SetupFlowController provideSetupFlowController() {
        // checkNotNullFromProvides throws if the module returns null, so callers never get null;
        // every call asks the module again and nothing is cached here.
        return Preconditions.checkNotNullFromProvides(SetupFlowControllerModule.INSTANCE.provideSetupFlowController());
    }

    @Override
    public SetupFlowController get() {
        return provideSetupFlowController();
    }
}
