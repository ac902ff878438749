/*
 * Supplies the AutoshootScheduleItemModel to AutoshootScheduleItem mapper from
 * MappersModule.INSTANCE and rejects a null result. get() and the static provide method give the
 * same result; create() always returns one shared factory.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;

@SuppressWarnings("unchecked")
public final class MappersModule_ProvideAutoshootScheduleItemMapperFactory implements Factory<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> {
  @Override
  public Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> get() {
    return provideAutoshootScheduleItemMapper();
  }

  public static MappersModule_ProvideAutoshootScheduleItemMapperFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> provideAutoshootScheduleItemMapper() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never get a null mapper.
    return Preconditions.checkNotNullFromProvides(MappersModule.INSTANCE.provideAutoshootScheduleItemMapper());
  }

  /**
   * The single factory is built when getInstance() first initializes this holder class.
   */
  private static final class InstanceHolder {
    private static final MappersModule_ProvideAutoshootScheduleItemMapperFactory INSTANCE = new MappersModule_ProvideAutoshootScheduleItemMapperFactory();

    static MappersModule_ProvideAutoshootScheduleItemMapperFactory getInstance() {
      return INSTANCE;
    }
  }
}
