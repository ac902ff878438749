/*
 * Lets code that asks for a Mapper from Game to GameModel receive a GameModelMapper. create()
 * captures a provider for the concrete class. get() calls that provider each time and passes the
 * result through Preconditions.checkNotNull before returning it.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.cube.Game;

import javax.inject.Provider;

public final class MappersModule_GetGameModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final Provider<GameModelMapper> gameModelMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetGameModelMapperFactory(MappersModule module, Provider<GameModelMapper> gameModelMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || gameModelMapperProvider != null) {
                this.gameModelMapperProvider = gameModelMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so repeated get() calls go back to the provider; a null result
        // aborts with NullPointerException and the message below.
        return Preconditions.checkNotNull(this.gameModelMapperProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Game, GameModel>> create(MappersModule module, Provider<GameModelMapper> gameModelMapperProvider) {
        return new MappersModule_GetGameModelMapperFactory(module, gameModelMapperProvider);
    }
}
