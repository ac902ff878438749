package com.alnorel.android.screens.play.usecases.helpers;

import com.symetec.InjectionFactory;
import com.symetec.ProvisionChecks;

public final class GameHelpersModule_ProvideResolutionHelperFactory implements InjectionFactory<ResolutionHelper> {

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final GameHelpersModule_ProvideResolutionHelperFactory INSTANCE = new GameHelpersModule_ProvideResolutionHelperFactory();

        static GameHelpersModule_ProvideResolutionHelperFactory instance() {
            return INSTANCE;
        }
    }

    public static GameHelpersModule_ProvideResolutionHelperFactory getInstance() {
        return InstanceHolder.instance();
    }

    /**
     * Calls the module on every invocation; this factory caches no result.
     */
    public static ResolutionHelper provideResolutionHelper() {
        ResolutionHelper resolutionHelper = GameHelpersModule.INSTANCE.createResolutionHelper();
        return ProvisionChecks.checkProvided(resolutionHelper);
    }

    @Override
    public ResolutionHelper get() {
        return provideResolutionHelper();
    }
}
