/*
 * Supplies ResolutionHelper instances by delegating to the module's createResolutionHelper, behind
 * one shared factory object reached through getInstance.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameHelpersModule_ProvideResolutionHelperFactory implements Factory<ResolutionHelper> {

    /**
     * Holder class initialization runs on the first instance() call, so the shared factory is
     * created lazily and only once.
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
     * Nothing is cached here, and a null from the module raises NullPointerException instead of
     * entering the graph.
     */
    public static ResolutionHelper provideResolutionHelper() {
        ResolutionHelper resolutionHelper = GameHelpersModule.INSTANCE.createResolutionHelper();
        return Preconditions.checkNotNullFromProvides(resolutionHelper);
    }

    @Override
    public ResolutionHelper get() {
        return provideResolutionHelper();
    }
}
