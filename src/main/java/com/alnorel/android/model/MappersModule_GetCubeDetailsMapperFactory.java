/*
 * Turns an injected CubeDetailsMapper into the Mapper from CubeDetails to CubeDetailsModel.
 * create() stores the module and a provider. Each get() fetches the concrete mapper and hands it
 * to the static MappersModule.getCubeDetailsMapper, whose result is null-checked before it is
 * returned.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.cube.CubeDetails;

import javax.inject.Provider;

public final class MappersModule_GetCubeDetailsMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final Provider<CubeDetailsMapper> cubeDetailsMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetCubeDetailsMapperFactory(MappersModule module, Provider<CubeDetailsMapper> cubeDetailsMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || cubeDetailsMapperProvider != null) {
                this.cubeDetailsMapperProvider = cubeDetailsMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // If getCubeDetailsMapper returns null, Preconditions.checkNotNull throws
        // NullPointerException with the message below instead of handing null to the injector.
        return Preconditions.checkNotNull(MappersModule.getCubeDetailsMapper(this.cubeDetailsMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This is the only way to build the factory, since the constructor is private.
     */
    public static Factory<Mapper<CubeDetails, CubeDetailsModel>> create(MappersModule module, Provider<CubeDetailsMapper> cubeDetailsMapperProvider) {
        return new MappersModule_GetCubeDetailsMapperFactory(module, cubeDetailsMapperProvider);
    }
}
