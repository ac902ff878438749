/*
 * Provides the Mapper from CubeSettings to CubeSettingsModel, which depends on a mapper for
 * autoshoot schedule items. create() stores a provider for that item mapper. Each get() resolves
 * it, passes it to provideCubeSettingsModelMapper on the MappersModule singleton INSTANCE, and
 * null-checks the result. Any graph using this factory needs a binding for the item mapper type.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;
import com.alnorel.android.core.network.entity.cube.CubeSettings;

import javax.inject.Provider;

public final class MappersModule_GetCubeSettingsModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    /**
     * Typed on the AutoshootScheduleItem imported here from core.network.entity.cube, so the bound
     * item mapper must take that type as its input.
     */
    private final Provider<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetCubeSettingsModelMapperFactory(MappersModule module, Provider<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || autoshootScheduleItemMapperProvider != null) {
                this.autoshootScheduleItemMapperProvider = autoshootScheduleItemMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(MappersModule.INSTANCE.provideCubeSettingsModelMapper(this.autoshootScheduleItemMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<CubeSettings, CubeSettingsModel>> create(MappersModule module, Provider<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemMapperProvider) {
        return new MappersModule_GetCubeSettingsModelMapperFactory(module, autoshootScheduleItemMapperProvider);
    }
}
