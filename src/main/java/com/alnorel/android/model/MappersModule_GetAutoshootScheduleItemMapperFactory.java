/*
 * Dagger factory that supplies the autoshoot schedule item mapper by calling
 * provideAutoshootScheduleItemMapper on the MappersModule singleton instance each time get() runs.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;

public final class MappersModule_GetAutoshootScheduleItemMapperFactory implements Factory<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MappersModule module;

  private MappersModule_GetAutoshootScheduleItemMapperFactory(MappersModule module) {
    assert module != null || $assertionsOff;
    this.module = module;
  }

  @Override
  public Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> get() {
    // The mapper's type arguments put AutoshootScheduleItemModel in the entity position, so its
    // transform takes a model and yields the network AutoshootScheduleItem. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        MappersModule.INSTANCE.provideAutoshootScheduleItemMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> create(MappersModule module) {
    return new MappersModule_GetAutoshootScheduleItemMapperFactory(module);
  }
}
