/*
 * Supplies SDPValidator instances through the module's createSdpValidator, with a single factory
 * object shared via getInstance.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameHelpersModule_ProvideSDPValidatorFactory implements Factory<SDPValidator> {

    /**
     * The factory is built when this holder class is first initialized, on the first instance()
     * call, and never again.
     */
    private static final class InstanceHolder {
        private static final GameHelpersModule_ProvideSDPValidatorFactory INSTANCE = new GameHelpersModule_ProvideSDPValidatorFactory();

        static GameHelpersModule_ProvideSDPValidatorFactory instance() {
            return INSTANCE;
        }
    }

    public static GameHelpersModule_ProvideSDPValidatorFactory getInstance() {
        return InstanceHolder.instance();
    }

    /**
     * Each call goes back to the module, and checkNotNullFromProvides turns a null result into
     * NullPointerException.
     */
    public static SDPValidator provideSDPValidator() {
        SDPValidator sdpValidator = GameHelpersModule.INSTANCE.createSdpValidator();
        return Preconditions.checkNotNullFromProvides(sdpValidator);
    }

    @Override
    public SDPValidator get() {
        return provideSDPValidator();
    }
}
