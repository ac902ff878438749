/*
 * Supplies the autoshoot schedule-item mapper as a Dagger Factory: create() wraps a MappersModule,
 * and each get() asks the module's singleton INSTANCE for the mapper and rejects a null result.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.cube.AutoshootScheduleItem;

public final class MappersModule_GetAutoshootScheduleItemModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetAutoshootScheduleItemModelMapperFactory(MappersModule module) {
        // The static block fixes the flag to true, so this test always passes and the module is
        // stored even when null; the AssertionError below is never reached.
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(MappersModule.INSTANCE.provideAutoshootScheduleItemModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> create(MappersModule module) {
        return new MappersModule_GetAutoshootScheduleItemModelMapperFactory(module);
    }
}
