/*
 * Supplies the Mapper from Cube to CubeModel. Each get() obtains a CubeModelMapper from the
 * provider given to create() and passes it to provideCubeModelMapper on the MappersModule
 * singleton INSTANCE. That method's result is returned after a null check.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.cube.Cube;

import javax.inject.Provider;

public final class MappersModule_GetCubeModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    /**
     * Read only in get(), not in the constructor, so the concrete mapper is not requested until
     * first use.
     */
    private final Provider<CubeModelMapper> cubeModelMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetCubeModelMapperFactory(MappersModule module, Provider<CubeModelMapper> cubeModelMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || cubeModelMapperProvider != null) {
                this.cubeModelMapperProvider = cubeModelMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The provider is resolved on every get() call, before provideCubeModelMapper runs. A null
        // from that method surfaces as a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(MappersModule.INSTANCE.provideCubeModelMapper(this.cubeModelMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Cube, CubeModel>> create(MappersModule module, Provider<CubeModelMapper> cubeModelMapperProvider) {
        return new MappersModule_GetCubeModelMapperFactory(module, cubeModelMapperProvider);
    }
}
