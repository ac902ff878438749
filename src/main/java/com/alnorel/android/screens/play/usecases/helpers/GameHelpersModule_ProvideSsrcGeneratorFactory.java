/*
 * Supplies SsrcGenerator instances from the module's createSsrcGenerator, through one lazily
 * created factory returned by getInstance.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameHelpersModule_ProvideSsrcGeneratorFactory implements Factory<SsrcGenerator> {

    /**
     * JVM class initialization of this holder creates the shared factory once, on first use of
     * instance().
     */
    private static final class InstanceHolder {
        private static final GameHelpersModule_ProvideSsrcGeneratorFactory INSTANCE = new GameHelpersModule_ProvideSsrcGeneratorFactory();

        static GameHelpersModule_ProvideSsrcGeneratorFactory instance() {
            return INSTANCE;
        }
    }

    public static GameHelpersModule_ProvideSsrcGeneratorFactory getInstance() {
        return InstanceHolder.instance();
    }

    /**
     * Calls the module every time without caching, and throws NullPointerException if it returns
     * null.
     */
    public static SsrcGenerator provideSsrcGenerator() {
        SsrcGenerator ssrcGenerator = GameHelpersModule.INSTANCE.createSsrcGenerator();
        return Preconditions.checkNotNullFromProvides(ssrcGenerator);
    }

    @Override
    public SsrcGenerator get() {
        return provideSsrcGenerator();
    }
}
